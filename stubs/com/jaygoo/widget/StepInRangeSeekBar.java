package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Part of the RangeSeekBar stand-in (com.jaygoo.widget): the stepped variant, a RangeSeekBar here. */
public class StepInRangeSeekBar extends RangeSeekBar {
    public StepInRangeSeekBar(Context context) {
        super(context);
    }

    public StepInRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
