package com.camera.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.time.Duration;

import app.state.EffectState;
import camera.os.cam.editor.R;

/** The camera's video mode, recording, speed and sizes, opened as home's camera button does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CoolCameraMainActivityTest.DeviceCamera.class, CameraVideoTest.DeviceEncoder.class})
public class CameraVideoTest {
    /** The device's encoders: Robolectric's, with the input surface that the screen's probe asks for. */
    @Implements(MediaCodec.class)
    public static class DeviceEncoder extends ShadowMediaCodec {
        @Implementation
        protected Surface createInputSurface() {
            return new Surface(new SurfaceTexture(0));
        }
    }

    private final CoolCameraMainActivityTest device = new CoolCameraMainActivityTest();
    private CoolCameraMainActivity camera;

    @Before
    public void setUp() throws InterruptedException {
        // The device's H.264 and AAC encoders, which the screen probes on its own thread.
        ShadowMediaCodec.CodecConfig passThrough = new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in));
        ShadowMediaCodec.addEncoder("video/avc", passThrough);
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", passThrough);
        EffectState.modeSwitchPending = false;
        EffectState.isRecording = false;
        device.setUp();
        camera = device.openCamera();
        for (int i = 0; i < 50 && !camera.encoderSupported; i++) {
            Thread.sleep(20);
        }
    }

    /** Swipes right on the preview, from photo to video, and lets the switch run. */
    private void switchToVideo() {
        // The screen first restores the mode it was left in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A swipe within a second of the last one switches at once; a slower one only moves the
        // mode strip (IndicatorSelectListener acts while EffectState.isRecording holds).
        EffectState.startTime = System.currentTimeMillis() - 200;
        View preview = camera.glRootView;
        long now = SystemClock.uptimeMillis();
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 300, 310, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300, 310, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The camera restarts on the screen's work thread, then the screen's delayed steps run.
        shadowOf(camera.workHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The picture that the shutter shows. */
    private int shutterIcon() {
        return shadowOf(camera.takePhotoButton.buttonBitmap).getCreatedFromResId();
    }

    @Test
    public void aQuickSwipeRightSwitchesToVideo() {
        switchToVideo();
        assertEquals(0, EffectState.mode);
        assertTrue(camera.isRecording);
        assertEquals(R.drawable.ic_record, shutterIcon());
        assertEquals(View.GONE, camera.hdrButton.getVisibility());
        assertEquals(View.VISIBLE, camera.videoSnapshotButton.getVisibility());
    }

    @Test
    public void theShutterStartsAndStopsARecordingUpToThePackageCheck() {
        switchToVideo();
        CoolCameraMainActivityTest.press(camera.takePhotoButton);
        assertTrue(camera.isFilterApplied);
        assertEquals(R.drawable.ic_record_end, shutterIcon());
        assertTrue(camera.glRender.videoCallback != null);
        // CameraPreviewHost.startRecording's package check holds: no video file is named.
        assertNull(camera.glRender.videoPath);

        CoolCameraMainActivityTest.press(camera.takePhotoButton);
        assertFalse(camera.isFilterApplied);
        assertEquals(R.drawable.ic_record, shutterIcon());
    }
}
