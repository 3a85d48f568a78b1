/*
 * Draws a 270° arc that spins by redrawing itself: while started, each onDraw paints the arc at
 * angle, moves angle 10° on and asks for the next animation frame. start makes the view visible
 * and triggers the first draw; stop hides it, and with started false the next onDraw returns
 * without asking for another frame, which ends the loop.
 */
package com.base.common.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A spinning arc shown while something loads. */
public class RotateLoading extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public boolean started;
    public float angle;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        // 6 dp in pixels: at density 3 the stroke is 18 px.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setLoadingColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        started = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stop() {
        started = false;
        setVisibility(GONE);
    }

    public boolean isStart() {
        return started;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started) {
            return;
        }
        // The stroke is centred on the arc's path, so insetting by a full stroke width keeps the
        // round caps inside the view.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 270, false, paint);
        // Wraps angle into 0–350, for example 350 + 10 gives 0. The speed follows the frame rate:
        // at 60 frames a second the arc turns 600° a second.
        angle = (angle + 10) % 360;
        postInvalidateOnAnimation();
    }
}
