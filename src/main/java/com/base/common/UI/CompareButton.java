package com.base.common.UI;

import android.content.Context;
import android.util.AttributeSet;

/** A button that shows the original photo while held. */
public class CompareButton extends android.widget.ImageView {
    public CompareButton(Context context) {
        super(context);
    }

    public CompareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
