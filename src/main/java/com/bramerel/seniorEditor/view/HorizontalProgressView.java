/*
 * Draws a grey track with an amber bar whose width is progress percent of the view's width. It
 * animates that bar with an ObjectAnimator on the "progress" property, which sets progress on each
 * frame.
 */
package com.bramerel.seniorEditor.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal bar filled to progress percent, which it can animate up to endProgress. */
public class HorizontalProgressView extends View {
    /**
     * progress is a percent, so 50 fills half the width; endProgress is where animations stop.
     */
    public float progress, endProgress = 100f;
    public int duration = 1000;
    public ObjectAnimator progressAnimator;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFF555555);
        progressPaint.setColor(0xFFFFC107);
    }

    public void setEndProgress(float endProgress) {
        this.endProgress = endProgress;
    }

    public void setProgressDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Must stay public and named setProgress, because the animator finds it from the property name
     * "progress".
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void startProgressAnimation() {
        animateFrom(progress);
    }

    /** Animates from the given percent to endProgress over the set duration. */
    public void animateFrom(float start) {
        // A running animation is cancelled first so two animators do not both write progress.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ObjectAnimator.ofFloat(this, "progress", start, endProgress);
        // Negative durations become 0, because ObjectAnimator rejects a negative duration.
        progressAnimator.setDuration(Math.max(0, duration));
        progressAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        // With width 400 and progress 25 the bar fills 100 pixels from the left.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
    }
}
