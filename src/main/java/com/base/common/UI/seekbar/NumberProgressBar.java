package com.base.common.UI.seekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar from 0 to 100. */
public class NumberProgressBar extends ProgressBar {
    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public int progressTextColor;

    /** Keeps the colour of the percentage text; this bar shows the progress without text. */
    public void setProgressTextColor(int color) {
        progressTextColor = color;
    }

    /** Colour of the part of the bar already reached. */
    public void setReachedBarColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }
}
