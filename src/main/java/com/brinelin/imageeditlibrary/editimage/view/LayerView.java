package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A tool's layer over the photo, whose drawing can be taken as a bitmap of the view's size. With
 * photo set, the photo is drawn under the layer at photoRect, where the editor shows it.
 */
public class LayerView extends View {
    public Bitmap photo;
    public RectF photoRect;

    public LayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPhoto(Bitmap photo, RectF photoRect) {
        this.photo = photo;
        this.photoRect = photoRect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (photo != null && !photo.isRecycled() && photoRect != null) {
            canvas.drawBitmap(photo, null, photoRect, null);
        }
    }

    /** What the view draws, as a bitmap of its size. */
    public Bitmap getCompoundBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
