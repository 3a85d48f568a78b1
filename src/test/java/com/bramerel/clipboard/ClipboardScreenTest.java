/*
 * Robolectric tests of the clipboard collage screen: opening it, adding a photo, sticker icons,
 * the shape and crop screens, border, ratio and background panels, back handling, saving to the
 * gallery, and edit-mode output. The helpers write one-colour JPEG photos to the app's files
 * directory, start the screen the way the picker does, send taps and drags, and compare colours
 * within JPEG error; ClipboardDownloadTest reuses them. Each test first makes AsyncTasks run
 * inline and resets the screen's statics and the broadcast singleton, so nothing carries over
 * between tests. Results from other screens or from the home receiver come back through default
 * shared preferences and are taken up on pause and resume.
 */
package com.bramerel.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import app.clipboard.RoundedBorderDrawable;
import app.clipboard.sticker.StickerIcon;
import app.clipboard.sticker.StickerItem;

@RunWith(RobolectricTestRunner.class)
public class ClipboardScreenTest {
    @Before
    public void runTasksInline() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Statics outlive the activity, and editModeDoneWritesTheResultForTheEditor sets both of
        // them.
        ClipboardActivity.isEditMode = false;
        ClipboardActivity.cachedPreview = null;
        // The broadcast manager is a singleton that would outlive this test's application.
        java.lang.reflect.Field instance = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Clearing the private static instance makes the next getInstance build a manager bound to
        // the new application.
        instance.set(null, null);
    }

    /** A photo of one colour, written where the picker would find it. */
    public static String writePhoto(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The file name includes the signed colour int, so 0xFF3366CC becomes photo_-13408564.jpg,
        // and a second photo of the same colour overwrites the first.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo_" + color + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 is lossy, which is why colours are checked with assertColor
            // instead of exact equality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getAbsolutePath();
    }

    /** Starts the screen as the picker's from_homepage_clipboard branch does, and lets it load. */
    public static ActivityController<ClipboardActivity> startScreen(String path) {
        // A plain Activity calls start, as the picker would, so its started-activity record holds
        // the intent.
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        ClipboardActivity.start(picker, path);
        // When start refuses the path, nothing is recorded and this is null, which the empty-path
        // check in the first test relies on.
        Intent intent = shadowOf(picker).getNextStartedActivity();
        ActivityController<ClipboardActivity> controller = Robolectric.buildActivity(ClipboardActivity.class, intent).setup();
        // Loading is posted to the main looper, so idle lets the photo and sticker appear before
        // the test reads them.
        idle();
        return controller;
    }

    public static ClipboardActivity openScreen(int color) throws Exception {
        return startScreen(writePhoto(400, 300, color)).get();
    }

    /** Touches the view at (x, y) and lets go at (toX, toY). */
    public static void drag(android.view.View view, float x, float y, float toX, float toY) {
        // Each event uses down time 0 and meta state 0, with event times 0, 10 and 20 ms; equal
        // start and end points make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    public static RoundedBorderDrawable current(ClipboardActivity screen) {
        // This throws if no sticker is current or if its drawable is not a RoundedBorderDrawable.
        return (RoundedBorderDrawable) ((StickerItem) screen.stickerView.getCurrentSticker()).drawable;
    }

    /** The colours agree within JPEG's error on each channel. */
    public static void assertColor(int expected, int actual) {
        // The four shifts check blue, green, red and alpha in turn, each within 10; 0xFF3468CA
        // passes against 0xFF3366CC, and the hex of the actual value is the failure message.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(Integer.toHexString(actual), expected >>> shift & 0xFF, actual >>> shift & 0xFF, 10);
        }
    }

    public static StickerIcon icon(ClipboardActivity screen, int position) {
        screen.stickerView.setShowIcons(true);
        // Icons are shown and refreshed first so their positions match the current sticker before
        // they are looked up.
        screen.stickerView.refreshIcons();
        for (StickerIcon icon : screen.stickerView.icons) {
            if (icon.position == position) {
                return icon;
            }
        }
        throw new AssertionError("no icon " + position);
    }

    public static void idle() {
        // This runs every task due now on the main looper without moving the clock forward;
        // delayed work needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithThePhotoAsBackgroundAndSticker() throws Exception {
        ClipboardActivity screen = openScreen(0xFF3366CC);

        assertEquals("file_path", screen.sourcePath, screen.getIntent().getStringExtra("file_path"));
        assertNotNull(screen.mainImage.getDrawable());
        // The stored width equals the written photo's 400 pixels.
        assertEquals(400, screen.imageWidth);
        StickerItem sticker = (StickerItem) screen.stickerView.getCurrentSticker();
        assertNotNull(sticker);
        assertEquals(screen.originalBitmap.getWidth(), sticker.getWidth());
        assertTrue(screen.mainImage.getBitmapRect().width() > 0);

        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty path starts no screen and only shows the no_choose toast.
        ClipboardActivity.start(picker, "");
        assertEquals(null, shadowOf(picker).getNextStartedActivity());
        assertEquals(picker.getString(camera.os.cam.editor.R.string.no_choose), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addedPhotoBecomesASticker() throws Exception {
        ActivityController<ClipboardActivity> controller = startScreen(writePhoto(400, 300, 0xFF3366CC));
        ClipboardActivity screen = controller.get();
        // The receiver plays the home screen: on the clipboard_add_photo broadcast it writes the
        // picked photo's path under the key the screen reads on resume.
        android.content.BroadcastReceiver home = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("clipboard_add_photo_path", picked).apply();
            }
        };
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(screen)
                .registerReceiver(home, new android.content.IntentFilter("clipboard_add_photo"));
        // picked is read when the broadcast arrives, so it only needs to be set before the click.
        picked = writePhoto(120, 80, 0xFFFF0000);

        screen.btnAdd.performClick();
        idle();
        // Pause and resume make the screen read the path left in preferences.
        controller.pause().resume();
        idle();

        assertEquals(2, screen.stickerView.stickers.size());
        RoundedBorderDrawable added = (RoundedBorderDrawable) ((StickerItem) screen.stickerView.getCurrentSticker()).drawable;
        assertEquals(120, added.bitmap.getWidth());
        assertColor(0xFFFF0000, added.backupBitmap.getPixel(60, 40));
        // The key is removed once used, so a later resume won't add the photo again.
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(screen).getString("clipboard_add_photo_path", null));
    }

    /**
     * Field, not local, so the anonymous receiver can read the value assigned after it was
     * created.
     */
    public String picked;

    @Test
    public void stickerIconsFlipScaleAndDelete() throws Exception {
        ClipboardActivity screen = openScreen(0xFF3366CC);
        StickerItem sticker = (StickerItem) screen.stickerView.getCurrentSticker();
        float width = sticker.getMappedBound().width();

        // Icon positions as these tests use them: 0 deletes, 1 crops, 2 flips and 3 scales.
        StickerIcon flip = icon(screen, 2);
        drag(screen.stickerView, flip.x, flip.y, flip.x, flip.y);
        assertTrue(sticker.flipped);

        StickerIcon scale = icon(screen, 3);
        // Dragging the scale icon a quarter of the width and height inward is expected to halve
        // the width within 2 pixels, for example 400 to 200.
        drag(screen.stickerView, scale.x, scale.y, scale.x - width / 4, scale.y - sticker.getMappedBound().height() / 4);
        assertEquals(width * 0.5f, sticker.getMappedBound().width(), 2f);

        StickerIcon delete = icon(screen, 0);
        drag(screen.stickerView, delete.x, delete.y, delete.x, delete.y);
        assertTrue(screen.stickerView.stickers.isEmpty());
    }

    @Test
    public void shapeScreenCutsTheStickerToACircle() throws Exception {
        ActivityController<ClipboardActivity> controller = startScreen(writePhoto(400, 300, 0xFF3366CC));
        ClipboardActivity screen = controller.get();
        // A tap on the sticker shows the border menu, whose Shape button opens the shape screen.
        android.graphics.RectF bound = screen.stickerView.getCurrentSticker().getMappedBound();
        // A tap at the sticker's centre selects it and shows the border menu.
        drag(screen.stickerView, bound.centerX(), bound.centerY(), bound.centerX(), bound.centerY());
        assertEquals(android.view.View.VISIBLE, screen.borderMenuLayout.getVisibility());
        screen.menuShape.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClipboardShapeActivity.class.getName(), intent.getComponent().getClassName());
        ClipboardShapeActivity shapeScreen = Robolectric.buildActivity(ClipboardShapeActivity.class, intent).setup().get();
        idle();

        // The first shape item is the circle that the checks below expect.
        shapeScreen.itemLayout.getChildAt(0).performClick();
        shapeScreen.saveButton.performClick();
        idle();
        assertTrue(shapeScreen.isFinishing());
        // The shape screen returns its result through shared state that the clipboard screen reads
        // on resume.
        controller.pause().resume();
        idle();

        RoundedBorderDrawable shaped = (RoundedBorderDrawable) ((StickerItem) screen.stickerView.getCurrentSticker()).drawable;
        assertTrue(shaped.isNinePatch);
        // The corner pixel is fully transparent (0), while the centre keeps the photo's colour, as
        // a circle cut would leave them.
        assertEquals(0, shaped.bitmap.getPixel(0, 0));
        assertColor(0xFF3366CC, shaped.bitmap.getPixel(shaped.bitmap.getWidth() / 2, shaped.bitmap.getHeight() / 2));
    }

    @Test
    public void cropIconCropsTheStickerPictureAndKeepsItsBackup() throws Exception {
        ActivityController<ClipboardActivity> controller = startScreen(writePhoto(400, 300, 0xFF3366CC));
        ClipboardActivity screen = controller.get();
        Bitmap backup = current(screen).backupBitmap;
        // A 1:1 crop should leave a square as large as the shorter side.
        int side = Math.min(current(screen).bitmap.getWidth(), current(screen).bitmap.getHeight());
        StickerIcon crop = icon(screen, 1);
        drag(screen.stickerView, crop.x, crop.y, crop.x, crop.y);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.bramerel.cropandrotate.CropAndRotateActivity.class.getName(), intent.getComponent().getClassName());
        com.bramerel.cropandrotate.CropAndRotateActivity cropScreen = Robolectric.buildActivity(com.bramerel.cropandrotate.CropAndRotateActivity.class, intent).setup().get();
        // idleFor moves the looper clock on 500 ms so the crop screen's delayed setup runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));

        cropScreen.crop11Button.performClick();
        cropScreen.commitButton.performClick();
        idle();
        assertTrue(cropScreen.isFinishing());
        controller.pause().resume();
        idle();

        RoundedBorderDrawable cropped = current(screen);
        assertEquals(side, cropped.bitmap.getWidth());
        assertEquals(side, cropped.bitmap.getHeight());
        // The same backup object, not a copy, so a reset still returns to the uncropped picture.
        assertTrue(backup == cropped.backupBitmap);
        // The crop result path is cleared once the screen has taken it.
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(screen).getString("clipboard_scale_result_file_path", null));
    }

    @Test
    public void borderColourWidthCornerAndImage() throws Exception {
        ClipboardActivity screen = openScreen(0xFF3366CC);
        screen.btnBorder.performClick();
        idle();
        ClipboardBorderFragment border = screen.borderFragment;
        assertTrue(screen.isShapePanelOpen);

        // Position 6 with a hex colour without a leading '#' applies a colour border with defaults
        // of width 25 and corner radius 150.
        border.onSelected(6, "F44336");
        assertEquals(25, current(screen).borderWidth);
        assertEquals(150, current(screen).cornerRadius);
        assertEquals(0xFFF44336, current(screen).borderColor);
        // The seek bars map their progress straight onto border width and corner radius.
        border.borderSeekBar.setProgress(40);
        border.cornerSeekBar.setProgress(0);
        assertEquals(40, current(screen).borderWidth);
        assertEquals(0, current(screen).cornerRadius);

        // Position 4 with a photo path changes the border from a colour to that picture.
        border.onDeleted(4, writePhoto(50, 50, 0xFF00FF00));
        assertTrue(!current(screen).useColorBorder);
        assertColor(0xFF00FF00, current(screen).borderBitmap.getPixel(25, 25));
        border.commitButton.performClick();
        assertEquals(android.view.View.GONE, screen.borderFragmentLayout.getVisibility());
    }

    @Test
    public void ratioCropsTheBackground() throws Exception {
        ClipboardActivity screen = openScreen(0xFF3366CC);
        screen.btnScale.performClick();
        idle();
        // The ratio list's child 1 crops the background to a square and child 6 to 16:9, within
        // 0.02.
        screen.scaleFragment.ratioList.getChildAt(1).performClick();
        assertEquals(screen.originalBitmap.getHeight(), screen.originalBitmap.getWidth());
        screen.scaleFragment.ratioList.getChildAt(6).performClick();
        assertEquals(16f / 9f, screen.originalBitmap.getWidth() / (float) screen.originalBitmap.getHeight(), 0.02f);
    }

    @Test
    public void backgroundColoursWhiteTransparentAndDropper() throws Exception {
        ClipboardActivity screen = openScreen(0xFF3366CC);
        screen.btnBg.performClick();
        idle();
        ClipboardBgFragment bg = screen.bgFragment;

        // The background panel's positions: 4 takes a hex colour, 3 is white, 2 is transparent,
        // and 1 opens the colour dropper.
        bg.onSelected(4, "000000");
        assertColor(0xFF000000, screen.originalBitmap.getPixel(5, 5));
        bg.onDeleted(3, "");
        assertColor(0xFFFFFFFF, screen.originalBitmap.getPixel(5, 5));
        bg.onSelected(2, "");
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("is_select_transparent_bg", false));
        // Transparent mode is kept as a preference flag, and the preview pixel at (5, 5) shows as
        // 0xFFDDDDDD.
        assertColor(0xFFDDDDDD, screen.originalBitmap.getPixel(5, 5));

        bg.onSelected(1, "");
        assertEquals(android.view.View.VISIBLE, screen.pickColorLayout.getVisibility());
        // The dropper's colour is set directly instead of through touches, and commit applies it.
        screen.colorView.color = 0xFF00FF00;
        screen.pickColorCommit.performClick();
        assertEquals(android.view.View.GONE, screen.pickColorLayout.getVisibility());
        assertColor(0xFF00FF00, screen.originalBitmap.getPixel(5, 5));
    }

    @Test
    public void backClosesTheStickerMenuAndThenThePanelUnderIt() throws Exception {
        ClipboardActivity screen = openScreen(0xFF3366CC);
        android.graphics.RectF bound = screen.stickerView.getCurrentSticker().getMappedBound();
        // the on-screen back button
        screen.btnBg.performClick();
        idle();
        // The tap opens the sticker menu above the open background panel, so back has two layers
        // to close.
        drag(screen.stickerView, bound.centerX(), bound.centerY(), bound.centerX(), bound.centerY());
        assertEquals(android.view.View.VISIBLE, screen.borderMenuLayout.getVisibility());
        // The first back press closes only the sticker menu, and the second closes the panel under
        // it.
        screen.backButton.performClick();
        assertEquals(android.view.View.GONE, screen.borderMenuLayout.getVisibility());
        assertEquals(android.view.View.VISIBLE, screen.bgFragmentLayout.getVisibility());
        screen.backButton.performClick();
        idle();
        assertEquals(android.view.View.GONE, screen.bgFragmentLayout.getVisibility());
        // the back key
        screen.btnScale.performClick();
        idle();
        drag(screen.stickerView, bound.centerX(), bound.centerY(), bound.centerX(), bound.centerY());
        assertEquals(android.view.View.VISIBLE, screen.borderMenuLayout.getVisibility());
        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertEquals(android.view.View.VISIBLE, screen.scaleFragmentLayout.getVisibility());
        screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        idle();
        assertEquals(android.view.View.GONE, screen.scaleFragmentLayout.getVisibility());
        // Once both layers are closed, back does not go on to show an exit dialog or finish the
        // screen.
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void backgroundPhotoAndBlur() throws Exception {
        ActivityController<ClipboardActivity> controller = startScreen(writePhoto(400, 300, 0xFF3366CC));
        ClipboardActivity screen = controller.get();
        screen.btnBg.performClick();
        idle();
        // The path is written as the photo picker would write it, and the resume below takes it up
        // as the new background.
        PreferenceManager.getDefaultSharedPreferences(screen).edit()
                .putString("clipboard_replace_bg_photo_path", writePhoto(100, 100, 0xFFFF0000)).apply();
        controller.pause().resume();
        idle();
        assertColor(0xFFFF0000, screen.originalBitmap.getPixel(50, 50));

        Bitmap halves = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        halves.eraseColor(0xFFFFFFFF);
        // setPixels with stride 100 fills columns 0 to 99 of every row with zeros, so the left
        // half becomes transparent black and the right half stays white.
        halves.setPixels(new int[100 * 200], 0, 100, 0, 0, 100, 200);
        screen.originalBitmap = halves;
        screen.bgBlurSeekBar.setProgress(80);
        // setProgress does not fire onStopTrackingTouch, so the listener is called by hand to run
        // the blur.
        shadowOf(screen.bgBlurSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(screen.bgBlurSeekBar);
        // The blue channel at (25, 25) must land between black and white, showing that the blur
        // mixed in the white half.
        int edge = screen.previewBitmap.getPixel(25, 25) & 0xFF;
        assertTrue("blurred edge " + edge, edge > 40 && edge < 215);
    }

    @Test
    public void saveWritesThePictureToTheGalleryAndOpensSharing() throws Exception {
        ClipboardActivity screen = openScreen(0xFF3366CC);
        android.content.ContentResolver resolver = screen.getContentResolver();
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
        // Writes to the first inserted MediaStore image, id 1, are captured in memory so the saved
        // picture can be decoded.
        shadowOf(resolver).registerOutputStream(android.content.ContentUris.withAppendedId(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);

        screen.saveButton.performClick();
        ((app.common.base.save.SaveDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).confirmButton.performClick();
        // Moves the clock 400 ms so the delayed save and the share launch run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));

        Bitmap picture = android.graphics.BitmapFactory.decodeStream(new java.io.ByteArrayInputStream(saved.toByteArray()));
        // The saved picture matches the crop rectangle rounded to whole pixels.
        assertEquals(Math.round(screen.cropRect.width()), picture.getWidth());
        assertEquals(Math.round(screen.cropRect.height()), picture.getHeight());
        assertEquals("DCIM/os14 camera", shadowOf(resolver).getInsertStatements().get(0).getContentValues()
                .getAsString(android.provider.MediaStore.Images.Media.RELATIVE_PATH));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.base.common.ShareActivity", share.getComponent().getClassName());
        assertTrue(share.getStringExtra("extra_output").contains("os14 camera"));
    }

    @Test
    public void editModeDoneWritesTheResultForTheEditor() throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFFF0000);
        // Both statics must be set before the activity is built, because the screen takes its
        // photo from them instead of from an intent path.
        ClipboardActivity.isEditMode = true;
        ClipboardActivity.cachedPreview = photo;
        ClipboardActivity screen = Robolectric.buildActivity(ClipboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClipboardActivity.class)).setup().get();
        idle();
        assertEquals(android.view.View.VISIBLE, screen.doneButton.getVisibility());
        assertEquals(photo, screen.originalBitmap);
        // The photo came before the first layout: it is centred in the workspace all the same.
        android.graphics.RectF bound = screen.stickerView.getCurrentSticker().getMappedBound();
        assertEquals(screen.stickerView.getWidth() / 2f, bound.centerX(), 1f);
        assertEquals(screen.stickerView.getHeight() / 2f, bound.centerY(), 1f);

        screen.doneButton.performClick();
        // The done action finishes asynchronously, so this polls up to 100 times at 50 ms until
        // the screen is finishing.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(screen.isFinishing());
        String path = PreferenceManager.getDefaultSharedPreferences(screen).getString("clipboard_result_file_path", null);
        // In edit mode the result is always clipboard.png in the files directory, and its path is
        // left in preferences for the editor.
        assertEquals(new File(screen.getFilesDir(), "clipboard.png").getAbsolutePath(), path);
        assertEquals(Math.round(screen.cropRect.width()), android.graphics.BitmapFactory.decodeFile(path).getWidth());
    }
}
