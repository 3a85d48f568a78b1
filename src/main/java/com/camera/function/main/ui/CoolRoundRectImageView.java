/*
 * Clips each draw of the image to a rounded rectangle that fills the view, with a corner radius of
 * one sixth of the shorter side.
 */
package com.camera.function.main.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners (the gallery thumbnail beside the shutter).
 */
public class CoolRoundRectImageView extends ImageView {
    /**
     * These are reused and reset on every draw rather than created in onDraw.
     */
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();

    public CoolRoundRectImageView(Context context) {
        super(context);
    }

    public CoolRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A 120 by 90 view gets a radius of 90 / 6 = 15.
        float radius = Math.min(getWidth(), getHeight()) / 6f;
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving before the clip and restoring after keeps the clip from affecting anything drawn
        // on this canvas afterwards.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
