package com.bramerel.oblatia;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/** Marks the band of the photo, between two lines, that the slim body and slim waist tools narrow. */
public class SlimerWaistView extends AdjustLegView {
    public SlimerWaistView(Context context) {
        this(context, null);
    }

    public SlimerWaistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(255, 180, 0));
    }
}
