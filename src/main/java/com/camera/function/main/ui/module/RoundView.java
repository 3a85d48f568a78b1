/*
 * Veils the whole guide bitmap, then clears a circle through it so the preview shows plainly
 * inside the sharp area.
 */
package com.camera.function.main.ui.module;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The round tilt-shift guide: a veil over the preview with a clear circle, the sharp area.
 */
public class RoundView extends GuideMaskView {
    public RectF clipArea;
    public boolean centerClipPending;
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint circlePaint = clearingPaint();

    public RoundView(Context context, int width, int height) {
        super(context, width, height);
        // A white veil with alpha 0x66 (about 40% opacity).
        maskPaint.setColor(0x66FFFFFF);
    }

    public void drawCircle(float centerX, float centerY, float radius) {
        // The wipe comes first because the veil is translucent; drawing it over the last frame
        // would darken it with each move. The clearing paint then punches the circle out of the
        // veil.
        canvas.drawPaint(clearingPaint());
        canvas.drawPaint(maskPaint);
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        showBitmap();
    }

    public void setCircle(float centerX, float centerY, float radius) {
        drawCircle(centerX, centerY, radius);
    }
}
