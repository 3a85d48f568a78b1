package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** A tool's layer over the photo, whose drawing can be taken as a bitmap of the view's size. */
public class LayerView extends View {
    public LayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the view draws, as a bitmap of its size. */
    public Bitmap getCompoundBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
