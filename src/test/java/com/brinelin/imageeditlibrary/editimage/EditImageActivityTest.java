/*
 * Runs EditImageActivity under Robolectric against a solid 300x200 JPEG written before each test,
 * and checks what the editor shows, saves and passes to other screens. Every test enters through
 * start(), which builds the launch intent, drives the activity through setup and polls until
 * originalBitmap is set. waitFor and idle move the paused main looper forward so that posted and
 * delayed work can run. Tool tests use commit(), which opens a tool, taps an option, runs an extra
 * step, presses the confirm icon and waits for the menu to come back with a new bitmap. save()
 * captures the gallery write through a stream registered on the shadow content resolver. The two
 * download tests point the app at a MockWebServer through system properties and clear them in
 * finally.
 */
package com.brinelin.imageeditlibrary.editimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * NATIVE graphics mode makes Bitmap drawing, pixel reads, compress and decode produce real pixel
 * values, and every colour assertion here depends on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {
    /**
     * The application context. It supplies the files directory, the default shared preferences and
     * string resources for the toast checks.
     */
    private Context context;
    /**
     * The picked photo. setUp writes it, and writeHalves and the grey test overwrite it before
     * start() opens it.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The 300x200 size gives the 3:2 ratio that later tests check as 1.5.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // Tests compare against rgb(200, 40, 40) with a tolerance of about 8, because JPEG
        // compression shifts the channels slightly.
        bitmap.eraseColor(Color.rgb(200, 40, 40));
        photo = new File(context.getFilesDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** Starts the editor as startEdit does: action "null", the photo's path and the output path. */
    private EditImageActivity start() throws Exception {
        // The editor is launched with the literal action string "null", not a null action.
        Intent intent = new Intent(context, EditImageActivity.class);
        intent.setAction("null");
        intent.putExtra("file_path", photo.getAbsolutePath());
        // The (String) cast selects the String overload of putExtra, so the extra is present with
        // a null value; a bare null would be ambiguous between overloads.
        intent.putExtra("extra_output", (String) null);
        intent.putExtra("image_from_where", (String) null);
        // setup() takes the activity through create, start, resume and visible before the bitmap
        // check.
        ActivityController<EditImageActivity> controller = Robolectric.buildActivity(EditImageActivity.class, intent).setup();
        final EditImageActivity activity = controller.get();
        // originalBitmap is not guaranteed to be set when setup returns, so the helper polls until
        // the photo has loaded.
        waitFor(() -> activity.originalBitmap != null);
        return activity;
    }

    /**
     * Advances the main looper's clock by millis and runs every task posted or delayed within that
     * window.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Polls condition at most 200 times. Each round sleeps 10 ms of real time so background
     * threads can progress, then advances the looper 100 ms. That is about 2 s real and 20 s
     * simulated at most. The final assertTrue calls condition once more even when it already
     * passed, so the condition must be free of side effects.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(10);
            idle(100);
        }
        assertTrue(condition.call());
    }

    @Test
    public void opensOnThePickedPhoto() throws Exception {
        EditImageActivity activity = start();
        Bitmap shown = activity.originalBitmap;
        // The ratio check allows for scaling of the shown bitmap. Only the 3:2 shape must survive.
        assertEquals(3f / 2f, (float) shown.getWidth() / shown.getHeight(), 0.02f);
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertEquals(200, Color.red(pixel), 8);
        assertEquals(40, Color.green(pixel), 8);
        assertNotNull(activity.mainImageView.getDrawable());
        // The editor is expected to record the opened photo's path in default preferences under
        // edit_result_file_path.
        assertEquals(photo.getAbsolutePath(), PreferenceManager.getDefaultSharedPreferences(context).getString("edit_result_file_path", null));
    }

    @Test
    public void saveAsksForTheSizeThenWritesTheGalleryFileAndOpensTheShareScreen() throws Exception {
        EditImageActivity activity = start();
        Bitmap saved = save(activity);
        // The saved image is expected to have the original width, not the width of the on-screen
        // bitmap.
        assertEquals(activity.originalWidth, saved.getWidth());
        assertEquals(200, Color.red(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)), 8);
        // getNextStartedActivity removes the intent that save() only peeked at.
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The share screen is named by a string because its class is not referenced directly here.
        assertEquals("com.base.common.ShareActivity", share.getComponent().getClassName());
        assertEquals(activity.outputPath, share.getStringExtra("extra_output"));
    }

    /** Save, then the size dialog's confirm: the photo written to the gallery. */
    private static Bitmap save(EditImageActivity activity) throws Exception {
        // Collects whatever bytes the editor writes for the registered gallery URI.
        java.io.ByteArrayOutputStream written = new java.io.ByteArrayOutputStream();
        // The shadow resolver hands this stream back when the editor opens the Images URI with id
        // 1 for writing. Any other URI is not captured.
        shadowOf(activity.getContentResolver()).registerOutputStream(android.content.ContentUris.withAppendedId(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written);
        // bottomLabel acts as the save control and brings up the size dialog.
        activity.bottomLabel.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((app.common.base.save.SaveDialog) dialog).confirmButton.performClick();
        // Uses peek so the started intent stays queued for the caller to inspect.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // If nothing was written, decodeByteArray returns null and the caller's pixel reads fail.
        return android.graphics.BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
    }

    @Test
    public void backLeavesAtOnceUntilAnotherEditorHandsBackAResultThenAsksFirst() throws Exception {
        EditImageActivity activity = start();
        // With no edits yet, back is expected to finish the activity without any dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        EditImageActivity second = start();
        // A square green photo stands in for another editor's result. Its 1:1 ratio and green
        // centre show that it replaced the red 3:2 photo.
        Bitmap adjusted = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        adjusted.eraseColor(Color.rgb(20, 200, 20));
        File result = new File(context.getFilesDir(), "adjust.jpg");
        try (FileOutputStream out = new FileOutputStream(result)) {
            adjusted.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // apply() updates the in-memory preferences at once, so the onResume below sees the key.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("adjust_result_file_path", result.getAbsolutePath()).apply();
        // onResume is called directly, and this is when the editor is expected to pick up the
        // handed-back file.
        second.onResume();
        assertEquals(1f, (float) second.originalBitmap.getWidth() / second.originalBitmap.getHeight(), 0.01f);
        assertEquals(200, Color.green(second.originalBitmap.getPixel(60, 60)), 8);
        // The key must be cleared once it is consumed, or every later resume would reload the same
        // result.
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(context).getString("adjust_result_file_path", null));
        // Once a result has been taken in, back is expected to ask first and leave the activity
        // running until the exit button is pressed.
        second.onBackPressed();
        android.app.Dialog exitDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(exitDialog.isShowing());
        assertTrue(!second.isFinishing());
        exitDialog.findViewById(camera.os.cam.editor.R.id.exit).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void textTypedIntoANewTextStickerIsDrawnIntoTheSavedPhoto() throws Exception {
        EditImageActivity activity = start();
        // The text button is expected to add exactly one sticker and show the text editor at once.
        activity.mainMenuFragment.textButton.performClick();
        assertEquals(1, activity.stickers.size());
        assertEquals(android.view.View.VISIBLE, activity.textEditLayout.editorView.getVisibility());
        activity.textEditLayout.inputText.setText("HELLO");
        activity.textEditLayout.confirmButton.performClick();
        assertEquals("HELLO", activity.stickers.get(0).getText());
        // Lets posted work from the confirm settle before flattening.
        idle(100);
        Bitmap before = activity.originalBitmap;
        // runPendingAction is expected to draw the stickers into a new originalBitmap.
        EditImageActivity.runPendingAction(activity);
        Bitmap flattened = activity.originalBitmap;
        int white = 0;
        // Samples every second pixel. The photo's green and blue are near 40, so any sample above
        // 200 in both can only come from the drawn text.
        for (int x = 0; x < flattened.getWidth(); x += 2) {
            for (int y = 0; y < flattened.getHeight(); y += 2) {
                int pixel = flattened.getPixel(x, y);
                if (Color.green(pixel) > 200 && Color.blue(pixel) > 200) {
                    white++;
                }
            }
        }
        // A reference check that the flattening replaced the bitmap and did not keep the old
        // object.
        assertTrue(before != flattened);
        assertTrue(white > 10);
    }

    @Test
    public void theCompareButtonShownAfterTextIsNotDrawnIntoTheSavedPhoto() throws Exception {
        // a grey photo of the workspace's shape (320x332), which fills the corner where the button sits
        Bitmap grey = Bitmap.createBitmap(320, 332, Bitmap.Config.ARGB_8888);
        // PNG keeps the grey exact, so the corner check below can use a tight tolerance of 12.
        grey.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            grey.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditImageActivity activity = start();
        activity.mainMenuFragment.textButton.performClick();
        activity.textEditLayout.inputText.setText("A");
        activity.textEditLayout.confirmButton.performClick();
        idle(300);
        // The compare button must be showing for the test to prove that saving leaves it out.
        assertEquals(android.view.View.VISIBLE, activity.originalCompareButton.getVisibility());
        Bitmap saved = save(activity);
        // Checks the 48x48 bottom-right corner of the saved image, where the button sits, for
        // plain grey.
        for (int x = saved.getWidth() - 48; x < saved.getWidth(); x++) {
            for (int y = saved.getHeight() - 48; y < saved.getHeight(); y++) {
                assertEquals(Color.green(Color.GRAY), Color.green(saved.getPixel(x, y)), 12);
            }
        }
        // The button stays visible on screen after saving, so it is left out of the saved pixels
        // rather than hidden.
        assertEquals(android.view.View.VISIBLE, activity.originalCompareButton.getVisibility());
    }

    @Test
    public void blurScreenOpenedFromTheMenuHandsItsResultBack() throws Exception {
        EditImageActivity activity = start();
        // The tilt-shift button is expected to start BlurActivity and hand over the current bitmap
        // through the static sourceBitmap field, the same object and not a copy.
        activity.mainMenuFragment.tiltshiftButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.bramerel.blur.BlurActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(com.bramerel.blur.BlurActivity.sourceBitmap == activity.originalBitmap);
        // The save label is hidden while the blur screen is away.
        assertEquals(android.view.View.GONE, activity.bottomLabel.getVisibility());
        Bitmap striped = activity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Paints a white column on every fourth x so that blurring visibly changes the image.
        for (int x = 0; x < striped.getWidth(); x += 4) {
            for (int y = 0; y < striped.getHeight(); y++) {
                striped.setPixel(x, y, Color.WHITE);
            }
        }
        // Replaces the handed-over bitmap so the blur screen works on the striped copy.
        com.bramerel.blur.BlurActivity.sourceBitmap = striped;
        // The blur screen is built from the very intent the editor started.
        com.bramerel.blur.BlurActivity blur = Robolectric.buildActivity(com.bramerel.blur.BlurActivity.class, intent).setup().get();
        blur.radius = 6;
        blur.saveResult();
        assertTrue(blur.isFinishing());
        idle(100);
        // The editor is expected to restore its save label once the blur screen finishes.
        assertEquals(android.view.View.VISIBLE, activity.bottomLabel.getVisibility());
        activity.onResume();
        Bitmap result = activity.originalBitmap;
        // Rounds down to a multiple of 4 so x lands on a white stripe. For example, a width of 300
        // gives 37 * 4 = 148. After blurring, that column's green must fall below 200.
        int x = (result.getWidth() / 8) * 4;
        assertTrue(Color.green(result.getPixel(x, result.getHeight() / 2)) < 200);
        // As with the adjust result, the blur key is cleared once it is read.
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(context).getString("blur_result_file_path", null));
    }

    @Test
    public void backgroundColourChosenInTheBackgroundToolFillsAroundThePhoto() throws Exception {
        EditImageActivity activity = start();
        activity.mainMenuFragment.backgroundButton.performClick();
        idle(400);
        // The background tool is expected to put the editor in currentMode 12 and show
        // typeTwoAdapter in its list.
        assertEquals(12, activity.currentMode);
        com.brinelin.imageeditlibrary.editimage.fragment.BackgroundFragment tool = activity.backgroundFragment;
        assertEquals(tool.typeTwoAdapter, tool.backgroundList.getAdapter());
        // The item at index 1 is expected to give black, which the corner check at (2, 2)
        // confirms.
        tool.typeTwoAdapter.select(1);
        activity.secondIcon.performClick();
        idle(100);
        Bitmap result = activity.originalBitmap;
        // The result grows to the width of backgroundView, and the photo's red stays at the
        // centre.
        assertEquals(activity.backgroundView.getWidth(), result.getWidth());
        assertEquals(Color.BLACK, result.getPixel(2, 2));
        int centre = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        assertEquals(200, Color.red(centre), 8);
        assertEquals(0, activity.currentMode);
    }

    @Test
    public void theHomeBannersStickerButtonOpensTheStickerPage() throws Exception {
        // Set before start() so that the editor reads the flag while opening and moves the pager
        // to page 1.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("edit_open_sticker", true).apply();
        EditImageActivity activity = start();
        idle(400);
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void stickerPickedOnTheStickerPageIsDrawnIntoThePhoto() throws Exception {
        EditImageActivity activity = start();
        activity.mainMenuFragment.stickersButton.performClick();
        idle(400);
        assertEquals(1, activity.viewPager.getCurrentItem());
        // A solid blue PNG sticker, so that any blue at the centre can only come from the sticker.
        Bitmap sticker = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.BLUE);
        File file = new File(context.getFilesDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            sticker.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.stickerFragment.addSticker(file.getAbsolutePath(), false);
        assertEquals(1, activity.stickerView.getBank().size());
        // currentMode is reset by hand so runPendingAction flattens as it would from the menu.
        activity.currentMode = 0;
        EditImageActivity.runPendingAction(activity);
        Bitmap result = activity.originalBitmap;
        int centre = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 60);
        // The corner stays red, so the sticker is drawn only where it sits.
        assertEquals(200, Color.red(result.getPixel(2, 2)), 8);
    }

    @Test
    public void startEditNeedsAPhotoAndAPhotoThatCannotBeReadShowsTheError() throws Exception {
        android.app.Activity picker = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // An empty path must start nothing and only show the no_choose toast.
        EditImageActivity.startEdit(picker, "", null, 9, null);
        assertEquals(null, shadowOf(picker).getNextStartedActivity());
        assertEquals(context.getString(app.res.StringRes.no_choose), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        File missing = new File(context.getFilesDir(), "gone.jpg");
        // A path to a file that was never written still starts the editor. The failure only shows
        // once the editor tries to load the file.
        EditImageActivity.startEdit(picker, missing.getAbsolutePath(), null, 9, null);
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals("null", intent.getAction());
        assertEquals(missing.getAbsolutePath(), intent.getStringExtra("file_path"));
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        // The error toast comes after loading fails, so the test polls for it. originalBitmap must
        // stay null afterwards.
        waitFor(() -> context.getString(app.res.StringRes.error).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(null, activity.originalBitmap);
    }

    @Test
    public void layerToolsCommittedWithNothingChosenKeepThePhoto() throws Exception {
        EditImageActivity activity = start();
        com.brinelin.imageeditlibrary.editimage.fragment.MainMenuFragment menu = activity.mainMenuFragment;
        android.view.View[] tools = {menu.shapeButton, menu.borderButton, menu.vignetteButton, menu.flareButton};
        // Parallel to tools: the mode each tool is expected to enter. Both arrays must keep the
        // same length and order.
        int[] modes = {8, 13, 11, 15};
        for (int i = 0; i < tools.length; i++) {
            tools[i].performClick();
            idle(300);
            assertEquals(modes[i], activity.currentMode);
            // Confirms with nothing chosen, which must leave the photo's shape and colour
            // unchanged.
            activity.secondIcon.performClick();
            // The pager may still be settling when the commit runs; wait until the menu is back.
            waitFor(() -> activity.currentMode == 0);
            // A local variable that shadows the photo field. It holds each tool's output bitmap.
            Bitmap photo = activity.originalBitmap;
            assertEquals(1.5f, (float) photo.getWidth() / photo.getHeight(), 0.03f);
            assertEquals(200, Color.red(photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2)), 8);
        }
    }

    // The tool pages: each is opened from the menu, given a choice on its own page, and ✓ writes
    // it into the photo and goes back to the menu.

    /** Replaces the picked photo with one that is red on the left (or top-left) and blue elsewhere. */
    private void writeHalves(boolean quarter) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The red rectangle spans x 0 to 150 and y 0 to 100 for a quarter, or the full height 200
        // for a half; everything else stays blue.
        new android.graphics.Canvas(bitmap).drawRect(0, 0, 150, quarter ? 100 : 200, com.example.blendexposure.DoubleExposureTest.paint(Color.RED));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG keeps the two colours exact for the isRed and blue checks.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Opens a tool from the menu, taps choice on its page (if any), then ✓; returns the photo. */
    private Bitmap commit(EditImageActivity activity, android.view.View button, int choice, Runnable more) throws Exception {
        button.performClick();
        idle(300);
        // pagerAdapter is indexed by currentMode, so the item at the new mode is the open tool
        // page.
        com.brinelin.imageeditlibrary.editimage.fragment.BaseEditFragment page =
                (com.brinelin.imageeditlibrary.editimage.fragment.BaseEditFragment) activity.pagerAdapter.getItem(activity.currentMode);
        // choice is a child index of the page's root view. A negative value skips the tap for
        // tools that are driven only through the more step.
        if (choice >= 0) {
            ((android.view.ViewGroup) page.getView()).getChildAt(choice).performClick();
        }
        more.run();
        idle(100);
        // Captured so that the wait below requires a new bitmap object. A tool that returns the
        // same bitmap makes waitFor fail.
        Bitmap before = activity.originalBitmap;
        activity.secondIcon.performClick();
        waitFor(() -> activity.currentMode == 0 && activity.originalBitmap != before);
        // After confirming, the pager is back on page 0 and bottomBar is hidden.
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(android.view.View.GONE, activity.bottomBar.getVisibility());
        return activity.originalBitmap;
    }

    private static boolean isRed(int pixel) {
        // Green is ignored. Both pure red (255, 0, 0) and the JPEG red (200, 40, 40) pass, since
        // 200 > 180 and 40 < 80.
        return Color.red(pixel) > 180 && Color.blue(pixel) < 80;
    }

    @Test
    public void mirrorQuartersRepeatTheTopLeftQuarterIntoEveryCorner() throws Exception {
        writeHalves(true);
        EditImageActivity activity = start();
        Bitmap result = commit(activity, activity.mainMenuFragment.mirrorButton, 1, () -> { });
        assertEquals(1.5f, (float) result.getWidth() / result.getHeight(), 0.03f);
        // Samples two pixels in from each edge, which avoids blending along the border.
        int w = result.getWidth() - 3;
        int h = result.getHeight() - 3;
        assertTrue(isRed(result.getPixel(2, 2)) && isRed(result.getPixel(w, 2)) && isRed(result.getPixel(2, h)) && isRed(result.getPixel(w, h)));
    }

    @Test
    public void rotateTurnsByTheSliderAndAQuarterTurnRight() throws Exception {
        writeHalves(false);
        EditImageActivity activity = start();
        // The slider value is set before confirm so that the page is committed with it.
        Bitmap result = commit(activity, activity.mainMenuFragment.rotateButton, 1, () -> activity.rotateSeekbar.setProgress(55));
        // A right turn brings the left (red) side to the top; the slider's 10 degrees leave
        // see-through corners.
        assertTrue(result.getHeight() > result.getWidth());
        assertTrue(isRed(result.getPixel(result.getWidth() / 2, result.getHeight() / 4)));
        assertEquals(255, Color.blue(result.getPixel(result.getWidth() / 2, result.getHeight() * 3 / 4)), 20);
        // A fully transparent corner shows that the slight turn left uncovered areas.
        assertEquals(0, Color.alpha(result.getPixel(1, 1)));
        assertEquals(android.view.View.VISIBLE, activity.mainImageView.getVisibility());
    }

    @Test
    public void frameCircleFillsThePhotoOutsideIt() throws Exception {
        EditImageActivity activity = start();
        Bitmap result = commit(activity, activity.mainMenuFragment.shapeButton, 1, () -> { });
        // OR-ing in a full alpha compares only the RGB channels, so a partly transparent white
        // corner still passes.
        assertEquals(Color.WHITE, result.getPixel(2, 2) | 0xFF000000, 0);
        assertTrue(isRed(result.getPixel(result.getWidth() / 2, result.getHeight() / 2)));
    }

    @Test
    public void vignetteDarkensTheCornersByTheSlider() throws Exception {
        EditImageActivity activity = start();
        // The vignette has no option to tap and is driven only by its slider at 100.
        Bitmap result = commit(activity, activity.mainMenuFragment.vignetteButton, -1, () -> activity.vignetteSeekbar.setProgress(100));
        assertTrue(Color.red(result.getPixel(1, 1)) < 60);
        assertTrue(isRed(result.getPixel(result.getWidth() / 2, result.getHeight() / 2)));
    }

    @Test
    public void borderColourPickedInItsListBandsThePhoto() throws Exception {
        EditImageActivity activity = start();
        // The colour item at index 1 is expected to give a black band, which the check at x = 1
        // confirms.
        Bitmap result = commit(activity, activity.mainMenuFragment.borderButton, -1, () -> activity.borderFragment.colorAdapter.select(1));
        assertEquals(1.5f, (float) result.getWidth() / result.getHeight(), 0.03f);
        assertEquals(Color.BLACK, result.getPixel(1, result.getHeight() / 2));
        assertTrue(isRed(result.getPixel(result.getWidth() / 2, result.getHeight() / 2)));
    }

    @Test
    public void flareLightsThePhotoWhereItStands() throws Exception {
        EditImageActivity activity = start();
        Bitmap result = commit(activity, activity.mainMenuFragment.flareButton, 1, () -> { });
        // The photo's green is near 40, so green above 180 at 30% across and down can only come
        // from the flare.
        assertTrue(Color.green(result.getPixel(result.getWidth() * 3 / 10, result.getHeight() * 3 / 10)) > 180);
        assertTrue(isRed(result.getPixel(result.getWidth() - 2, result.getHeight() - 2)));
    }

    @Test
    public void filterPageCheckGoesBackToTheMenu() throws Exception {
        EditImageActivity activity = start();
        // Uses plain idle rather than commit, because the check here is only that confirm returns
        // to the menu, not that a new bitmap arrives.
        activity.mainMenuFragment.filterButton.performClick();
        idle(300);
        assertEquals(2, activity.currentMode);
        activity.secondIcon.performClick();
        idle(100);
        assertEquals(0, activity.currentMode);
        assertEquals(0, activity.viewPager.getCurrentItem());
        // Returning from the filter page shows the save label again.
        assertEquals(android.view.View.VISIBLE, activity.bottomLabel.getVisibility());
    }

    @Test
    public void freeStickerDownloadedFromTheListIsSaved() throws Exception {
        // Serves a config that lists one sticker group with a URL to cats.zip and marks it free.
        // Every other path gets a zip holding one green PNG.
        okhttp3.mockwebserver.MockWebServer server = new okhttp3.mockwebserver.MockWebServer();
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                try {
                    if (request.getPath().equals("/os14_res_cfg.txt")) {
                        // The zip URL is built from the running server, so the listed path leads
                        // back to this dispatcher.
                        return new okhttp3.mockwebserver.MockResponse().setBody("{\"sticker\":[{\"1\":\"" + server.url("/cats.zip")
                                + "\"}],\"sticker_free\":[{\"1\":\"cats\"}]}");
                    }
                    return new okhttp3.mockwebserver.MockResponse().setBody(com.example.blendexposure.DoubleExposureTest.zipOfPng("cats/a.png", Color.GREEN));
                } catch (Exception e) {
                    // The checked exception is rethrown unchecked so that the dispatch override
                    // compiles.
                    throw new RuntimeException(e);
                }
            }
        });
        server.start();
        // The app reads this property as the config host. It is cleared in finally so that later
        // tests do not reach a stopped server.
        System.setProperty("camera.config.host", "http://127.0.0.1:" + server.getPort());
        try {
            EditImageActivity activity = start();
            activity.mainMenuFragment.stickersButton.performClick();
            // Listing the downloaded sticker file happens in the background, so the test polls for
            // it.
            waitFor(() -> activity.stickerFragment.stickerFiles.size() == 1);
            activity.stickerFragment.addSticker(activity.stickerFragment.stickerFiles.get(0), false);
            activity.currentMode = 0;
            // Its group is listed as free, so the save goes through without prime.
            Bitmap saved = save(activity);
            // The saved centre must be the sticker's pure green, so the downloaded sticker reached
            // the saved photo.
            assertEquals(255, Color.green(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)), 8);
        } finally {
            System.clearProperty("camera.config.host");
            server.shutdown();
        }
    }

    @Test
    public void stickerStoreStopsItsSpinnerOnceItsOnlyPackIsListed() throws Exception {
        okhttp3.mockwebserver.MockWebServer server = new okhttp3.mockwebserver.MockWebServer();
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                try {
                    // The store reads its config from the full URL set below. Here the free list
                    // uses the key os14_free.
                    if (request.getPath().equals("/sticker_cfg.txt")) {
                        return new okhttp3.mockwebserver.MockResponse().setBody("{\"sticker\":[{\"1\":\"" + server.url("/cats.zip")
                                + "\"}],\"os14_free\":[{\"1\":\"cats\"}]}");
                    }
                    return new okhttp3.mockwebserver.MockResponse().setBody(com.example.blendexposure.DoubleExposureTest.zipOfPng("cats/a.png", Color.GREEN));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        server.start();
        // Unlike camera.config.host, this property holds a complete URL, path included.
        System.setProperty("camera.sticker.config.url", server.url("/sticker_cfg.txt").toString());
        try {
            EditImageActivity activity = start();
            activity.mainMenuFragment.stickersButton.performClick();
            idle(400);
            // The store button is expected to start StickerStoreActivity, which is then built from
            // that same intent.
            activity.stickerFragment.storeButton.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(StickerStoreActivity.class.getName(), intent.getComponent().getClassName());
            StickerStoreActivity store = Robolectric.buildActivity(StickerStoreActivity.class, intent).setup().get();
            // The pack's title row and its one sticker.
            waitFor(() -> store.items.size() == 2);
            // Both spinners must be gone once the only pack is listed.
            assertEquals(android.view.View.GONE, store.stickerLoading.getVisibility());
            assertEquals(android.view.View.GONE, store.moreLoading.getVisibility());
        } finally {
            System.clearProperty("camera.sticker.config.url");
            server.shutdown();
        }
    }
}
