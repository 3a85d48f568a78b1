package com.base.common.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable image view's base, with its DisplayType: the served imagezoom library
 * (it.sephiroth.android.library.imagezoom) does the work.
 */
public class ImageViewTouchBase extends it.sephiroth.android.library.imagezoom.ImageViewTouchBase {
    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
