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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.nio.file.Files;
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
        CoolCameraApplication.isVideoMode = false;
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
        swipe(camera.glRootView, 100, 300);
        // The camera restarts on the screen's work thread, then the screen's delayed steps run.
        shadowOf(camera.workHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A quick swipe on a view from x0 to x1: within a second of the last one, it switches at once. */
    private void swipe(View view, float x0, float x1) {
        // A slower swipe only moves the mode strip (IndicatorSelectListener acts while
        // EffectState.isRecording holds, which only the quick one sets).
        EffectState.startTime = System.currentTimeMillis() - 200;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x1, 15, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x1, 15, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The picture that the shutter shows. */
    private int shutterIcon() {
        return shadowOf(camera.takePhotoButton.buttonBitmap).getCreatedFromResId();
    }

    @Test
    public void aQuickSwipeSwitchesToVideoAndTheModeStripsSwipesGoToPhotoAndPro() {
        switchToVideo();
        assertEquals(0, EffectState.mode);
        assertTrue(camera.isRecording);
        assertEquals(R.drawable.ic_record, shutterIcon());
        assertEquals(View.GONE, camera.hdrButton.getVisibility());
        assertEquals(View.VISIBLE, camera.videoSnapshotButton.getVisibility());

        // The preview's swipe waits for the switch's pending step (modeSwitchPending); the mode
        // strip's own swipe (the screen's gesture detector) goes back to photo.
        swipe(camera.indicatorView, 300, 100);
        assertEquals(1, EffectState.mode);
        assertFalse(camera.isRecording);
        assertEquals(R.drawable.ic_take_photo, shutterIcon());
        assertEquals(View.VISIBLE, camera.ratioButton.getVisibility());
        assertEquals(View.VISIBLE, camera.hdrButton.getVisibility());
        assertEquals(View.GONE, camera.videoSnapshotButton.getVisibility());
        assertFalse(camera.glRender.frontCamera);

        // On to the pro mode: its controls show in full, the beauty and sticker buttons give way.
        swipe(camera.indicatorView, 300, 100);
        assertEquals(2, EffectState.mode);
        assertEquals(1f, camera.proControlsLayout.getAlpha(), 0f);
        assertEquals(View.GONE, camera.hdrButton.getVisibility());
        assertEquals(View.INVISIBLE, camera.beautyButton.getVisibility());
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

    @Test
    public void aLongPressInVideoRecordsAndTheVideoOpensInTheReviewScreen() throws Exception {
        try {
            switchToVideo();
            View shutter = camera.takePhotoButton;
            long now = SystemClock.uptimeMillis();
            shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                    shutter.getWidth() / 2f, shutter.getHeight() / 2f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // In video the long press records (message 275), not the burst.
            assertTrue(CoolCameraApplication.isLongPressRecording);
            assertFalse(CoolCameraApplication.isContinuousShooting);
            assertEquals(View.VISIBLE, camera.progressBar.getVisibility());
            // The recording itself stops at CameraPreviewHost.startRecording's package check; the
            // file that the recorder writes is handed to the renderer's result callback.
            File video = new File(camera.photoSaver.getSaveDirectory(), "VID_1.mp4");
            video.getParentFile().mkdirs();
            Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
            camera.glRender.videoCallback.onResult(video.getAbsolutePath());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

            Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CoolCameraShowVideoActivity.class.getName(), review.getComponent().getClassName());
            assertEquals(video.getAbsolutePath(), review.getStringExtra("saved_media_file"));
            assertFalse(CoolCameraApplication.isVideoSaving);
        } finally {
            CoolCameraApplication.isLongPressRecording = false;
        }
    }

    @Test
    public void theSpeedButtonShowsTheSpeedsAndEachKeepsOneSelected() {
        switchToVideo();
        camera.speedButton.performClick();
        assertEquals(View.VISIBLE, camera.videoSpeedLayout.getVisibility());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(camera).getBoolean("preference_video_speed_value", false));

        camera.speedSlowerText.performClick();
        assertTrue(CoolCameraMainActivity.firstSpeedSelected);
        camera.speedFasterText.performClick();
        assertTrue(CoolCameraMainActivity.thirdSpeedSelected);
        assertFalse(CoolCameraMainActivity.firstSpeedSelected);
        camera.speedNormalText.performClick();
        assertTrue(CoolCameraMainActivity.secondSpeedSelected);
        assertFalse(CoolCameraMainActivity.thirdSpeedSelected);
    }

    @Test
    public void theVideoSizesAreStoredForTheBackCameraAndOneToOneMasksThePreview() {
        switchToVideo();
        camera.videoSizeButton.performClick();
        assertEquals(View.VISIBLE, camera.videoSizeLayout.getVisibility());
        android.content.SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(camera);

        camera.videoSizeUhdLayout.performClick();
        assertEquals(View.GONE, camera.videoSizeLayout.getVisibility());
        assertEquals("video_size_uhd", preferences.getString("rear_camera_video_size", null));
        camera.videoSizeVgaLayout.performClick();
        assertEquals("video_size_vga", preferences.getString("rear_camera_video_size", null));
        camera.videoSizeSquareLayout.performClick();
        assertEquals("video_size_1_1", preferences.getString("rear_camera_video_size", null));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.mask_square1).getVisibility());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.mask_square2).getVisibility());
    }

    @Test
    public void aLongPressOfTheShutterKeepsTheBurstFramesAndSavesThemOnRelease() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.hardware.Camera device = camera.previewController.cameraManager.camera;
        android.hardware.Camera.Size size = device.getParameters().getPreviewSize();
        View shutter = camera.takePhotoButton;
        float x = shutter.getWidth() / 2f;
        float y = shutter.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(CoolCameraApplication.isContinuousShooting);
        for (int i = 0; i < 3; i++) {
            shadowOf(device).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        }
        assertEquals("3", camera.burstCountText.getText().toString());
        Thread.sleep(300);
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y, 0));
        assertFalse(CoolCameraApplication.isContinuousShooting);

        File[] bursts = null;
        for (int i = 0; i < 50; i++) {
            bursts = camera.getExternalFilesDir(null).listFiles((dir, name) -> name.startsWith("burst_"));
            if (bursts.length == 1 && bursts[0].list().length == 3
                    && camera.hdrWaitView.getVisibility() == View.GONE) {
                break;
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, bursts.length);
        assertEquals(3, bursts[0].list().length);
        assertTrue(new File(bursts[0], "3.jpg").length() > 0);
        assertEquals(View.GONE, camera.hdrWaitView.getVisibility());
    }

    @Test
    public void theRateButtonOfTheSettingsDialogOpensTheStorePage() {
        CoolCameraSettingsActivityTest settingsTest = new CoolCameraSettingsActivityTest();
        CoolCameraSettingsActivity settings = settingsTest.open();
        CoolCameraSettingsActivityTest.tap(settings, "preference_rate");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.rate).performClick();
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + settings.getPackageName(), market.getDataString());
        assertFalse(dialog.isShowing());
    }
}
