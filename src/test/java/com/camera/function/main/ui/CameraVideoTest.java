package com.camera.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.IntStream;

import app.camera.capture.PhotoNames;
import app.camera.gesture.CameraPreviewHost;
import app.camera.recorder.EncoderPauseState;
import app.clip.model.ImagePathList;
import app.state.EffectState;
import camera.os.cam.editor.R;
import com.camera.function.main.glessential.GLRender;
import com.image.singleselector.BurstActivity;
import com.image.singleselector.ShowProductionImageActivity;
import lib.camera.app.core.video.VideoRecorder;

/** The camera's video mode, recording, speed and sizes, opened as home's camera button does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CoolCameraMainActivityTest.DeviceCamera.class, CameraVideoTest.DeviceEncoder.class, CameraVideoTest.TimedMuxer.class})
public class CameraVideoTest {
    /** The device's encoders: Robolectric's, with the input surface that the screen's probe asks for. */
    @Implements(MediaCodec.class)
    public static class DeviceEncoder extends ShadowMediaCodec {
        @Implementation
        protected Surface createInputSurface() {
            return new Surface(new SurfaceTexture(0));
        }
    }

    /** Robolectric's muxer, which also keeps the times of the video's samples (the sound's are at most 1024 bytes). */
    @Implements(MediaMuxer.class)
    public static class TimedMuxer extends ShadowMediaMuxer {
        static final List<Long> frameTimes = new CopyOnWriteArrayList<>();

        @Implementation
        protected static void nativeWriteSampleData(long muxer, int track, ByteBuffer buffer, int offset, int size, long timeUs, int flags) {
            if (size > 1024) {
                frameTimes.add(timeUs);
            }
            ShadowMediaMuxer.nativeWriteSampleData(muxer, track, buffer, offset, size, timeUs, flags);
        }
    }

    private final CoolCameraMainActivityTest device = new CoolCameraMainActivityTest();
    private CoolCameraMainActivity camera;

    @Before
    public void setUp() throws Exception {
        // The device's H.264 and AAC encoders, which the screen probes on its own thread.
        ShadowMediaCodec.CodecConfig passThrough = new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in));
        ShadowMediaCodec.addEncoder("video/avc", passThrough);
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", passThrough);
        EffectState.mode = 1;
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
        settle();
    }

    /** The camera restarts on the screen's work thread; the device draws the settled mode strip, whose settle step runs. */
    private void settle() {
        shadowOf(camera.workHandler.getLooper()).idle();
        for (int i = 0; i < 2; i++) {
            camera.indicatorView.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** A quick swipe on a view from x0 to x1: within a second of the last one, it switches at once. */
    private void swipe(View view, float x0, float x1) {
        swipe(view, x0, x1, 200);
    }

    /** A swipe sinceLast ms after the last one: over a second is a slow swipe. */
    private void swipe(View view, float x0, float x1, long sinceLast) {
        EffectState.startTime = System.currentTimeMillis() - sinceLast;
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
        assertEquals(View.VISIBLE, camera.speedButton.getVisibility());
        assertEquals(0f, camera.findViewById(R.id.iv_blur_mask).getAlpha(), 0f);

        // The preview's swipe goes back to photo, on the same camera.
        swipe(camera.glRootView, 300, 100);
        settle();
        assertEquals(1, EffectState.mode);
        assertFalse(camera.glRender.frontCamera);
        assertEquals(View.GONE, camera.speedButton.getVisibility());
        // The mode strip's own swipe (the screen's gesture detector) goes to video and back.
        swipe(camera.indicatorView, 100, 300);
        assertEquals(0, EffectState.mode);
        swipe(camera.indicatorView, 300, 100);
        assertEquals(1, EffectState.mode);
        assertFalse(camera.isRecording);
        assertEquals(R.drawable.ic_take_photo, shutterIcon());
        assertEquals(View.VISIBLE, camera.ratioButton.getVisibility());
        assertEquals(View.VISIBLE, camera.hdrButton.getVisibility());
        assertEquals(View.GONE, camera.videoSnapshotButton.getVisibility());

        // On to the pro mode: its controls show in full, the beauty and sticker buttons give way.
        swipe(camera.indicatorView, 300, 100);
        assertEquals(2, EffectState.mode);
        assertEquals(1f, camera.proControlsLayout.getAlpha(), 0f);
        assertEquals(View.GONE, camera.hdrButton.getVisibility());
        assertEquals(View.INVISIBLE, camera.beautyButton.getVisibility());
    }

    @Test
    public void aSlowSwipeAndAModeLabelTapApplyTheirModeBehindTheBlurredPreviewAndEndTiltShift() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tilt-shift on, in its line shape (the blur button's second step).
        camera.blurButton.performClick();
        camera.blurButton.performClick();
        assertTrue(camera.tiltShiftLine);
        // The preview's touch now moves the guide: the mode strip takes the swipe.
        swipe(camera.indicatorView, 300, 100, 2000);
        // The frame is blurred on the work thread, then the mode's views and its last step follow.
        shadowOf(camera.workHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, EffectState.mode);
        assertEquals(1f, camera.proControlsLayout.getAlpha(), 0f);
        assertEquals(View.GONE, camera.hdrButton.getVisibility());
        assertEquals(0f, camera.findViewById(R.id.iv_blur_mask).getAlpha(), 0f);
        // The switch (resetFlash) turns tilt-shift off and gives the blur button its off icon.
        assertFalse(camera.tiltShiftLine);
        assertEquals(R.drawable.ic_tilt_shift_off, shadowOf(camera.blurButton.getDrawable()).getCreatedFromResId());

        // A tap on the mode strip's video label: the mode's views, its camera restart on the work
        // thread and its last steps.
        View label = camera.indicatorView.videoText;
        float x = label.getLeft() + label.getWidth() / 2f - camera.cameraScroller.getScrollX();
        long now = SystemClock.uptimeMillis();
        camera.cameraScroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        camera.cameraScroller.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(camera.workHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(camera.workHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, EffectState.mode);
        assertTrue(CoolCameraApplication.isVideoMode);
        assertEquals(R.drawable.ic_record, shutterIcon());
        assertEquals(View.VISIBLE, camera.speedButton.getVisibility());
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

    /**
     * Starts a long-press recording in video: the shutter's press, then CameraPreviewHost.startRecording's
     * steps after its package check. Gives a preview frame (the whole input of the device's H.264 encoder).
     */
    private byte[] startLongPressRecording() throws Exception {
        // The device's microphone gives its sound as it comes (Robolectric's gives it at once).
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int size, boolean blocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        switchToVideo();
        View shutter = camera.takePhotoButton;
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                shutter.getWidth() / 2f, shutter.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // CameraPreviewHost.startRecording stops at its package check; these are its steps after
        // it, on the VideoRecorder branch that it takes (useMuxerRecorder is set nowhere).
        CameraPreviewHost host = camera.previewController;
        GLRender renderer = host.renderer;
        host.recordStartTime = System.currentTimeMillis();
        renderer.videoPath = camera.photoSaver.getSaveDirectory().getAbsolutePath() + File.separator + PhotoNames.newVideoFileName();
        camera.prepareRecording();
        VideoRecorder.outputPath = renderer.mediaStorePath;
        VideoRecorder.setFrontFacing(renderer.frontCamera);
        VideoRecorder.setOrientation(camera.filterRenderer.screenState);
        VideoRecorder.prepare();
        VideoRecorder.recording = true;
        VideoRecorder.recorder.start();
        LocalBroadcastManager.getInstance(camera).sendBroadcast(new Intent("enable_pause_record_video"));
        shadowOf(Looper.getMainLooper()).idle();

        android.hardware.Camera.Size size = host.cameraManager.camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(frame.length, frame.length, (in, out) -> out.put(in)));
        Thread.sleep(100);
        return frame;
    }

    /** Gives the device's preview frames filled with value, 30 ms apart. */
    private void giveFrames(byte[] frame, int value, int count) throws InterruptedException {
        Arrays.fill(frame, (byte) value);
        for (int i = 0; i < count; i++) {
            shadowOf(camera.previewController.cameraManager.camera).invokePreviewCallback(frame);
            Thread.sleep(30);
        }
    }

    /** CameraPreviewHost.stopRecording's steps after its package check; gives the review screen's start. */
    private Intent stopRecording() throws InterruptedException {
        LocalBroadcastManager.getInstance(camera).sendBroadcast(new Intent("end_record_video"));
        camera.glRender.stopRecording();
        Intent review = null;
        for (int i = 0; i < 50 && review == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return review;
    }

    @Test
    public void aLongPressRecordsThePreviewIntoAVideoFileWhichOpensInTheReviewScreen() throws Exception {
        try {
            byte[] frame = startLongPressRecording();
            // In video the long press records (message 275), not the burst.
            assertTrue(CoolCameraApplication.isLongPressRecording);
            assertFalse(CoolCameraApplication.isContinuousShooting);
            assertEquals(View.VISIBLE, camera.progressBar.getVisibility());
            giveFrames(frame, 100, 3);
            Intent review = stopRecording();

            File video = new File(camera.glRender.videoPath);
            assertEquals(CoolCameraShowVideoActivity.class.getName(), review.getComponent().getClassName());
            assertEquals(video.getAbsolutePath(), review.getStringExtra("saved_media_file"));
            assertTrue(review.getIntExtra("video_time", -1) < 10);
            assertFalse(CoolCameraApplication.isVideoSaving);
            // Robolectric's encoders and muxer write the samples as they get them: the frames are
            // in the file beside the (silent) sound.
            byte[] written = Files.readAllBytes(video.toPath());
            assertTrue(IntStream.range(0, written.length).filter(i -> written[i] == 100).count() >= frame.length);
            CoolCameraShowVideoActivity screen = Robolectric.buildActivity(CoolCameraShowVideoActivity.class, review).setup().get();
            assertEquals(video.getAbsolutePath(), screen.videoPath);
        } finally {
            CoolCameraApplication.isLongPressRecording = false;
            VideoRecorder.recording = false;
        }
    }

    @Test
    public void theGalleryThumbnailPausesTheRecordingWhoseFileLeavesOutThePause() throws Exception {
        try {
            TimedMuxer.frameTimes.clear();
            byte[] frame = startLongPressRecording();
            giveFrames(frame, 100, 3);
            camera.galleryThumbnail.performClick();
            assertTrue(EncoderPauseState.paused);
            giveFrames(frame, 50, 3);
            Thread.sleep(400);
            camera.galleryThumbnail.performClick();
            assertFalse(EncoderPauseState.paused);
            giveFrames(frame, 100, 3);
            Intent review = stopRecording();

            byte[] written = Files.readAllBytes(new File(review.getStringExtra("saved_media_file")).toPath());
            assertEquals(0, IntStream.range(0, written.length).filter(i -> written[i] == 50).count());
            assertTrue(IntStream.range(0, written.length).filter(i -> written[i] == 100).count() >= 4 * frame.length);
            // The frames' times go on across the pause (30 ms apart; the pause lasted over 400 ms).
            for (int i = 1; i < TimedMuxer.frameTimes.size(); i++) {
                assertTrue(TimedMuxer.frameTimes.get(i) - TimedMuxer.frameTimes.get(i - 1) < 300_000);
            }
        } finally {
            CoolCameraApplication.isLongPressRecording = false;
            VideoRecorder.recording = false;
            CoolCameraMainActivity.pauseRecordEnabled = false;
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
    public void aLongPressOfTheShutterKeepsTheBurstFramesWhichTheViewerOfTheirPhotoOpensInTheBurstScreen() throws Exception {
        MotionEvent down = holdShutter();
        android.hardware.Camera device = camera.previewController.cameraManager.camera;
        android.hardware.Camera.Size size = device.getParameters().getPreviewSize();
        for (int i = 0; i < 3; i++) {
            shadowOf(device).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        }
        assertEquals("3", camera.burstCountText.getText().toString());
        Thread.sleep(300);
        camera.takePhotoButton.dispatchTouchEvent(MotionEvent.obtain(down.getDownTime(), down.getDownTime() + 1000, MotionEvent.ACTION_UP, down.getX(), down.getY(), 0));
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

        // The last frame went to the gallery as burst_<ms>.jpg, the newest photo, which the gallery
        // thumbnail opens in the viewer (its click stops at the package check: its Intent is used).
        File frames = bursts[0];
        String photo = ShadowMediaScannerConnection.getSavedPaths().stream()
                .filter(path -> path.endsWith("/" + frames.getName() + ".jpg")).findFirst().get();
        ImagePathList.setPaths(new ArrayList<>(Collections.singletonList(photo)));
        Intent open = new Intent(camera, ShowProductionImageActivity.class)
                .putExtra("select_image_from_where", "select_image_from_main").putExtra("select_position", 0);
        ShowProductionImageActivity viewer = Robolectric.buildActivity(ShowProductionImageActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, viewer.burstButton.getVisibility());
        viewer.burstButton.performClick();
        Intent started = shadowOf(viewer).getNextStartedActivity();
        assertEquals(BurstActivity.class.getName(), started.getComponent().getClassName());
        BurstActivity burst = Robolectric.buildActivity(BurstActivity.class, started).setup().get();
        assertEquals(3, burst.imageList.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(new File(frames, (i + 1) + ".jpg").getAbsolutePath(), burst.photoPaths.get(i));
        }
    }

    /** The shutter's finger stays down until the burst starts; gives its down event. */
    private MotionEvent holdShutter() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View shutter = camera.takePhotoButton;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shutter.getWidth() / 2f, shutter.getHeight() / 2f, 0);
        shutter.dispatchTouchEvent(down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(CoolCameraApplication.isContinuousShooting);
        return down;
    }

    @Test
    public void eachFrameOfABurstKeepsItsOwnPicture() {
        try {
            holdShutter();
            android.hardware.Camera device = camera.previewController.cameraManager.camera;
            android.hardware.Camera.Size size = device.getParameters().getPreviewSize();
            // The camera fills its one callback buffer again for every frame.
            byte[] buffer = new byte[size.width * size.height * 3 / 2];
            for (int value = 1; value <= 3; value++) {
                Arrays.fill(buffer, (byte) value);
                shadowOf(device).invokePreviewCallback(buffer);
            }
            for (int i = 0; i < 3; i++) {
                assertEquals(i + 1, CoolCameraApplication.yuvImages.get(i).getYuvData()[0]);
            }
        } finally {
            CoolCameraApplication.isContinuousShooting = false;
        }
    }

    @Test
    public void afterABackShotIsSavedThePreviewsSwipeSwitchesTheModeAgain() throws Exception {
        CoolCameraMainActivityTest.press(camera.takePhotoButton);
        CoolCameraMainActivityTest.waitForPhotos(camera.photoSaver.getSaveDirectory());
        // The saving thread's last step, the photo's save, ends on the main thread.
        for (int i = 0; i < 20 && camera.isSaving; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        switchToVideo();
        assertEquals(0, EffectState.mode);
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

    @Test
    public void theProPanelStaysInSightAfterTheCameraSwitch() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        swipe(camera.glRootView, 300, 100, 2000);
        shadowOf(camera.workHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View panel = camera.findViewById(R.id.pro_mode);
        assertEquals(View.VISIBLE, panel.getVisibility());

        app.camera.capture.ClickDebouncer.lastClickTime = 0;
        camera.switchCameraButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(camera.glRender.frontCamera);
        assertEquals(1f, panel.getAlpha(), 0f);
    }
}
