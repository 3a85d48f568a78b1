/* Plain stand-in for ImageViewTouch (an image zoom library, not served): see ImageViewTouchBase. */
package com.base.common.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

public class ImageViewTouch extends ImageViewTouchBase {
    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
