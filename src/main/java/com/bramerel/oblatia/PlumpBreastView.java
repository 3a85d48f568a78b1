package com.bramerel.oblatia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** Marks the circle, dragged by its centre, that the plumper tool swells. View coordinates. */
public class PlumpBreastView extends AdjustLegView {
    public float centerX;
    public float centerY;
    public float radius;

    public PlumpBreastView(Context context) {
        this(context, null);
    }

    public PlumpBreastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(255, 80, 160));
        paint.setStyle(Paint.Style.STROKE);
    }

    public float getRadius() {
        return radius;
    }

    /** Sizes the circle from the circle size bar's progress (0 to 100), relative to the photo. */
    public void setSize(int progress) {
        radius = mPhotoSurfaceView.getImageRect().width() * (0.05f + progress * 0.004f);
        invalidate();
    }

    public Point getCentrePoint() {
        return new Point((int) centerX, (int) centerY);
    }

    /** Moves the circle back to a recorded centre; null leaves it where it is. */
    public void setCentrePoint(Point point) {
        if (point != null) {
            centerX = point.x;
            centerY = point.y;
            invalidate();
        }
    }

    /** Puts the circle in the middle of the photo. */
    @Override
    public void resetArea() {
        Rect image = mPhotoSurfaceView.getImageRect();
        centerX = image.exactCenterX();
        centerY = image.exactCenterY();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            centerX = event.getX();
            centerY = event.getY();
            invalidate();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && controller != null) {
            controller.onAreaChanged();
        }
        return true;
    }
}
