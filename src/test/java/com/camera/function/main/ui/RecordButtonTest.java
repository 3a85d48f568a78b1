/*
 * Robolectric tests of RecordButton's press timing. press() builds a 200 by 200 button, counts
 * onRecordListener calls in starts and dispatches ACTION_DOWN at its centre. The tests then move
 * pressStartTime back instead of waiting for real time to pass. They advance the main looper in 40
 * ms steps so that the handler's posted ticks run and compare the shifted start with the clock.
 */
package com.camera.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.camera.function.main.ui.module.RecordButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The record button's progress handler (e.f.a.a.o.ui.RecordHandler): start after a 500 ms hold, full arc after 10 s more. */
@RunWith(RobolectricTestRunner.class)
public class RecordButtonTest {
    /**
     * The counter is a one-element array because a lambda can only capture effectively final
     * locals, and this lets the listener change it.
     */
    private final int[] starts = {0};

    private RecordButton press() {
        RecordButton button = new RecordButton(RuntimeEnvironment.getApplication());
        // Laying the button out to 200 by 200 places the down event at (100, 100) at its centre.
        button.layout(0, 0, 200, 200);
        button.onRecordListener = () -> starts[0]++;
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        return button;
    }

    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void holdStartsRecordingAndAFullArcFinishesIt() {
        // The handler reads the wall clock: the press is moved back rather than waited for.
        RecordButton button = press();
        // 400 ms held is under 500, so nothing has started yet. After 600 more, the press is about
        // 1000 ms old: one start, about 500 ms into the 10 s arc. That is about 5 percent, roughly
        // 18 degrees, which is under the 36-degree bound checked.
        button.pressStartTime -= 400;
        wait(40);
        assertEquals(0, starts[0]);
        button.pressStartTime -= 600;
        wait(40);
        assertEquals(1, starts[0]);
        assertEquals(1, button.recordState);
        assertTrue(button.sweepAngle > 0f && button.sweepAngle < 360f * 0.1f);
        assertTrue(button.currentRadius > (int) button.outerRadius);
        // Pushing the press 10 s further back passes the full arc. The state returns to 0, the
        // sweep resets and the handler stops, without the listener being called again.
        button.pressStartTime -= 10_000;
        wait(40);
        assertEquals(1, starts[0]);
        assertEquals(0, button.recordState);
        assertEquals(0f, button.sweepAngle, 0f);
        assertFalse(button.handler.running);
    }

    @Test
    public void releaseBeforeHalfASecondRecordsNothing() {
        RecordButton button = press();
        // The release comes 300 ms after the down, before the 500 ms hold. So even after the press
        // is moved 1000 ms back and the looper runs 1 s, no start happens.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 100, 100, 0));
        button.pressStartTime -= 1000;
        wait(1000);
        assertEquals(0, starts[0]);
        assertFalse(button.handler.running);
    }
}
