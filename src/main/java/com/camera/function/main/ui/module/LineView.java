/*
 * Draws two full-width lines into the guide bitmap, placed around a centre height and spaced by
 * the band width, then shows the result.
 */
package com.camera.function.main.ui.module;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The linear tilt-shift guide: two lines across the preview, the sharp band between them.
 */
public class LineView extends GuideMaskView {
    public RectF clipRect;
    public boolean recenterClip;
    public final Paint clearPaint = clearingPaint();
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float viewHeight;
    public int lineWidth;

    public LineView(Context context, int width, int height) {
        super(context, width, height);
        viewHeight = height;
        lineWidth = width;
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** Draws the lines gap apart around centerY. */
    public void updateLines(float centerX, float centerY, float gap) {
        // Clears the whole bitmap first, so the lines from the previous position do not stay
        // behind.
        canvas.drawPaint(clearPaint);
        // Each line is clamped to the view's height: centerY 100 with gap 300 gives top -50, which
        // is drawn at 0.
        float top = Math.max(0, Math.min(viewHeight, centerY - gap / 2));
        float bottom = Math.max(0, Math.min(viewHeight, centerY + gap / 2));
        canvas.drawLine(0, top, lineWidth, top, linePaint);
        canvas.drawLine(0, bottom, lineWidth, bottom, linePaint);
        showBitmap();
    }

    /**
     * Has the same signature as RoundView.setCircle, so both guides can be moved by the same call,
     * with the third value used as the band width.
     */
    public void setCircle(float centerX, float centerY, float gap) {
        updateLines(centerX, centerY, gap);
    }
}
