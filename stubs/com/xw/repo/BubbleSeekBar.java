package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;


/**
 * Stand-in for the BubbleSeekBar library (com.xw.repo), which no registry serves, under the
 * obfuscated member names that the app calls. A horizontal slider from a_4 (min) to b (max) that
 * snaps to q sections; dragging it reports the new progress to the listener with fromUser true.
 * The bubble above the thumb is not drawn.
 */
public class BubbleSeekBar extends View {
    /** Progress listener: a(bar, progress, progressFloat, fromUser). */
    public interface k_2 {
        void a(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /** Listener adapter with an empty a(). */
    public static class l_2 implements k_2 {
        @Override
        public void a(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }
    }

    /** The adapter under its readable name. */
    public static class OnProgressChangedListenerAdapter extends l_2 {
    }

    // min, max, progress, float type
    public float a_4 = 0f, b = 100f, c = 0f;
    public boolean i;
    // track size, second track size, thumb radius, thumb radius while dragging
    public int j = BubbleUtils.dp2px(2), k = BubbleUtils.dp2px(2), l = BubbleUtils.dp2px(8), m = BubbleUtils.dp2px(8);
    // track, second track and thumb colours; section count
    public int n = 0xFF888888, o = 0xFFFFFFFF, p = 0xFFFFFFFF, q = 10;
    public boolean r, s, t;
    public int u, v, w, x;
    public boolean y;
    public int z, A;
    public boolean B, C = true, D, E, G, I, J;
    public long F, H;
    // bubble colour, bubble text size, bubble text colour
    public int K, L, M;
    public k_2 b0;
    public Object q0;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            a_4 = floatAttribute(attrs, "bsb_min", a_4);
            b = floatAttribute(attrs, "bsb_max", b);
            c = floatAttribute(attrs, "bsb_progress", a_4);
        }
        i();
    }

    /** A builder holding this bar's settings; the caller copies them back. */
    public BubbleConfigBuilder getConfigBuilder() {
        BubbleConfigBuilder builder = new BubbleConfigBuilder();
        builder.min = a_4;
        builder.max = b;
        builder.progress = c;
        builder.floatType = i;
        builder.trackSize = j;
        builder.secondTrackSize = k;
        builder.thumbRadius = l;
        builder.thumbRadiusOnDragging = m;
        builder.trackColor = n;
        builder.secondTrackColor = o;
        builder.thumbColor = p;
        builder.sectionCount = q;
        builder.mBubbleSeekBar = this;
        return builder;
    }

    /** Checks the settings: max above min, progress inside them, at least one section. */
    public void i() {
        if (b <= a_4) {
            b = a_4 + 100f;
        }
        if (q <= 0) {
            q = 10;
        }
        c = Math.max(a_4, Math.min(b, c));
    }

    /** Applies the settings to the view. */
    public void f() {
        invalidate();
    }

    public void setOnProgressChangedListener(k_2 listener) {
        b0 = listener;
    }

    public int getProgress() {
        return Math.round(c);
    }

    public float getProgressFloat() {
        return c;
    }

    public float getMin() {
        return a_4;
    }

    public float getMax() {
        return b;
    }

    public void setProgress(float progress) {
        c = Math.max(a_4, Math.min(b, progress));
        if (b0 != null) {
            b0.a(this, getProgress(), getProgressFloat(), false);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + m;
        float right = getWidth() - getPaddingRight() - m;
        float cy = getHeight() / 2f;
        float x = left + (right - left) * (c - a_4) / (b - a_4);
        paint.setColor(n);
        paint.setStrokeWidth(j);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(o);
        paint.setStrokeWidth(k);
        canvas.drawLine(left, cy, x, cy, paint);
        paint.setColor(p);
        canvas.drawCircle(x, cy, l, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float left = getPaddingLeft() + m;
            float right = getWidth() - getPaddingRight() - m;
            float fraction = right > left ? (event.getX() - left) / (right - left) : 0f;
            fraction = Math.max(0f, Math.min(1f, fraction));
            float value = a_4 + fraction * (b - a_4);
            if (D) {
                float step = (b - a_4) / q;
                value = a_4 + Math.round((value - a_4) / step) * step;
            }
            c = Math.max(a_4, Math.min(b, value));
            if (b0 != null) {
                b0.a(this, getProgress(), getProgressFloat(), true);
            }
            invalidate();
        }
        return true;
    }

    /** A number given in the layout as an attribute without namespace, or the default. */
    public static float floatAttribute(AttributeSet attrs, String name, float defaultValue) {
        String value = attrs.getAttributeValue(null, name);
        return value == null ? defaultValue : Float.parseFloat(value);
    }
}
