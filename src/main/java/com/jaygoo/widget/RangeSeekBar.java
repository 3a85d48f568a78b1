package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.widget.range.RangeChangeListener;

/**
 * A seek bar with one thumb over a float range, read from android:min and android:max of its
 * layout (default 0..100). The track is drawn with the progress drawable, a gradient by default.
 */
public class RangeSeekBar extends View {
    public static final String ANDROID = "http://schemas.android.com/apk/res/android";
    public float minValue;
    public float maxValue;
    public float value;
    public Drawable progressDrawable;
    public RangeChangeListener listener;
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        minValue = attrs == null ? 0 : attrs.getAttributeIntValue(ANDROID, "min", 0);
        maxValue = attrs == null ? 100 : attrs.getAttributeIntValue(ANDROID, "max", 100);
        progressDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.WHITE, Color.GRAY});
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnRangeChangedListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    public Drawable getProgressDrawable() {
        return progressDrawable;
    }

    public void setProgressDrawable(Drawable drawable) {
        progressDrawable = drawable;
        invalidate();
    }

    public float getValue() {
        return value;
    }

    /** Moves the thumb without a touch; the listener hears it as not from the user. */
    public void setProgress(float progress) {
        setValue(progress, false);
    }

    public float adjustValue(float raw) {
        return raw;
    }

    public void setValue(float raw, boolean fromUser) {
        value = adjustValue(Math.max(minValue, Math.min(maxValue, raw)));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, value, value, fromUser);
        }
    }

    public float valueAt(float x) {
        float fraction = (x - getPaddingLeft()) / Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        return minValue + Math.max(0f, Math.min(1f, fraction)) * (maxValue - minValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                setValue(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setValue(valueAt(event.getX()), true);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        progressDrawable.setBounds(left, centerY - 3, right, centerY + 3);
        progressDrawable.draw(canvas);
        float fraction = maxValue == minValue ? 0 : (value - minValue) / (maxValue - minValue);
        canvas.drawCircle(left + fraction * (right - left), centerY, Math.min(getHeight() / 3f, 24f), thumbPaint);
    }
}
