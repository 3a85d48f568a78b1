/*
 * Robolectric tests drive the crop-and-rotate screen through its ratio presets, turn and mirror
 * buttons, rotate bar with its skew modes, custom-size dialog and exits, then read back the JPEG
 * it writes and the preference that points at it. Each check starts a fresh activity with start().
 * start() paints a four-colour photo, round-trips it through JPEG and hands it over in the
 * activity's static sourceBitmap. commit() presses the commit button and polls until the activity
 * finishes, so the export has about three seconds of real time to complete. Colour checks allow a
 * tolerance because JPEG shifts the values.
 */
package com.bramerel.cropandrotate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.ids.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropAndRotateActivityTest {
    /**
     * Application context shared by the helpers and tests for files and default preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The file the screen should write on commit; backAndExitLeaveWithoutWriting checks that it is
     * never created.
     */
    private final File result = new File(context.getFilesDir(), "croprotate.jpg");

    /**
     * Starts the screen the way the editor does, with a 400x300 photo: red top left, green top
     * right, blue bottom left, white bottom right.
     */
    private CropAndRotateActivity start() throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(colors[i]);
            // i % 2 picks the column and i / 2 the row: i = 1 fills x 200..400, y 0..150 (green,
            // top right) and i = 2 fills x 0..200, y 150..300 (blue, bottom left).
            canvas.drawRect(i % 2 * 200, i / 2 * 150, i % 2 * 200 + 200, i / 2 * 150 + 150, paint);
        }
        File file = new File(context.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The photo reaches the screen only through this static field, so it must be set before
        // buildActivity, whose setup() creates the activity at once.
        CropAndRotateActivity.sourceBitmap = decode(file);
        CropAndRotateActivity activity = Robolectric.buildActivity(CropAndRotateActivity.class,
                new Intent(context, CropAndRotateActivity.class)).setup().get();
        // Advances the main looper's clock by 500 ms so that delayed and posted start-up work has
        // run before the test touches the views.
        idle(500);
        return activity;
    }

    private static Bitmap decode(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void drag(View view, float share) {
        // The position is measured inside the padding, so share 0 is the track's left end and 1
        // its right end; e.g. width 500 with padding 20 on each side and share 0.5 gives 20 + 0.5
        // * 460 = 270.
        float x = view.getPaddingLeft() + share * (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // All three events share one time and the vertical centre, so the view gets a press
            // that moves straight to x and lifts there.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
        }
    }

    private Bitmap commit(CropAndRotateActivity activity) throws Exception {
        idle(100);
        activity.commitButton.performClick();
        // The export ends on another thread, so each round sleeps real time and then runs what it
        // posted to the main looper; 300 rounds of 10 ms cap the wait at about three seconds
        // before the assertion below fails.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(activity.isFinishing());
        // Finishing alone is not enough: the screen must also store the output's absolute path
        // under this key.
        assertEquals(result.getAbsolutePath(),
                PreferenceManager.getDefaultSharedPreferences(context).getString("croprotate_result_file_path", null));
        return decode(result);
    }

    private static int pixel(Bitmap bitmap, float x, float y) {
        // x and y are fractions of the size; scaling by size minus one keeps 1.0 on the last
        // pixel, e.g. 0.25 on width 400 gives round(99.75) = 100.
        return bitmap.getPixel(Math.round(x * (bitmap.getWidth() - 1)), Math.round(y * (bitmap.getHeight() - 1)));
    }

    private static boolean near(int color, int expected) {
        // Each channel may be off by up to 39 to absorb JPEG drift at the sampled point.
        return Math.abs(Color.red(color) - Color.red(expected)) < 40 && Math.abs(Color.green(color) - Color.green(expected)) < 40
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 40;
    }

    @Test
    public void eachRatioPresetAndCommitGiveAFileOfThatRatio() throws Exception {
        // Paired by index with ratios below, so both arrays must keep the same length and order.
        int[] presets = {ViewIds.crop_custom, ViewIds.crop_1_1, ViewIds.crop_4_5, ViewIds.crop_4_3, ViewIds.crop_2_1,
                ViewIds.crop_2_3, ViewIds.crop_cover, ViewIds.crop_16_9, ViewIds.crop_9_16, ViewIds.crop_3_4, ViewIds.crop_3_2};
        // crop_custom is expected to keep the photo's own 400:300 = 4:3, and crop_cover is
        // expected at 2.66:1.
        float[] ratios = {4f / 3, 1, 0.8f, 4f / 3, 2, 2f / 3, 2.66f, 16f / 9, 9f / 16, 0.75f, 1.5f};
        for (int i = 0; i < presets.length; i++) {
            CropAndRotateActivity activity = start();
            activity.findViewById(presets[i]).performClick();
            Bitmap saved = commit(activity);
            // The 0.02 tolerance covers whole-pixel rounding of the saved sides.
            assertEquals(ratios[i], saved.getWidth() / (float) saved.getHeight(), 0.02f);
        }
    }

    @Test
    public void turnLeftAndMirrorMoveKnownPixels() throws Exception {
        CropAndRotateActivity activity = start();
        activity.mirrorButton.performClick();
        Bitmap saved = commit(activity);
        // Mirroring swaps left and right, so the upper left quarter now holds green and the lower
        // left holds white.
        assertTrue(near(pixel(saved, 0.25f, 0.25f), Color.GREEN));
        assertTrue(near(pixel(saved, 0.25f, 0.75f), Color.WHITE));

        // Turned left, the photo stands upright (green top left, red bottom left) and the frame
        // turns with it: a square crop holds the photo alone, edge to edge.
        activity = start();
        activity.rotateCcwButton.performClick();
        // Lets the turn settle before the preset is applied to the turned frame.
        idle(100);
        activity.crop11Button.performClick();
        saved = commit(activity);
        assertEquals(saved.getWidth(), saved.getHeight());
        // Samples sit just inside the left edge (2%) at 10% and 90% height, and just inside the
        // right edge near the top.
        assertTrue(near(pixel(saved, 0.02f, 0.1f), Color.GREEN));
        assertTrue(near(pixel(saved, 0.02f, 0.9f), Color.RED));
        assertTrue(near(pixel(saved, 0.98f, 0.1f), Color.WHITE));
    }

    @Test
    public void rotateBarAndSkewModesChangeTheSavedPhoto() throws Exception {
        // 45 degrees with the zoom that fills the frame: the top left corner shows the blue part.
        CropAndRotateActivity activity = start();
        // Dragging to the right end of the bar is expected to give the maximum angle, 45 degrees.
        drag(activity.rotateSeekBar, 1f);
        assertEquals(45f, activity.skewView.getRotation(), 0f);
        Bitmap saved = commit(activity);
        assertTrue(near(pixel(saved, 0.02f, 0.02f), Color.BLUE));

        // Skew X slides the top edge right, leaving the top left corner empty.
        activity = start();
        activity.skewXButton.performClick();
        idle(100);
        drag(activity.rotateSeekBar, 1f);
        saved = commit(activity);
        // Black is what the export leaves where no part of the photo covers the output.
        assertTrue(near(pixel(saved, 0.02f, 0.02f), Color.BLACK));
        assertTrue(near(pixel(saved, 0.02f, 0.98f), Color.BLUE));

        // Skew Y slides the left edge up and the right edge down, leaving the bottom left corner
        // empty.
        activity = start();
        activity.skewYButton.performClick();
        idle(100);
        drag(activity.rotateSeekBar, 1f);
        saved = commit(activity);
        assertTrue(near(pixel(saved, 0.02f, 0.98f), Color.BLACK));
        assertTrue(near(pixel(saved, 0.02f, 0.02f), Color.RED));
    }

    /**
     * Types both fields into the newest dialog and presses its confirm view; idle(300) lets the
     * dismissal and any toast run.
     */
    private Dialog openCustomSize(CropAndRotateActivity activity, String width, String height) {
        activity.customSizeLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.width_text)).setText(width);
        ((EditText) dialog.findViewById(ViewIds.height_text)).setText(height);
        dialog.findViewById(ViewIds.yes_text).performClick();
        idle(300);
        return dialog;
    }

    @Test
    public void customSizeIsAppliedUpTo5000AndAnEmptyFieldKeepsTheDialogOpen() throws Exception {
        CropAndRotateActivity activity = start();
        // An empty width must keep the dialog up; the test dismisses it by hand before the next
        // attempt.
        assertTrue(openCustomSize(activity, "", "100").isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(openCustomSize(activity, "5001", "100").isShowing());
        assertEquals("Width and height cannot exceed 5000", ShadowToast.getTextOfLatestToast());
        // The rejected 5001 leaves the width field at the photo's own 400.
        assertEquals("400", activity.widthText.getText().toString());
        openCustomSize(activity, "300", "100");
        Bitmap saved = commit(activity);
        assertEquals(300, saved.getWidth());
        // The export truncates the side it works out from the crop rect's ratio (see CropExportTask).
        assertEquals(100, saved.getHeight(), 1);
    }

    @Test
    public void backAndExitLeaveWithoutWriting() throws Exception {
        // exit 0 sends the back key, 1 presses exitButton and 2 presses backButton, each after a
        // mirror so there is an unsaved change.
        for (int exit = 0; exit < 3; exit++) {
            CropAndRotateActivity activity = start();
            activity.mirrorButton.performClick();
            if (exit == 0) {
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else {
                (exit == 1 ? activity.exitButton : activity.backButton).performClick();
            }
            idle(500);
            assertTrue(activity.isFinishing());
        }
        // Checked after the loop, so none of the three exits may write the file or the preference
        // key.
        assertFalse(result.exists());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("croprotate_result_file_path"));
    }
}
