package com.camera.function.main.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.gallery.imageselector.ImageSelectorActivityTest.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import app.ads.AdManager;
import app.camera.core.main.db.DatabaseManager;
import app.camera.capture.ClickDebouncer;
import camera.os.cam.editor.R;
import com.camera.function.main.filter.helper.FilterType;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CoolCameraMainActivityTest.DeviceCamera.class)
public class CoolCameraMainActivityTest {

    /** The device's camera: the picture it takes is the frame that the test sets. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        static byte[] frame;
        /** Whether the camera reports an exposure lock (HDR's bracketed burst needs one). */
        static boolean exposureLock;
        /** Whether the camera lists no video sizes apart from its preview sizes, as some devices do. */
        static boolean withoutVideoSizes;

        /** The device's video sizes, beside Robolectric's preview and picture sizes. */
        @Implementation
        @Override
        protected Camera.Parameters getParameters() {
            Camera.Parameters parameters = super.getParameters();
            if (parameters.get("video-size-values") == null) {
                parameters.set("video-size-values", "640x480,1280x720");
                parameters.set("zoom-supported", "true");
                parameters.set("max-zoom", "30");
                parameters.set("zoom", "0");
                parameters.set("zoom-ratios", "100,200,300");
            }
            parameters.set("auto-exposure-lock-supported", String.valueOf(exposureLock));
            if (withoutVideoSizes) {
                parameters.remove("video-size-values");
            }
            return parameters;
        }

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            if (shutter != null) {
                shutter.onShutter();
            }
            if (jpeg != null) {
                jpeg.onPictureTaken(frame, null);
            }
        }
    }

    /** The device's media store: the picker test's, newest row first, as a query by date_added gives it. */
    public static class MediaStoreRows extends Gallery {
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(0, values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }
    }

    /** The device's media scanner: a scanned photo becomes the media store's newest row. */
    @Implements(MediaScannerConnection.class)
    public static class DeviceMediaScanner extends ShadowMediaScannerConnection {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                ContentValues row = new ContentValues();
                row.put(MediaStore.Images.Media.DATA, path);
                row.put(MediaStore.Images.Media.DATE_ADDED, new File(path).lastModified() / 1000);
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            }
        }
    }

    private Application app;
    /** The camera screen that openCamera started, for the user leaving and coming back. */
    private ActivityController<CoolCameraMainActivity> screen;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // The broadcast manager is a singleton that would outlive an earlier test's camera screen.
        java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        AdManager.instance = null;
        ClickDebouncer.lastClickTime = 0;
        CoolCameraApplication.isRatio4x3 = true;
        CoolCameraApplication.isRatio1x1 = false;
        CoolCameraApplication.isRatioFull = false;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.RECORD_AUDIO);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        DeviceCamera.frame = jpeg.toByteArray();
        DeviceCamera.exposureLock = false;
        DeviceCamera.withoutVideoSizes = false;
    }

    /** Opens the camera as home's camera button does. */
    CoolCameraMainActivity openCamera() {
        CameraHomepageActivity home = Robolectric.buildActivity(CameraHomepageActivity.class).setup().get();
        home.lastSelectTime = 0;
        home.findViewById(R.id.btn_camera).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(CoolCameraMainActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(CoolCameraMainActivity.class, intent).setup();
        CoolCameraMainActivity camera = screen.get();
        // The device's GL surface is made, at its size (no GL thread runs here to make it).
        camera.glRender.onSurfaceCreated(null, null);
        camera.glRender.onSurfaceChanged(null, 40, 30);
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    /** Opens the camera and turns it to the front camera, whose preview gives a frame. */
    private CoolCameraMainActivity openFrontCamera() {
        CoolCameraMainActivity camera = openCamera();
        // The mode that the screen starts in is selected after its first half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        camera.switchCameraButton.performClick();
        // The preview's frame flips over, then the camera turns and the buttons follow it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Camera device = camera.previewController.cameraManager.camera;
        Camera.Size size = device.getParameters().getPreviewSize();
        shadowOf(device).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        // The renderer's surface comes up on its own thread; the screen flash waits for it.
        for (int i = 0; i < 500 && !camera.glRender.ready; i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
        }
        return camera;
    }

    /** A finger's tap in the middle of the view. */
    static void press(View view) {
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the shot's delayed steps and its saving thread run, for up to two seconds. */
    static void waitForPhotos(File folder) throws InterruptedException {
        for (int i = 0; i < 20 && photosIn(folder).length == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
    }

    /** Two fingers on the view's middle row, moving apart from span `from` to span `to`. */
    private static void pinch(View view, float from, float to) {
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(twoFingers(t, t, MotionEvent.ACTION_DOWN, 1, cx, cy, from));
        view.dispatchTouchEvent(twoFingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx, cy, from));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(twoFingers(t, t + 10 + 20 * i, MotionEvent.ACTION_MOVE, 2, cx, cy, from + (to - from) * i / 5));
        }
        view.dispatchTouchEvent(twoFingers(t, t + 130, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx, cy, to));
        view.dispatchTouchEvent(twoFingers(t, t + 140, MotionEvent.ACTION_UP, 1, cx, cy, to));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MotionEvent twoFingers(long down, long time, int action, int count, float cx, float cy, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = cx + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = cy;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static File[] photosIn(File folder) {
        File[] files = folder.listFiles(file -> file.isFile() && file.getName().endsWith(".jpg"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void theScreenOpensOnTheBackCamerasPreview() {
        CoolCameraMainActivity camera = openCamera();
        Camera device = camera.previewController.cameraManager.camera;
        assertNotNull(device);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(camera.previewController.cameraManager.previewing);
        assertTrue(camera.cameraReady);
        assertEquals(camera.previewContainer, camera.glRootView.getParent());
        // Once the camera is open, the pro mode settings' labels follow the stored settings.
        assertTrue(camera.settingsRefreshed);
    }

    @Test
    public void theScreenOpensThePreviewOnADeviceThatListsNoVideoSizes() {
        // Such a device's camera answers getSupportedVideoSizes() with null.
        DeviceCamera.withoutVideoSizes = true;
        CoolCameraMainActivity camera = openCamera();
        assertTrue(camera.previewController.cameraManager.previewing);
        assertTrue(camera.cameraReady);
        // The first open's scan of the camera's sizes is done once.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("first_get_picture_size", true));
    }

    @Test
    public void theExtensionsButtonHidesOnADeviceWithoutCameraExtensions() {
        CoolCameraMainActivity camera = openCamera();
        assertEquals(View.GONE, camera.extensionsButton.getVisibility());
    }

    @Test
    public void theShutterSavesThePictureInTheCameraFolder() throws Exception {
        CoolCameraMainActivity camera = openCamera();
        File folder = camera.photoSaver.getSaveDirectory();
        assertTrue(folder.getAbsolutePath().startsWith(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()));

        press(camera.takePhotoButton);
        waitForPhotos(folder);
        File[] photos = photosIn(folder);
        assertEquals(1, photos.length);
        // The back camera's picture, with no filter, mirror or stamp, is saved as the device gave it.
        assertArrayEquals(DeviceCamera.frame, Files.readAllBytes(photos[0].toPath()));
    }

    @Test
    @Config(shadows = DeviceMediaScanner.class)
    public void theShotShowsOnTheGalleryThumbnail() throws Exception {
        Gallery.rows.clear();
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        CoolCameraMainActivity camera = openCamera();

        press(camera.takePhotoButton);
        waitForPhotos(camera.photoSaver.getSaveDirectory());
        // The saving thread has the photo scanned, then the thumbnail reloaded.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // The device's red 40x30 picture, read at an eighth of its size.
        Bitmap thumbnail = ((BitmapDrawable) camera.galleryThumbnail.getDrawable()).getBitmap();
        assertEquals(5, thumbnail.getWidth());
        int pixel = thumbnail.getPixel(2, 2);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);
    }

    @Test
    public void aSecondPressCancelsTheSelfTimer() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("preference_timer", "2").apply();
        CoolCameraMainActivity camera = openCamera();
        File folder = camera.photoSaver.getSaveDirectory();

        press(camera.takePhotoButton);
        assertTrue(camera.isCaptureStateActive());
        // A press within a second of the last one is ignored as a double tap.
        Thread.sleep(1100);
        press(camera.takePhotoButton);
        assertFalse(camera.isCaptureStateActive());

        Thread.sleep(1500);
        waitForPhotos(folder);
        assertEquals(0, photosIn(folder).length);
    }

    @Test
    public void aTapOnThePreviewFocusesThereAndTheRingFollowsTheResult() {
        CoolCameraMainActivity camera = openCamera();
        View preview = camera.glRootView;
        ShadowCamera device = shadowOf(camera.previewController.cameraManager.camera);

        tap(preview, 100, 150);
        assertTrue(camera.previewController.tapFocusSet);
        assertEquals(100, camera.previewController.tapX);
        assertEquals(150, camera.previewController.tapY);
        assertEquals(1, camera.previewController.cameraManager.camera.getParameters().getFocusAreas().size());
        assertTrue(device.hasRequestedAutoFocus());
        assertEquals(0, camera.previewController.focusState);

        device.invokeAutoFocusCallback(true, camera.previewController.cameraManager.camera);
        assertEquals(1, camera.previewController.focusState);
    }

    @Test
    public void twoFingersSpreadingOnThePreviewZoomIn() {
        CoolCameraMainActivity camera = openCamera();
        View preview = camera.glRootView;

        pinch(preview, 100, 300);
        assertTrue(camera.previewController.cameraManager.camera.getParameters().getZoom() > 0);
        assertTrue(camera.previewController.cameraManager.zoom_factor > 0);

        // The pinch's last finger up is no tap, but the next tap focuses again.
        assertFalse(camera.previewController.tapFocusSet);
        tap(preview, 100, 150);
        assertTrue(camera.previewController.tapFocusSet);
    }

    @Test
    public void theSwitchButtonTurnsToTheFrontCameraAndBack() {
        CoolCameraMainActivity camera = openFrontCamera();
        assertTrue(camera.glRender.frontCamera);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(camera.previewController.cameraManager.isFrontFacing());
        assertEquals(View.VISIBLE, camera.ledButton.getVisibility());
        assertEquals(View.INVISIBLE, camera.flashButton.getVisibility());
        assertEquals(View.GONE, camera.blurView.getVisibility());

        ClickDebouncer.lastClickTime = 0;
        camera.switchCameraButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(camera.glRender.frontCamera);
        assertEquals(View.VISIBLE, camera.flashButton.getVisibility());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFrontCamerasShotIsSavedMirroredAsTheSettingSays() throws Exception {
        CoolCameraMainActivity camera = openFrontCamera();
        // The front camera gets a preview frame: an NV21 frame, dark but for its top left quarter.
        Camera device = camera.previewController.cameraManager.camera;
        Camera.Size size = device.getParameters().getPreviewSize();
        byte[] preview = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(preview, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                preview[y * size.width + x] = (byte) (x < size.width / 2 && y < size.height / 2 ? 235 : 16);
            }
        }
        shadowOf(device).invokePreviewCallback(preview);
        File folder = camera.photoSaver.getSaveDirectory();
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "os14 camera"), folder);

        Bitmap mirrored = shoot(camera, folder);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("preference_f_camera_mirror", false).commit();
        Bitmap plain = shoot(camera, folder);
        int w = plain.getWidth();
        int h = plain.getHeight();
        assertEquals(w, mirrored.getWidth());
        // One is the other flipped left to right, and the bright corner changes sides.
        int changed = 0;
        for (int y = h / 8; y < h; y += h / 4) {
            for (int x = w / 8; x < w; x += w / 4) {
                assertEquals(Color.red(plain.getPixel(x, y)), Color.red(mirrored.getPixel(w - 1 - x, y)), 24);
                changed += Math.abs(Color.red(plain.getPixel(x, y)) - Color.red(mirrored.getPixel(x, y))) > 150 ? 1 : 0;
            }
        }
        assertTrue(changed > 0);
    }

    /** The user leaves the camera screen and comes back to it. */
    private void leaveAndComeBack() {
        screen.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Presses the shutter and gives back the one photo that it saves, which it then removes. */
    private static Bitmap shoot(CoolCameraMainActivity camera, File folder) throws InterruptedException {
        ClickDebouncer.lastClickTime = 0;
        press(camera.takePhotoButton);
        waitForPhotos(folder);
        File[] photos = photosIn(folder);
        assertEquals(1, photos.length);
        Bitmap photo = BitmapFactory.decodeFile(photos[0].getPath());
        assertTrue(photos[0].delete());
        return photo;
    }

    @Test
    public void theFilterButtonShowsTheFilterListAndASecondTapTheControls() {
        CoolCameraMainActivity camera = openCamera();
        camera.filterButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, camera.filterList.getVisibility());
        assertEquals(View.INVISIBLE, camera.galleryThumbnail.getVisibility());

        camera.filterButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, camera.galleryThumbnail.getVisibility());
    }

    @Test
    public void theHomeButtonGoesBackToTheHomeScreen() {
        CoolCameraMainActivity camera = openCamera();
        camera.homepageButton.performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(CameraHomepageActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void theZoomButtonsSetTheLensZoom() {
        CoolCameraMainActivity camera = openCamera();
        Camera device = camera.previewController.cameraManager.camera;

        camera.rearZoom2xIcon.performClick();
        assertEquals(15, device.getParameters().getZoom());
        camera.rearZoom3xIcon.performClick();
        assertEquals(30, device.getParameters().getZoom());
    }

    @Test
    public void theRatioButtonCyclesFullScreenSquareAndFourThree() {
        CoolCameraMainActivity camera = openCamera();

        camera.ratioButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(CoolCameraApplication.isRatioFull);
        camera.ratioButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(CoolCameraApplication.isRatio1x1);
        camera.ratioButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(CoolCameraApplication.isRatio4x3);
        assertFalse(CoolCameraApplication.isRatioFull || CoolCameraApplication.isRatio1x1);
    }

    @Test
    public void theBackCamerasFlashIsTheStoredFlashMode() {
        // The flash button (behind its package check) stores its choice here.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("preference_flash", "flash_on").commit();
        CoolCameraMainActivity camera = openCamera();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.previewController.cameraManager.camera.getParameters().getFlashMode());
    }

    @Test
    public void theStoredFrontFlashLightsTheScreenForAShotAndLedModeShowsTheExposureBar() {
        // The front LED button (behind its package check) stores its mode here.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("preference_front_flash", "front_flash_on").commit();
        CoolCameraMainActivity camera = openFrontCamera();
        // The user leaves the screen and comes back: the front camera's stored mode is applied.
        leaveAndComeBack();
        assertTrue(camera.glRender.frontCamera);
        assertTrue(CoolCameraApplication.frontFlashEnabled);

        // The screen lights before the shot is saved, and a fast save ends the light within one idle:
        // the main looper runs one task at a time until the light is seen.
        long now = SystemClock.uptimeMillis();
        camera.takePhotoButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        camera.takePhotoButton.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        for (int i = 0; i < 100 && camera.whiteScreenView.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(View.VISIBLE, camera.whiteScreenView.getVisibility());
        assertEquals(1f, camera.getWindow().getAttributes().screenBrightness, 0f);

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("preference_front_flash", "front_led_on")
                .putInt("front_camera_exposure", 9).commit();
        leaveAndComeBack();
        assertFalse(CoolCameraApplication.frontFlashEnabled);
        assertTrue(camera.ledButton.isSelected());
        assertEquals(View.VISIBLE, camera.exposureSeekBar.getVisibility());
        assertEquals(View.INVISIBLE, camera.zoomLensLayout.getVisibility());
        // The stored exposure is a step above the camera's minimum (-6 here).
        assertEquals(3, camera.previewController.cameraManager.camera.getParameters().getExposureCompensation());
    }

    @Test
    public void theScreenFlashGoesOffAndTheBrightnessComesBackWhenTheFrontShotEnds() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("preference_front_flash", "front_flash_on").commit();
        CoolCameraMainActivity camera = openFrontCamera();
        leaveAndComeBack();
        shoot(camera, camera.photoSaver.getSaveDirectory());
        assertEquals(View.GONE, camera.whiteScreenView.getVisibility());
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, camera.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void aFrontShotThatCannotBeSavedShowsTheErrorAndTheScreenFlashGoesOff() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("preference_front_flash", "front_flash_on").commit();
        CoolCameraMainActivity camera = openFrontCamera();
        leaveAndComeBack();
        // A file stands where the chosen save folder should be, so no photo can be written there.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("preference_save_location", "Mine").commit();
        File folder = camera.photoSaver.getSaveDirectory();
        assertTrue(folder.createNewFile());
        ClickDebouncer.lastClickTime = 0;
        press(camera.takePhotoButton);
        waitForPhotos(folder);
        assertEquals(camera.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, camera.whiteScreenView.getVisibility());
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, camera.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void theFrontShotsGalleryCopyGoesToTheSaveFolderChosenInTheSettings() throws Exception {
        CoolCameraSettingsActivityTest.chooseMine(new CoolCameraSettingsActivityTest().open());
        CoolCameraMainActivity camera = openFrontCamera();
        shoot(camera, camera.photoSaver.getSaveDirectory());
        // The shot's copy is the newest row added to the media store.
        java.util.List<ShadowContentResolver.InsertStatement> rows = shadowOf(app.getContentResolver()).getInsertStatements();
        assertEquals("DCIM/Mine/", rows.get(rows.size() - 1).getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
    }

    @Test
    public void theSelfTimersCountdownShowsOverThePreview() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("preference_timer", "90").apply();
        CoolCameraMainActivity camera = openCamera();
        press(camera.takePhotoButton);

        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        camera.previewController.canvasView.draw(canvas);
        // The seconds left (from a minute up as h:mm:ss), not the timer's setting "90".
        assertEquals(1, shadowOf(canvas).getTextHistoryCount());
        assertTrue(shadowOf(canvas).getDrawnTextEvent(0).text.startsWith("0:01:"));
    }

    @Test
    public void aSavedFilterStaysListedOnceWhenTheStoreFinishesDownloads() throws Exception {
        // A saved filter, as the camera's filter table keeps it: the list shows it on its third
        // row, above its own row among the built-in filters.
        FilterType saved = FilterType.values()[10];
        ContentValues row = new ContentValues();
        row.put("filter_type_name", saved.name());
        SQLiteDatabase db = DatabaseManager.getInstance(app).getWritableDatabase();
        db.insert("filter_table", null, row);
        try {
            CoolCameraMainActivity camera = openCamera();
            // The filter store tells the camera of each finished download: the table is read again.
            for (int download = 0; download < 2; download++) {
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(camera)
                        .sendBroadcast(new Intent("all_download_successful"));
                shadowOf(Looper.getMainLooper()).idle();
                camera.dbExecutor.submit(() -> { }).get();
                shadowOf(Looper.getMainLooper()).idle();
                java.util.List<FilterType> listed = camera.filterAdapter.filterTypes;
                assertEquals(saved, listed.get(2));
                assertEquals(FilterType.values()[2], listed.get(3));
                assertEquals(2, java.util.Collections.frequency(listed, saved));
            }
        } finally {
            db.delete("filter_table", null, null);
        }
    }
}
