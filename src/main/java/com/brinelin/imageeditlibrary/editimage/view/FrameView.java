package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/** The frame tool's layer: the chosen frame (0 is none) drawn over the photo. */
public class FrameView extends LayerView {
    public int selectedFrame;

    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The frame layer as drawn, or null when no frame is chosen. */
    public Bitmap getFrameCanvasBitmap() {
        return selectedFrame == 0 ? null : getCompoundBitmap();
    }
}
