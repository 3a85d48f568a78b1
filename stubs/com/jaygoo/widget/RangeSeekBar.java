/*
 * Keeps one value inside the layout's range and maps it to and from an x position on a track inset
 * at each end by a quarter of the view's height, which is the thumb's radius; touches set it from
 * the finger's x, setProgress sets it directly, and both redraw.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.widget.range.RangeChangedListener;

/**
 * Stand-in for the RangeSeekBar library (com.jaygoo.widget), which no registry serves. A single
 * thumb slider from rsb_min to rsb_max (layout attributes without namespace) over a gradient
 * track. Dragging reports onStartTrackingTouch, onRangeChanged with fromUser true and
 * onStopTrackingTouch; setProgress reports onRangeChanged with fromUser false.
 */
public class RangeSeekBar extends View {
    public float minValue = 0f, maxValue = 100f, value;
    public RangeChangedListener listener;
    public Drawable progressDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF888888, 0xFFFFFFFF});
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            minValue = floatAttribute(attrs, "rsb_min", minValue);
            maxValue = floatAttribute(attrs, "rsb_max", maxValue);
        }
        value = Math.max(minValue, Math.min(maxValue, 0f));
        thumbPaint.setColor(0xFFFFFFFF);
    }

    public void setOnRangeChangedListener(RangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        value = Math.max(minValue, Math.min(maxValue, progress));
        if (listener != null) {
            listener.onRangeChanged(this, value, value, false);
        }
        invalidate();
    }

    public float getProgress() {
        return value;
    }

    public Drawable getProgressDrawable() {
        return progressDrawable;
    }

    public void setProgressDrawable(Drawable drawable) {
        progressDrawable = drawable;
        invalidate();
    }

    /**
     * The pattern is ignored, unlike the library, which formats the number shown in the thumb's
     * indicator with it.
     */
    public void setIndicatorTextDecimalFormat(String format) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        int radius = getHeight() / 4;
        float cy = getHeight() / 2f;
        progressDrawable.setBounds(radius, (int) cy - 3, getWidth() - radius, (int) cy + 3);
        progressDrawable.draw(canvas);
        float x = radius + (getWidth() - 2f * radius) * (value - minValue) / (maxValue - minValue);
        canvas.drawCircle(x, cy, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int radius = getHeight() / 4;
        float width = getWidth() - 2f * radius;
        float fraction = width > 0 ? (event.getX() - radius) / width : 0f;
        value = minValue + Math.max(0f, Math.min(1f, fraction)) * (maxValue - minValue);
        int action = event.getActionMasked();
        if (listener != null) {
            if (action == MotionEvent.ACTION_DOWN) {
                listener.onStartTrackingTouch(this, true);
            }
            listener.onRangeChanged(this, value, value, true);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                listener.onStopTrackingTouch(this, true);
            }
        }
        invalidate();
        return true;
    }

    /** A number given in the layout as an attribute without namespace, or the default. */
    public static float floatAttribute(AttributeSet attrs, String name, float defaultValue) {
        String value = attrs.getAttributeValue(null, name);
        return value == null ? defaultValue : Float.parseFloat(value);
    }
}
