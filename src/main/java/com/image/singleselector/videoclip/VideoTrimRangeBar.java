package com.image.singleselector.videoclip;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/**
 * The thumbnail strip of the trim screen with the trim range over it: a handle at each end that
 * the user drags, shade outside the range, a cover over it, its length as text and the playback
 * line. The range spans rangeWidth px in the middle of the bar; times are in ms. The parts are
 * layouts that the screen inflates and hands in; the bar draws them over the thumbnails.
 */
public class VideoTrimRangeBar extends RecyclerView {
    /** Told the range each time the user moves a handle. */
    public interface VideoTrimRangeBarListener {
        void onTrimRangeChanged(long startTime, long endTime);
    }

    /** The shortest range a drag leaves, in ms (or the whole video, when shorter). */
    public static final long MIN_RANGE = 1000;

    public RelativeLayout progressLayout;
    public RelativeLayout scrollPanelLayout;
    public RelativeLayout trimTimeLayout;
    public RelativeLayout leftHandleLayout;
    public RelativeLayout rightHandleLayout;
    public RelativeLayout leftShadowLayout;
    public RelativeLayout rightShadowLayout;
    public ImageView lineView;
    public View coverView;
    public ImageView leftIcon;
    public ImageView rightIcon;

    /** Whether a handle is being dragged. */
    public boolean dragging;
    /** The left and right edge of the playback line, in px. */
    public int progressLeft;
    public int progressRight;

    public long duration;
    public long trimStartTime;
    public long trimEndTime;
    public int rangeWidth;
    public VideoTrimRangeBarListener listener;
    /** The handle being dragged: leftHandleLayout or rightHandleLayout. */
    public View draggedHandle;

    public VideoTrimRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        invalidate();
    }

    public void setTrimStartTime(long trimStartTime) {
        this.trimStartTime = trimStartTime;
        invalidate();
    }

    public void setTrimEndTime(long trimEndTime) {
        this.trimEndTime = trimEndTime;
        invalidate();
    }

    public void setRangeWidth(int rangeWidth) {
        this.rangeWidth = rangeWidth;
        invalidate();
    }

    public void setTrimTimeText(String text) {
        if (trimTimeLayout != null && trimTimeLayout.getChildAt(0) instanceof TextView) {
            ((TextView) trimTimeLayout.getChildAt(0)).setText(text);
        }
        invalidate();
    }

    public void setVideoTrimRangeBarListener(VideoTrimRangeBarListener listener) {
        this.listener = listener;
    }

    /** The x of a time on the bar. */
    public int timeToPosition(long time) {
        return rangeLeft() + (duration > 0 ? (int) (time * rangeWidth / duration) : 0);
    }

    private int rangeLeft() {
        return (getWidth() - rangeWidth) / 2;
    }

    private long positionToTime(float x) {
        return rangeWidth > 0 ? (long) ((x - rangeLeft()) * duration / rangeWidth) : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            draggedHandle = handleAt(event.getX());
            dragging = draggedHandle != null;
        }
        return dragging || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveHandle(event.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveHandle(event.getX());
                dragging = false;
                draggedHandle = null;
                break;
            default:
                break;
        }
        return true;
    }

    /** The handle within reach of x, the nearer one when both are. */
    private View handleAt(float x) {
        int reach = Math.max(handleWidth(), 1) * 3 / 2;
        float toLeft = Math.abs(x - timeToPosition(trimStartTime));
        float toRight = Math.abs(x - timeToPosition(trimEndTime));
        if (Math.min(toLeft, toRight) > reach || duration <= 0) {
            return null;
        }
        return toLeft <= toRight ? leftHandleLayout : rightHandleLayout;
    }

    private void moveHandle(float x) {
        long gap = Math.min(MIN_RANGE, duration);
        long time = positionToTime(x);
        if (draggedHandle == leftHandleLayout) {
            trimStartTime = Math.max(0, Math.min(time, trimEndTime - gap));
        } else {
            trimEndTime = Math.min(duration, Math.max(time, trimStartTime + gap));
        }
        setTrimTimeText(String.format(Locale.US, "%.1fs", (trimEndTime - trimStartTime) / 1000f));
        if (listener != null) {
            listener.onTrimRangeChanged(trimStartTime, trimEndTime);
        }
    }

    private int handleWidth() {
        return leftHandleLayout != null ? Math.max(leftHandleLayout.getLayoutParams().width, 0) : 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (duration <= 0 || rangeWidth <= 0) {
            return;
        }
        int start = timeToPosition(trimStartTime);
        int end = timeToPosition(trimEndTime);
        int handle = handleWidth();
        drawPart(canvas, leftShadowLayout, rangeLeft(), start);
        drawPart(canvas, rightShadowLayout, end, rangeLeft() + rangeWidth);
        drawPart(canvas, scrollPanelLayout, start, end);
        drawPart(canvas, trimTimeLayout, start, end);
        drawPart(canvas, leftHandleLayout, start - handle, start);
        drawPart(canvas, rightHandleLayout, end, end + handle);
        if (progressLayout != null) {
            drawPart(canvas, progressLayout, progressLeft,
                    progressRight + Math.max(progressLayout.getLayoutParams().width, 1));
        }
    }

    /** Lays a part out over the bar's height from left to right and draws it. */
    private void drawPart(Canvas canvas, View part, int left, int right) {
        if (part == null || right <= left) {
            return;
        }
        part.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        part.layout(0, 0, right - left, getHeight());
        canvas.save();
        canvas.translate(left, 0);
        part.draw(canvas);
        canvas.restore();
    }
}
