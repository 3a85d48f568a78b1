/*
 * Drives the CameraX preview screen under Robolectric against two fake camera2 devices: a back and
 * a front camera, each with 640x480 and 320x240 streams and a 4x digital zoom. Each test reaches
 * the screen the way the main camera screen's extensions button does and waits for CameraX to
 * bind. It then presses buttons or feeds gesture events, and checks which use cases the shared
 * process camera provider holds bound, the lens facing, the icons and the zoom ratio. The
 * process-wide provider is shut down before and after each test, so the next test rebuilds it over
 * freshly registered cameras.
 */
package com.camera.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Size;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import com.camera.core.ui.ExtensionsButtonClickListener;
import com.image.singleselector.ImageProductionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.time.Duration;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import camera.os.cam.editor.R;

@RunWith(RobolectricTestRunner.class)
public class CameraXPreviewActivityTest {

    /** The device's back and front cameras as camera2 lists them, with a few sizes of each stream. */
    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Index i becomes the camera id, so id "0" is the back camera and id "1" the front, which
        // is what the lens-facing assertions below compare against.
        int[] facing = {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT};
        for (int i = 0; i < facing.length; i++) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics device = shadowOf(characteristics);
            device.set(CameraCharacteristics.LENS_FACING, facing[i]);
            device.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
            // The 4x maximum set here is what the zoom test reads back as maxZoomRatio.
            device.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
            device.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
            StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
            // The stream formats as the device lists them: JPEG (blob), private and YUV.
            for (int format : new int[] {0x21, 0x22, 0x23}) {
                sizes.addOutputSize(format, new Size(640, 480)).addOutputSize(format, new Size(320, 240));
            }
            device.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
            shadowOf(manager).addCamera(String.valueOf(i), characteristics);
        }
        // Run here as well as after each test, so a provider left by an earlier test class is
        // dropped and CameraX enumerates the cameras just added.
        shutDownCameraX();
    }

    /** CameraX keeps one provider for the process; it is made again with this test's cameras. */
    @After
    public void shutDownCameraX() throws Exception {
        Future<Void> done = ProcessCameraProvider.shutdown();
        // The main looper is idled before waiting so that shutdown steps posted to it can run; a
        // shutdown still unfinished after 5 s fails the test with a timeout.
        shadowOf(Looper.getMainLooper()).idle();
        done.get(5, TimeUnit.SECONDS);
    }

    /** Opens the screen with the intent that the camera's extensions button sends. */
    private CameraXPreviewActivity open() throws InterruptedException {
        CoolCameraMainActivity camera = Robolectric.buildActivity(CoolCameraMainActivity.class).get();
        new ExtensionsButtonClickListener(camera).onClick(null);
        // The main activity is only constructed, not set up, and its started intent is captured
        // rather than launched, then replayed into the screen under test.
        Intent intent = shadowOf(camera).getNextStartedActivity();
        assertNotNull(intent);
        CameraXPreviewActivity screen = Robolectric.buildActivity(CameraXPreviewActivity.class, intent).setup().get();
        // CameraX starts on its own thread; the screen binds once it has.
        for (int i = 0; i < 50 && screen.camera == null; i++) {
            // Each round sleeps 100 ms of real time for the CameraX thread, then runs what it
            // posted to the main looper; after 50 rounds, about 5 s, the screen is returned even
            // if camera is still null.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    private static int icon(ImageView view) {
        // Gives the resource id the view's drawable was inflated from, so icons can be compared
        // with R.drawable constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensFromTheExtensionsButtonWithItsPreviewBoundToTheBackCamera() throws Exception {
        CameraXPreviewActivity screen = open();
        assertFalse(screen.isFinishing());
        assertSame(screen.findViewById(R.id.previewView), screen.previewView);
        assertEquals(PreviewView.class, screen.previewView.getClass());
        // No extender_values in the intent: bokeh, which this device lacks, so the plain capture binds.
        assertEquals(1, screen.extenderMode);
        assertNotNull(screen.camera);
        assertTrue(screen.cameraProvider.isBound(screen.preview));
        assertTrue(screen.cameraProvider.isBound(screen.imageCapture));
        assertEquals(CameraCharacteristics.LENS_FACING_BACK, (int) screen.cameraInfo.getLensFacing());
    }

    @Test
    public void flashCyclesOnAutoOffAndEachStepRebindsTheCapture() throws Exception {
        CameraXPreviewActivity screen = open();
        // From the screen's initial flash mode, three presses are expected to give auto, off, then
        // on, each press replacing imageCapture with a new bound instance carrying that mode.
        int[] modes = {ImageCapture.FLASH_MODE_AUTO, ImageCapture.FLASH_MODE_OFF, ImageCapture.FLASH_MODE_ON};
        int[] icons = {R.drawable.ic_flashx_auto, R.drawable.ic_flashx_off, R.drawable.ic_flashx_on};
        for (int i = 0; i < modes.length; i++) {
            ImageCapture before = screen.imageCapture;
            screen.flashButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(icons[i], icon(screen.flashButton));
            assertNotSame(before, screen.imageCapture);
            assertEquals(modes[i], screen.imageCapture.getFlashMode());
            assertTrue(screen.cameraProvider.isBound(screen.imageCapture));
        }
    }

    @Test
    public void anExtensionThatTheDeviceLacksFallsBackToThePlainCaptureAndSwitchingTurnsToTheFrontCamera() throws Exception {
        CameraXPreviewActivity screen = open();
        // Night mode is chosen directly with a null view; extenderMode becomes 3, and with no
        // extensions on the fake device the plain image capture is what stays bound.
        screen.onSelectNight(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, screen.extenderMode);
        assertTrue(screen.cameraProvider.isBound(screen.imageCapture));

        // No looper idle follows the switch, so the assertions expect onChangeGo to have rebound
        // on the front camera before it returns.
        screen.onChangeGo(null);
        assertFalse(screen.useBackCamera);
        assertEquals(CameraCharacteristics.LENS_FACING_FRONT, (int) screen.cameraInfo.getLensFacing());
        assertTrue(screen.cameraProvider.isBound(screen.imageCapture));
    }

    @Test
    public void videoModeBindsTheVideoCaptureAndTheShutterStartsAndStopsARecording() throws Exception {
        CameraXPreviewActivity screen = open();
        // Entering video mode swaps imageCapture out for videoCapture in the bound set; the
        // shutter then toggles isRecording, and the capture button's icon tracks each state.
        screen.recordVideoButton.performClick();
        assertTrue(screen.isVideoMode);
        assertTrue(screen.cameraProvider.isBound(screen.videoCapture));
        assertFalse(screen.cameraProvider.isBound(screen.imageCapture));
        assertEquals(R.drawable.ic_take_photo, icon(screen.recordVideoButton));

        screen.captureButton.performClick();
        assertTrue(screen.isRecording);
        assertEquals(R.drawable.ic_take_photo_pressed, icon(screen.captureButton));
        screen.captureButton.performClick();
        assertFalse(screen.isRecording);
        assertEquals(R.drawable.ic_record, icon(screen.captureButton));
    }

    @Test
    public void inVideoModeTheFlashAndTheCameraSwitchKeepTheVideoCaptureBound() throws Exception {
        CameraXPreviewActivity screen = open();
        screen.recordVideoButton.performClick();
        // The flash press, which in photo mode rebinds a new image capture, must here leave the
        // video capture bound instead.
        screen.flashButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.cameraProvider.isBound(screen.videoCapture));
        assertFalse(screen.cameraProvider.isBound(screen.imageCapture));

        screen.onChangeGo(null);
        assertEquals(CameraCharacteristics.LENS_FACING_FRONT, (int) screen.cameraInfo.getLensFacing());
        assertTrue(screen.cameraProvider.isBound(screen.videoCapture));
        assertFalse(screen.cameraProvider.isBound(screen.imageCapture));
    }

    /** Two fingers on the preview, (100, 100) and (100, 100 + span). */
    private static MotionEvent pinch(float span) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = 100;
            at[i].y = 100 + i * span;
        }
        // After the pointer arrays come meta state 0, button state 0, x and y precision 1, device
        // id 0, edge flags 0, source 0 and flags 0; with span 0 both fingers sit on (100, 100).
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float zoomAfter(CameraXPreviewActivity screen, CameraXPreviewActivity.ZoomGestureListener zoom, float span)
            throws InterruptedException {
        // The first event is always a 100 px pinch and the second has the given span, so each call
        // is one move from a 100 px start; the sleep and idle let the asynchronous zoom change
        // land in zoomState before it is read.
        zoom.onScroll(pinch(100), pinch(span), 0, 0);
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.zoomState.getValue().getZoomRatio();
    }

    @Test
    public void twoFingersZoomOneStepForEachMoveOfMoreThanTenPixelsWithinTheCamerasRange() throws Exception {
        CameraXPreviewActivity screen = open();
        CameraXPreviewActivity.ZoomGestureListener zoom = screen.new ZoomGestureListener();
        // 4 is the SCALER_AVAILABLE_MAX_DIGITAL_ZOOM given to each device in setUp.
        assertEquals(4f, screen.maxZoomRatio, 0);
        // The first move only sets the baseline; a move of 5 px is not a step.
        assertEquals(1f, zoomAfter(screen, zoom, 100), 0);
        assertEquals(1f, zoomAfter(screen, zoom, 105), 0);
        // A spread to 120 is more than ten pixels past both earlier spans, so one 0.1 step gives
        // 1.1; closing back to 100 is a 20 px move the other way and steps down to 1.0.
        assertEquals(1.1f, zoomAfter(screen, zoom, 120), 0.001);
        assertEquals(1f, zoomAfter(screen, zoom, 100), 0.001);
    }

    @Test
    public void aTapShowsTheFocusRingForSixHundredMilliseconds() throws Exception {
        CameraXPreviewActivity screen = open();
        // pinch(0) puts both pointers on (100, 100), which serves here as a single tap point.
        screen.new ZoomGestureListener().onSingleTapUp(pinch(0));
        PopupWindow ring = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ring.isShowing());
        assertEquals(R.drawable.ic_focus_view, icon((ImageView) ring.getContentView()));
        // Advancing the paused main looper's clock by 600 ms runs the ring's delayed dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(ring.isShowing());
    }

    @Test
    public void theGalleryOpensThePickerWhenThereIsNoPhoto() throws Exception {
        CameraXPreviewActivity screen = open();
        // No photo has been taken in this test, so the gallery button is expected to start the
        // image picker.
        screen.galleryButton.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageProductionActivity.class.getName(), intent.getComponent().getClassName());
    }
}
