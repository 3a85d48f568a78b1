package com.bramerel.seniorEditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that shows a bitmap fitted inside itself and centred, and maps touches back into the
 * bitmap's pixels. The tool views of the light and shadow editor draw through it.
 */
public class FitBitmapView extends View {
    public final Matrix matrix = new Matrix();
    public float scale = 1f, offsetX, offsetY;

    public FitBitmapView(Context context) {
        super(context);
    }

    public FitBitmapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scales the bitmap to fit the view (1 when the view has no size yet) and centres it. */
    public void fit(Bitmap bitmap) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        scale = viewWidth > 0 && viewHeight > 0 ? Math.min(viewWidth / bitmap.getWidth(), viewHeight / bitmap.getHeight()) : 1f;
        offsetX = viewWidth > 0 ? (viewWidth - bitmap.getWidth() * scale) / 2f : 0f;
        offsetY = viewHeight > 0 ? (viewHeight - bitmap.getHeight() * scale) / 2f : 0f;
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
    }

    public float toBitmapX(float x) {
        return (x - offsetX) / scale;
    }

    public float toBitmapY(float y) {
        return (y - offsetY) / scale;
    }

    public void drawFitted(Canvas canvas, Bitmap bitmap) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }
}
