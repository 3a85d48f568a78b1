package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/** The border tool's preview: the photo drawn on its border; the result is the photo's area with it. */
public class BorderView extends LayerView {
    public BorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Bitmap getCompoundBitmap() {
        Bitmap whole = super.getCompoundBitmap();
        if (photoRect == null) {
            return whole;
        }
        return app.camera.listeners.BitmapUtils.cropBitmap(whole, Math.round(photoRect.left), Math.round(photoRect.top),
                Math.round(photoRect.width()), Math.round(photoRect.height()), true);
    }
}
