package com.base.common.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

/** The zoomable image view; zooming by gesture is switched off by setScaleEnabled(false). */
public class ImageViewTouch extends ImageViewTouchBase {
    public boolean scaleEnabled = true;

    public ImageViewTouch(Context context) {
        super(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }
}
