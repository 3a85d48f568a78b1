/*
 * Self-rescheduling handler that animates a record button during a long press. Each message
 * measures time since the press, starts recording once after 500 ms, and updates the progress
 * sweep plus the ring growth in the first tenth. It ends recording once progress passes ten
 * seconds. It posts itself again every delayMillis while running is true, so the owner starts it
 * by sending a message and stops it by clearing running.
 */
package e.f.a.a.o.ui;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.camera.function.main.ui.module.RecordButton;

public class RecordHandler extends Handler {
    /**
     * Interval between self-posted messages; the constructor leaves it at 0.
     */
    public long delayMillis;
    public RecordListener listener;
    public boolean running;

    public RecordHandler(Looper looper, RecordListener l) {
        super(looper);
        this.listener = l;
        this.running = false;
    }

    @Override
    public void handleMessage(Message msg) {
        RecordListener current = listener;
        if (current != null) {
            // The listener is cast to RecordButton.ProgressCallback, so any other RecordListener
            // implementation throws ClassCastException here.
            RecordButton.ProgressCallback callback = (RecordButton.ProgressCallback) current;
            long currentTimeMillis = System.currentTimeMillis();
            RecordButton button = callback.this$0;
            long elapsed = currentTimeMillis - button.pressStartTime;
            // progress over 10 seconds, starting after a 500 ms long-press delay
            float progress = (elapsed - 500L) / 10000.0F;
            if (elapsed >= 500L) {
                // recordState is checked and set under the button's lock, so onRecordStart fires
                // only on the first tick past 500 ms while the state stays 1.
                synchronized (button) {
                    if (button.recordState == 0) {
                        button.recordState = 1;
                        if (button.onRecordListener != null) {
                            button.onRecordListener.onRecordStart();
                        }
                    }
                }
                if (button.recordingEnabled) {
                    button.centerPaint.setColor(button.recordingCenterColor);
                    button.progressPaint.setColor(button.progressColor);
                    button.sweepAngle = 360.0F * progress;
                    // Progress above 1.0, meaning more than 10.5 seconds after the press, ends
                    // recording instead of redrawing.
                    if (progress <= 1.0F) {
                        // the first tenth of the progress animates the ring growing
                        if (progress <= 0.1F) {
                            // Example: progress 0.05 gives ratio 0.5, so the ring has grown by
                            // half of maxExpand and half of strokeWidthExpand.
                            float ratio = progress / 0.1F;
                            float expand = button.maxExpand * ratio;
                            float strokeWidth = button.strokeWidthExpand * ratio + button.baseStrokeWidth;
                            button.ringPaint.setStrokeWidth(strokeWidth);
                            button.progressPaint.setStrokeWidth(strokeWidth);
                            float ringRadius = button.outerRadius + expand;
                            float halfStroke = strokeWidth / 2.0F;
                            // The edges sit half a stroke inside and outside the ring radius,
                            // keeping the stroke centered on it.
                            button.ringInnerEdge = ringRadius - halfStroke;
                            button.ringOuterEdge = ringRadius + halfStroke;
                            button.progressRect = new RectF(button.centerX - button.outerRadius - expand,
                                    button.centerY - button.outerRadius - expand,
                                    button.centerX + button.outerRadius + expand,
                                    button.centerY + button.outerRadius + expand);
                            button.currentRadius = (int) (expand + button.outerRadius);
                            // innerShrink grows with the same ratio as the ring, reaching
                            // maxShrink at progress 0.1.
                            button.innerShrink = ratio * button.maxShrink;
                        }
                        button.invalidate();
                    } else {
                        button.finishRecording();
                    }
                }
            }
        }
        // Rescheduling happens even when no listener is set, so the loop continues until running
        // is cleared.
        if (running) {
            sendEmptyMessageDelayed(0, delayMillis);
        }
    }

    public interface RecordListener {}
}
