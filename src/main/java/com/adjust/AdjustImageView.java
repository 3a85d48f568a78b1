/*
 * Previews a colour adjustment: the bitmap is drawn scaled into a target rectangle through the
 * paint's colour filter, so the photo's own pixels never change. setBitmap and
 * setColorMatrixColorFilter only store their input and call invalidate, so they can come in either
 * order; the next onDraw uses both.
 */
package com.adjust;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Draws the photo into the given rectangle through the current colour matrix, as a preview. */
public class AdjustImageView extends View {
    public Bitmap bitmap;
    public RectF bitmapRect;
    /**
     * FILTER_BITMAP_FLAG smooths the photo when it is scaled to the rectangle.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public AdjustImageView(Context context) {
        super(context);
    }

    public AdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap, RectF bitmapRect) {
        this.bitmap = bitmap;
        this.bitmapRect = bitmapRect;
        invalidate();
    }

    public void setColorMatrixColorFilter(ColorMatrixColorFilter filter) {
        paint.setColorFilter(filter);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // With no rectangle the photo fills the whole view; the null source rectangle
            // stretches the entire bitmap into the target, so the aspect ratio holds only if the
            // rectangle already has it.
            RectF target = bitmapRect != null ? bitmapRect : new RectF(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, target, paint);
        }
    }
}
