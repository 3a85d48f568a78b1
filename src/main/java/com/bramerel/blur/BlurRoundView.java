/*
 * Draws the round blur's guide as an outline circle. setCircle keeps the centre and radius in view
 * pixels. onDraw scales the canvas up by scale, clips to the photo's bound in buffer pixels, and
 * divides the stored values by scale, so the circle lands back at its view position.
 */
package com.bramerel.blur;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** The round blur's guide: the circle's outline within the photo's bound (buffer pixels), shown at scale. */
public class BlurRoundView extends View {
    public final int size;
    public final double scale;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bound = new RectF();
    public float centerX, centerY, radius;

    public BlurRoundView(Context context, int size, double scale) {
        super(context);
        this.size = size;
        this.scale = scale;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
        // A 3-pixel stroke in white at alpha 178 of 255, so the photo shows through the outline.
        linePaint.setARGB(178, 255, 255, 255);
    }

    public void setBound(RectF bound) {
        this.bound = bound;
    }

    /** Centre and radius in view pixels. */
    public void setCircle(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.scale((float) scale, (float) scale);
        canvas.clipRect(bound);
        // For example, at scale 2 a centre of 200 view pixels becomes 100 here and is drawn back
        // at 200 by the canvas scale.
        float k = (float) (1 / scale);
        canvas.drawCircle(centerX * k, centerY * k, radius * k, linePaint);
    }
}
