package com.base.common.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

/** An image view that zooms and pans by touch: the served imagezoom library does the work. */
public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {
    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told of flings on the image (the code's name for it). */
    public interface b_2 {
    }

    public b_2 flingListener;

    public void setFlingListener(b_2 listener) {
        flingListener = listener;
    }
}
