package com.camera.function.main.ui.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import e.f.a.a.o.ui.RecordHandler;

/**
 * A hold-to-record button, written from its progress handler (RecordHandler): a press starts the
 * handler, which after 500 ms reports the start, grows the ring and sweeps the progress arc over
 * 10 seconds; the release, or a full arc, finishes the recording. No screen shows it in this version.
 */
public class RecordButton extends View {
    public interface OnRecordListener {
        void onRecordStart();
    }

    /** The handler's listener: its ticks advance the button that made it. */
    public static class ProgressCallback implements RecordHandler.RecordListener {
        public final RecordButton this$0;

        public ProgressCallback(RecordButton button) {
            this.this$0 = button;
        }
    }

    public OnRecordListener onRecordListener;
    public final RecordHandler handler = new RecordHandler(Looper.getMainLooper(), new ProgressCallback(this));
    public long pressStartTime;
    /** 0 before the recording has started, 1 while it runs. */
    public int recordState;
    public boolean recordingEnabled = true;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int centerColor = Color.WHITE;
    public int recordingCenterColor = Color.RED;
    public int progressColor = Color.RED;
    public float sweepAngle;
    public float centerX, centerY, outerRadius, baseStrokeWidth, strokeWidthExpand, maxExpand, maxShrink;
    public float ringInnerEdge, ringOuterEdge, innerShrink;
    public int currentRadius;
    public RectF progressRect = new RectF();

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        centerPaint.setColor(centerColor);
        handler.delayMillis = 20L;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        float half = Math.min(w, h) / 2f;
        outerRadius = half * 0.75f;
        baseStrokeWidth = half / 12f;
        strokeWidthExpand = baseStrokeWidth;
        maxExpand = half - outerRadius - baseStrokeWidth;
        maxShrink = outerRadius * 0.3f;
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressStartTime = System.currentTimeMillis();
            handler.running = true;
            handler.sendEmptyMessage(0);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            finishRecording();
        }
        return true;
    }

    /** Stops the ticks and brings the button back to its resting look. */
    public synchronized void finishRecording() {
        handler.running = false;
        handler.removeMessages(0);
        recordState = 0;
        reset();
        invalidate();
    }

    private void reset() {
        sweepAngle = 0;
        innerShrink = 0;
        currentRadius = (int) outerRadius;
        centerPaint.setColor(centerColor);
        ringPaint.setStrokeWidth(baseStrokeWidth);
        progressRect = new RectF(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, currentRadius, ringPaint);
        canvas.drawCircle(centerX, centerY, outerRadius - baseStrokeWidth - innerShrink, centerPaint);
        canvas.drawArc(progressRect, -90f, sweepAngle, false, progressPaint);
    }
}
