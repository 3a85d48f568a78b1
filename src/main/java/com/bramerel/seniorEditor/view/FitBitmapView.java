package com.bramerel.seniorEditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that shows a bitmap fitted inside itself and centred, and maps touches back into the
 * bitmap's pixels. The tool views of the light and shadow editor draw through it.
 */
public class FitBitmapView extends View {
    public final Matrix matrix = new Matrix();
    public float scale = 1f, offsetX, offsetY;
    /** Where the stroke under way last reached, in the bitmap's pixels. */
    public float lastX, lastY;

    /** One brush mark of a stroke, centred at a bitmap point. */
    public interface Dab {
        void at(float cx, float cy);
    }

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

    /** Lays brush marks spacing apart along the line from the last point to (x, y), which becomes the last point. */
    public void strokeTo(float x, float y, float spacing, Dab dab) {
        int steps = Math.max(1, (int) (Math.hypot(x - lastX, y - lastY) / spacing));
        for (int i = 1; i <= steps; i++) {
            dab.at(lastX + (x - lastX) * i / steps, lastY + (y - lastY) * i / steps);
        }
        lastX = x;
        lastY = y;
    }

    /** The pixels of a round brush mark that lie inside the bitmap, or null when none do. */
    public static Rect brushBox(Bitmap bitmap, float cx, float cy, float radius) {
        Rect box = new Rect(Math.max(0, (int) (cx - radius)), Math.max(0, (int) (cy - radius)),
                Math.min(bitmap.getWidth(), (int) (cx + radius) + 1), Math.min(bitmap.getHeight(), (int) (cy + radius) + 1));
        return box.left < box.right && box.top < box.bottom ? box : null;
    }
}
