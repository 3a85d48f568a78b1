package com.camera.function.main.ui.seekbar;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.camera.listeners.system.ConfigBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExposureSeekBarTest {

    /**
     * The camera sets the exposure bar's range by its readable names, as its exposure setup does;
     * a drag to the end then reports the new maximum to the bar's listener.
     */
    @Test
    public void theRangeSetByNameIsTheOneTheBarReports() {
        BubbleSeekBar bar = new BubbleSeekBar(RuntimeEnvironment.getApplication());
        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 200, 40);
        ConfigBuilder builder = bar.getConfigBuilder();
        builder.seekBar.min = -2f;
        builder.seekBar.max = 2f;
        builder.seekBar.progress = 0f;
        builder.seekBar.sectionCount = 4;
        builder.seekBar.applyConfig();
        builder.seekBar.initLayout();
        final float[] reported = new float[1];
        bar.setOnProgressChangedListener(new BubbleSeekBar.k_2() {
            @Override
            public void a(BubbleSeekBar seekBar, int progress, float progressFloat) {
                reported[0] = progressFloat;
            }
        });
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 20, 0));
        assertEquals(2f, reported[0], 0.001f);
        assertEquals(2f, bar.getConfigBuilder().progress, 0.001f);
    }
}
