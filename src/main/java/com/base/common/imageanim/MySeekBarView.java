package com.base.common.imageanim;

import android.content.Context;
import android.util.AttributeSet;

/** A slider. */
public class MySeekBarView extends android.widget.SeekBar {
    public MySeekBarView(Context context) {
        super(context);
    }

    public MySeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
