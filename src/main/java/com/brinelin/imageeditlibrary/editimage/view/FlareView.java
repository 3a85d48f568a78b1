/*
 * Draws the photo, then, when showFlare is set, a radial glow centred on a point stored as
 * fractions of photoRect, so the spot keeps its relative place if the rectangle changes. A touch
 * moves that point, clamped to the photo's bounds.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The flare tool's layer over the photo: with showFlare, a warm light glows at (flareX, flareY),
 * fractions of the photo's place, which a finger moves.
 */
public class FlareView extends LayerView {
    public boolean showFlare;
    public float flareX = 0.3f;
    public float flareY = 0.3f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FlareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showFlare || photoRect == null) {
            return;
        }
        // For example, left 100, width 400 and flareX 0.3 give x = 220.
        float x = photoRect.left + flareX * photoRect.width();
        float y = photoRect.top + flareY * photoRect.height();
        // Half the shorter side: a 400 by 300 photo gives a radius of 150.
        float radius = Math.min(photoRect.width(), photoRect.height()) / 2f;
        paint.setShader(new RadialGradient(x, y, radius, new int[]{Color.argb(240, 255, 250, 220), Color.argb(120, 255, 200, 80), Color.TRANSPARENT},
                new float[]{0f, 0.3f, 1f}, Shader.TileMode.CLAMP));
        canvas.save();
        // The clip keeps the glow from spilling outside the photo's rectangle.
        canvas.clipRect(photoRect);
        canvas.drawCircle(x, y, radius, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (photoRect != null && photoRect.width() > 0) {
            // Clamped to 0 to 1, so a finger outside the photo pins the flare to the nearest edge.
            flareX = Math.max(0f, Math.min(1f, (event.getX() - photoRect.left) / photoRect.width()));
            flareY = Math.max(0f, Math.min(1f, (event.getY() - photoRect.top) / photoRect.height()));
            invalidate();
        }
        return true;
    }
}
