package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** The tilt-shift tool's overlay: two lines mark the sharp band, which a drag moves. */
public class TiltShiftImageView extends View {
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Centre and half height of the sharp band, as fractions of the view's height. */
    public float bandCenter = 0.5f;
    public float bandHalf = 0.15f;
    public int blurRadius = 8;

    public TiltShiftImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2f);
    }

    /** The sharp band's top and bottom on a picture of the given height. */
    public float[] getBand(int height) {
        return new float[]{(bandCenter - bandHalf) * height, (bandCenter + bandHalf) * height};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] band = getBand(getHeight());
        canvas.drawLine(0, band[0], getWidth(), band[0], linePaint);
        canvas.drawLine(0, band[1], getWidth(), band[1], linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getHeight() > 0) {
            bandCenter = Math.max(bandHalf, Math.min(1f - bandHalf, event.getY() / getHeight()));
            invalidate();
        }
        return true;
    }
}
