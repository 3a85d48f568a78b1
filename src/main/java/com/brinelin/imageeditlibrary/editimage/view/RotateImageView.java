package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The rotate tool's preview: the photo turned by angle degrees about the view's centre, and by
 * turns quarter turns, fitted into the view.
 */
public class RotateImageView extends View {
    public Bitmap bitmap;
    public float angle;
    public int turns;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** Set while the preview is captured as the result: the quarter turns are left to the commit. */
    public boolean isToSaveBitmap;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsToSaveBitmap(boolean save) {
        isToSaveBitmap = save;
        invalidate();
    }

    /** Maps the photo into the view, turned by degrees and fitted. */
    public Matrix photoMatrix(float degrees) {
        Matrix matrix = new Matrix();
        matrix.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(degrees);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        float scale = Math.min(getWidth() / bounds.width(), getHeight() / bounds.height());
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        return matrix;
    }

    /** The turned photo's bounds in the view. */
    public RectF getImageRect(float degrees) {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        photoMatrix(degrees).mapRect(rect);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, photoMatrix(isToSaveBitmap ? angle : angle + 90 * turns), paint);
    }
}
