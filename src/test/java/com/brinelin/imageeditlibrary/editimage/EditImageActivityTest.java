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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {
    private Context context;
    private File photo;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 40));
        photo = new File(context.getFilesDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** Starts the editor as startEdit does: action "null", the photo's path and the output path. */
    private EditImageActivity start() throws Exception {
        Intent intent = new Intent(context, EditImageActivity.class);
        intent.setAction("null");
        intent.putExtra("file_path", photo.getAbsolutePath());
        intent.putExtra("extra_output", (String) null);
        intent.putExtra("image_from_where", (String) null);
        ActivityController<EditImageActivity> controller = Robolectric.buildActivity(EditImageActivity.class, intent).setup();
        final EditImageActivity activity = controller.get();
        waitFor(() -> activity.originalBitmap != null);
        return activity;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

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
        assertEquals(3f / 2f, (float) shown.getWidth() / shown.getHeight(), 0.02f);
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertEquals(200, Color.red(pixel), 8);
        assertEquals(40, Color.green(pixel), 8);
        assertNotNull(activity.mainImageView.getDrawable());
        assertEquals(photo.getAbsolutePath(), PreferenceManager.getDefaultSharedPreferences(context).getString("edit_result_file_path", null));
    }

    @Test
    public void saveAsksForTheSizeThenWritesTheGalleryFileAndOpensTheShareScreen() throws Exception {
        EditImageActivity activity = start();
        android.content.ContentResolver resolver = activity.getContentResolver();
        java.io.ByteArrayOutputStream written = new java.io.ByteArrayOutputStream();
        shadowOf(resolver).registerOutputStream(android.content.ContentUris.withAppendedId(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written);
        activity.bottomLabel.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((app.common.base.save.SaveDialog) dialog).confirmButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Bitmap saved = android.graphics.BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        assertEquals(activity.originalWidth, saved.getWidth());
        assertEquals(200, Color.red(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)), 8);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.base.common.ShareActivity", share.getComponent().getClassName());
        assertEquals(activity.outputPath, share.getStringExtra("extra_output"));
    }

    @Test
    public void backLeavesAtOnceUntilAnotherEditorHandsBackAResultThenAsksFirst() throws Exception {
        EditImageActivity activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        EditImageActivity second = start();
        Bitmap adjusted = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        adjusted.eraseColor(Color.rgb(20, 200, 20));
        File result = new File(context.getFilesDir(), "adjust.jpg");
        try (FileOutputStream out = new FileOutputStream(result)) {
            adjusted.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("adjust_result_file_path", result.getAbsolutePath()).apply();
        second.onResume();
        assertEquals(1f, (float) second.originalBitmap.getWidth() / second.originalBitmap.getHeight(), 0.01f);
        assertEquals(200, Color.green(second.originalBitmap.getPixel(60, 60)), 8);
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(context).getString("adjust_result_file_path", null));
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
        activity.mainMenuFragment.textButton.performClick();
        assertEquals(1, activity.stickers.size());
        assertEquals(android.view.View.VISIBLE, activity.textEditLayout.editorView.getVisibility());
        activity.textEditLayout.inputText.setText("HELLO");
        activity.textEditLayout.confirmButton.performClick();
        assertEquals("HELLO", activity.stickers.get(0).getText());
        idle(100);
        Bitmap before = activity.originalBitmap;
        EditImageActivity.runPendingAction(activity);
        Bitmap flattened = activity.originalBitmap;
        int white = 0;
        for (int x = 0; x < flattened.getWidth(); x += 2) {
            for (int y = 0; y < flattened.getHeight(); y += 2) {
                int pixel = flattened.getPixel(x, y);
                if (Color.green(pixel) > 200 && Color.blue(pixel) > 200) {
                    white++;
                }
            }
        }
        assertTrue(before != flattened);
        assertTrue(white > 10);
    }

    @Test
    public void blurScreenOpenedFromTheMenuHandsItsResultBack() throws Exception {
        EditImageActivity activity = start();
        activity.mainMenuFragment.tiltshiftButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.bramerel.blur.BlurActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(com.bramerel.blur.BlurActivity.sourceBitmap == activity.originalBitmap);
        assertEquals(android.view.View.GONE, activity.bottomLabel.getVisibility());
        Bitmap striped = activity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        for (int x = 0; x < striped.getWidth(); x += 4) {
            for (int y = 0; y < striped.getHeight(); y++) {
                striped.setPixel(x, y, Color.WHITE);
            }
        }
        com.bramerel.blur.BlurActivity.sourceBitmap = striped;
        com.bramerel.blur.BlurActivity blur = Robolectric.buildActivity(com.bramerel.blur.BlurActivity.class, intent).setup().get();
        blur.radius = 6;
        blur.saveResult();
        assertTrue(blur.isFinishing());
        idle(100);
        assertEquals(android.view.View.VISIBLE, activity.bottomLabel.getVisibility());
        activity.onResume();
        Bitmap result = activity.originalBitmap;
        int x = (result.getWidth() / 8) * 4;
        assertTrue(Color.green(result.getPixel(x, result.getHeight() / 2)) < 200);
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(context).getString("blur_result_file_path", null));
    }

    @Test
    public void backgroundColourChosenInTheBackgroundToolFillsAroundThePhoto() throws Exception {
        EditImageActivity activity = start();
        activity.mainMenuFragment.backgroundButton.performClick();
        idle(400);
        assertEquals(12, activity.currentMode);
        com.brinelin.imageeditlibrary.editimage.fragment.BackgroundFragment tool = activity.backgroundFragment;
        assertEquals(tool.typeTwoAdapter, tool.backgroundList.getAdapter());
        tool.typeTwoAdapter.select(1);
        activity.secondIcon.performClick();
        idle(100);
        Bitmap result = activity.originalBitmap;
        assertEquals(activity.backgroundView.getWidth(), result.getWidth());
        assertEquals(Color.BLACK, result.getPixel(2, 2));
        int centre = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        assertEquals(200, Color.red(centre), 8);
        assertEquals(0, activity.currentMode);
    }

    @Test
    public void stickerPickedOnTheStickerPageIsDrawnIntoThePhoto() throws Exception {
        EditImageActivity activity = start();
        activity.mainMenuFragment.stickersButton.performClick();
        idle(400);
        assertEquals(1, activity.viewPager.getCurrentItem());
        Bitmap sticker = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.BLUE);
        File file = new File(context.getFilesDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            sticker.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.stickerFragment.addSticker(file.getAbsolutePath(), false);
        assertEquals(1, activity.stickerView.getBank().size());
        activity.currentMode = 0;
        EditImageActivity.runPendingAction(activity);
        Bitmap result = activity.originalBitmap;
        int centre = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 60);
        assertEquals(200, Color.red(result.getPixel(2, 2)), 8);
    }

    @Test
    public void startEditNeedsAPhotoAndAPhotoThatCannotBeReadShowsTheError() throws Exception {
        android.app.Activity picker = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        EditImageActivity.startEdit(picker, "", null, 9, null);
        assertEquals(null, shadowOf(picker).getNextStartedActivity());
        assertEquals(context.getString(app.res.StringRes.no_choose), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        File missing = new File(context.getFilesDir(), "gone.jpg");
        EditImageActivity.startEdit(picker, missing.getAbsolutePath(), null, 9, null);
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals("null", intent.getAction());
        assertEquals(missing.getAbsolutePath(), intent.getStringExtra("file_path"));
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        waitFor(() -> context.getString(app.res.StringRes.error).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(null, activity.originalBitmap);
    }

    @Test
    public void layerToolsCommittedWithNothingChosenKeepThePhoto() throws Exception {
        EditImageActivity activity = start();
        com.brinelin.imageeditlibrary.editimage.fragment.MainMenuFragment menu = activity.mainMenuFragment;
        android.view.View[] tools = {menu.shapeButton, menu.borderButton, menu.vignetteButton, menu.flareButton};
        int[] modes = {8, 13, 11, 15};
        for (int i = 0; i < tools.length; i++) {
            tools[i].performClick();
            idle(300);
            assertEquals(modes[i], activity.currentMode);
            activity.secondIcon.performClick();
            // The pager may still be settling when the commit runs; wait until the menu is back.
            waitFor(() -> activity.currentMode == 0);
            Bitmap photo = activity.originalBitmap;
            assertEquals(1.5f, (float) photo.getWidth() / photo.getHeight(), 0.03f);
            assertEquals(200, Color.red(photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2)), 8);
        }
    }
}
