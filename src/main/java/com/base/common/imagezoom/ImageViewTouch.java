package com.base.common.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

/** An image view that zooms and pans by touch: the served imagezoom library does the work. */
public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {
    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told of flings on the image. */
    public interface OnImageFlingListener {
    }

    public OnImageFlingListener flingListener;

    public void setFlingListener(OnImageFlingListener listener) {
        flingListener = listener;
    }
}
