package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;


/**
 * Stand-in for the BubbleSeekBar library (com.xw.repo), which no registry serves, under the
 * library's member names, public so that the app can copy its settings in. A horizontal slider
 * from mMin to mMax that snaps to mSectionCount sections when isSeekStepSection is on; dragging
 * it reports the new progress to the listener with fromUser true. The bubble above the thumb is
 * not drawn.
 */
public class BubbleSeekBar extends View {
    /** Progress listener: onProgressChanged(bar, progress, progressFloat, fromUser). */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /** Listener adapter with an empty onProgressChanged(). */
    public static abstract class OnProgressChangedListenerAdapter implements OnProgressChangedListener {
        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }
    }

    // min, max, progress, float type
    public float mMin = 0f, mMax = 100f, mProgress = 0f;
    public boolean isFloatType;
    // track size, second track size, thumb radius, thumb radius while dragging
    public int mTrackSize = BubbleUtils.dp2px(2), mSecondTrackSize = BubbleUtils.dp2px(2), mThumbRadius = BubbleUtils.dp2px(8), mThumbRadiusOnDragging = BubbleUtils.dp2px(8);
    // track, second track and thumb colours; section count
    public int mTrackColor = 0xFF888888, mSecondTrackColor = 0xFFFFFFFF, mThumbColor = 0xFFFFFFFF, mSectionCount = 10;
    public boolean isShowSectionMark, isAutoAdjustSectionMark, isShowSectionText;
    public int mSectionTextSize, mSectionTextColor, mSectionTextPosition, mSectionTextInterval;
    public boolean isShowThumbText;
    public int mThumbTextSize, mThumbTextColor;
    public boolean isShowProgressInFloat, isTouchToSeek = true, isSeekStepSection, isSeekBySection, isAlwaysShowBubble, isHideBubble, isRtl;
    public long mAnimDuration, mAlwaysShowBubbleDelay;
    // bubble colour, bubble text size, bubble text colour
    public int mBubbleColor, mBubbleTextSize, mBubbleTextColor;
    public OnProgressChangedListener mProgressListener;
    public BubbleConfigBuilder mConfigBuilder;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            mMin = floatAttribute(attrs, "bsb_min", mMin);
            mMax = floatAttribute(attrs, "bsb_max", mMax);
            mProgress = floatAttribute(attrs, "bsb_progress", mMin);
        }
        initConfigByPriority();
    }

    /** A builder holding this bar's settings; the caller copies them back. */
    public BubbleConfigBuilder getConfigBuilder() {
        BubbleConfigBuilder builder = new BubbleConfigBuilder();
        builder.min = mMin;
        builder.max = mMax;
        builder.progress = mProgress;
        builder.floatType = isFloatType;
        builder.trackSize = mTrackSize;
        builder.secondTrackSize = mSecondTrackSize;
        builder.thumbRadius = mThumbRadius;
        builder.thumbRadiusOnDragging = mThumbRadiusOnDragging;
        builder.trackColor = mTrackColor;
        builder.secondTrackColor = mSecondTrackColor;
        builder.thumbColor = mThumbColor;
        builder.sectionCount = mSectionCount;
        builder.mBubbleSeekBar = this;
        return builder;
    }

    /** Checks the settings: max above min, progress inside them, at least one section. */
    public void initConfigByPriority() {
        if (mMax <= mMin) {
            mMax = mMin + 100f;
        }
        if (mSectionCount <= 0) {
            mSectionCount = 10;
        }
        mProgress = Math.max(mMin, Math.min(mMax, mProgress));
    }

    /** Applies the settings to the view. */
    public void calculateRadiusOfBubble() {
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mProgressListener = listener;
    }

    public int getProgress() {
        return Math.round(mProgress);
    }

    public float getProgressFloat() {
        return mProgress;
    }

    public float getMin() {
        return mMin;
    }

    public float getMax() {
        return mMax;
    }

    public void setProgress(float progress) {
        mProgress = Math.max(mMin, Math.min(mMax, progress));
        if (mProgressListener != null) {
            mProgressListener.onProgressChanged(this, getProgress(), getProgressFloat(), false);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + mThumbRadiusOnDragging;
        float right = getWidth() - getPaddingRight() - mThumbRadiusOnDragging;
        float cy = getHeight() / 2f;
        float thumbX = left + (right - left) * (mProgress - mMin) / (mMax - mMin);
        paint.setColor(mTrackColor);
        paint.setStrokeWidth(mTrackSize);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(mSecondTrackColor);
        paint.setStrokeWidth(mSecondTrackSize);
        canvas.drawLine(left, cy, thumbX, cy, paint);
        paint.setColor(mThumbColor);
        canvas.drawCircle(thumbX, cy, mThumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float left = getPaddingLeft() + mThumbRadiusOnDragging;
            float right = getWidth() - getPaddingRight() - mThumbRadiusOnDragging;
            float fraction = right > left ? (event.getX() - left) / (right - left) : 0f;
            fraction = Math.max(0f, Math.min(1f, fraction));
            float value = mMin + fraction * (mMax - mMin);
            if (isSeekStepSection) {
                float step = (mMax - mMin) / mSectionCount;
                value = mMin + Math.round((value - mMin) / step) * step;
            }
            mProgress = Math.max(mMin, Math.min(mMax, value));
            if (mProgressListener != null) {
                mProgressListener.onProgressChanged(this, getProgress(), getProgressFloat(), true);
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
