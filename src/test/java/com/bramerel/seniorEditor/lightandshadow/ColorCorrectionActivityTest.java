/*
 * Robolectric tests for the colour-correction editor: skew, HSL, partial paint, the clone stamp
 * with pinch zoom, history undo and redo, the back and save paths, compare, repair and the sliders
 * of the GPU filter tools. open() makes the shadow device report OpenGL ES 2, runs AsyncTask work
 * inline, writes a 40x30 PNG with a red left half and a blue right half, and starts the screen
 * from the intent its static start helper records. The touch helpers turn bitmap points or slider
 * fractions into MotionEvents. Each click and drag ends with settle(), so that posted work has run
 * before any assertion.
 */
package com.bramerel.seniorEditor.lightandshadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.base.common.ShareActivity;
import com.bramerel.seniorEditor.repair.PhotoStampView;
import com.bramerel.seniorEditor.view.CurveView;
import com.bramerel.seniorEditor.view.FitBitmapView;
import com.bramerel.seniorEditor.view.HSLView;
import com.bramerel.seniorEditor.view.PartialPaintView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.colorcorrect.listeners.BlurMapper;
import app.colorcorrect.listeners.ExposureMapper;
import app.colorcorrect.listeners.WhiteBalanceMapper;
import app.common.base.save.SaveDialog;
import app.res.ResourceIds;

@RunWith(RobolectricTestRunner.class)
// A tall screen, so that the photo shows large beside the tool panels.
@Config(qualifiers = "w360dp-h1400dp")
public class ColorCorrectionActivityTest {
    /**
     * Written to a PNG, which is lossless, so the tests compare these colours for exact equality.
     */
    static final int RED = Color.rgb(200, 40, 40);
    static final int BLUE = Color.rgb(40, 40, 200);

    /** Starts the screen as the photo editor does, on a photo whose left half is red and right half blue. */
    static ColorCorrectionActivity open() throws Exception {
        // The device has OpenGL ES 2, which GPUImage asks for.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        // The activity manager's shadow reports this configuration to anything that asks for it.
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        // Background tasks run at once on the thread that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(caller.getFilesDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(BLUE);
        for (int y = 0; y < 30; y++) {
            // Columns 0..19 of every row become RED; columns 20..39 keep the BLUE from eraseColor.
            for (int x = 0; x < 20; x++) {
                bitmap.setPixel(x, y, RED);
            }
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The caller only provides a context; the recorded intent is built into the real activity
        // below.
        ColorCorrectionActivity.start(caller, photo.getPath(), new File(caller.getFilesDir(), "out.jpg").getPath());
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        ColorCorrectionActivity activity = Robolectric.buildActivity(ColorCorrectionActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets background tasks finish and the main thread run what they posted. */
    static void settle() {
        for (int i = 0; i < 3; i++) {
            // Three rounds of 300 ms let work that one round posts run in the next.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    static void click(Activity activity, int id) {
        // Fails when the view is hidden, so a click never lands on a control a user could not
        // reach.
        assertTrue(activity.findViewById(id).isShown());
        activity.findViewById(id).performClick();
        settle();
    }

    /** A one-finger stroke through the given bitmap points of a tool view. */
    static void stroke(FitBitmapView view, float... points) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            // The first pair is ACTION_DOWN and the last ACTION_UP, with MOVE between; a lone pair
            // of values gives only DOWN, because i == 0 is checked first.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Bitmap points become view coordinates as point * scale + offset, e.g. scale 10 and
            // offsetX 5 put bitmap x 2 at 25; the event time rises by i so that the events keep
            // their order.
            MotionEvent event = MotionEvent.obtain(time, time + i, action, points[i] * view.scale + view.offsetX, points[i + 1] * view.scale + view.offsetY, 0);
            view.dispatchTouchEvent(event);
            // Each obtained event is recycled after dispatch.
            event.recycle();
        }
    }

    /** Drags a slider to the fraction of its width. */
    static void drag(View slider, float fraction) {
        // A slider with no width is not on screen.
        assertTrue(slider.isShown() && slider.getWidth() > 0);
        long time = SystemClock.uptimeMillis();
        // x is measured from the view's left edge, so fraction 1 touches the far right of the
        // slider.
        float x = slider.getWidth() * fraction;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, x, slider.getHeight() / 2f, 0);
            slider.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** Tilts the picture with the horizontal slider at its end and commits it. */
    static void skewAndDone(ColorCorrectionActivity activity) {
        click(activity, ResourceIds.skew_button);
        // Mode 0 is the skew tool; the horizontal slider at its end stores 50 as the first value.
        assertEquals(0, activity.mode);
        drag(activity.horizontalSeekBar, 1f);
        assertEquals(50f, activity.currentState.firstValue, 0f);
        click(activity, ResourceIds.doneBtn);
    }

    @Test
    public void skewTiltsThePictureAndDoneKeepsIt() throws Exception {
        ColorCorrectionActivity activity = open();
        skewAndDone(activity);
        // The left side shrinks, so its corners fall outside the picture; the middle row stays.
        assertEquals(0, Color.alpha(activity.currentBitmap.getPixel(0, 0)));
        assertEquals(RED, activity.currentBitmap.getPixel(0, 15));
        assertEquals(BLUE, activity.currentBitmap.getPixel(39, 0));
        // After Done no tool is open, shown by mode -1.
        assertEquals(-1, activity.mode);
    }

    @Test
    public void hslMovesOnlyTheChosenColour() throws Exception {
        ColorCorrectionActivity activity = open();
        click(activity, ResourceIds.hsl_button);
        click(activity, ResourceIds.hsl_choose_red);
        // Red saturation at its left end, stored as -100, turns the red half grey, so red equals
        // blue.
        drag(activity.hslSaturationSeekBar, 0f);
        // Pure blue, hue 240, lies in the indigo range.
        click(activity, ResourceIds.hsl_choose_indigo);
        // Full lightness on the indigo range must lift the blue half's red channel above 200.
        drag(activity.hslLightnessSeekBar, 1f);
        click(activity, ResourceIds.doneBtn);
        int red = activity.currentBitmap.getPixel(5, 5);
        assertEquals(Color.red(red), Color.blue(red));
        assertTrue(Color.red(activity.currentBitmap.getPixel(35, 5)) > 200);
        // Index 1 is the record that Done added after the first; hslValues is keyed by colour
        // range, with saturation at index 1.
        float[] stored = activity.historyList.get(1).hslValues.get(HSLView.colorRange.red);
        assertEquals(-100f, stored[1], 0f);
    }

    @Test
    public void partialPaintChangesOnlyWhereItPaintsWithUndoAndRedo() throws Exception {
        ColorCorrectionActivity activity = open();
        click(activity, ResourceIds.partial_button);
        PartialPaintView view = activity.partialView;
        // A stroke along row 15 from x 2 to 18, inside the red half; row 2 lies outside the brush
        // and must stay RED.
        stroke(view, 2, 15, 18, 15);
        assertEquals(Color.rgb(255, 120, 120), view.paintBitmap.getPixel(10, 15));
        assertEquals(RED, view.paintBitmap.getPixel(10, 2));
        // Undo and redo act on the paint bitmap, taking row 15 back to RED and then to the painted
        // colour.
        click(activity, ResourceIds.partial_undo_layout);
        assertEquals(RED, view.paintBitmap.getPixel(10, 15));
        click(activity, ResourceIds.partial_redo_layout);
        assertEquals(Color.rgb(255, 120, 120), view.paintBitmap.getPixel(10, 15));
        // The strength slider at its left end darkens instead.
        drag(activity.findViewById(ResourceIds.partial_adjust_seekBar), 0f);
        stroke(view, 2, 25, 18, 25);
        assertEquals(Color.rgb(120, 0, 0), view.paintBitmap.getPixel(10, 25));
        click(activity, ResourceIds.partial_temperature);
        // The temperature stroke runs along row 15 of the blue half.
        stroke(view, 30, 15, 38, 15);
        assertEquals(Color.rgb(90, 40, 150), view.paintBitmap.getPixel(34, 15));
        click(activity, ResourceIds.partial_saturation);
        stroke(view, 30, 2, 38, 2);
        int saturated = view.paintBitmap.getPixel(34, 2);
        // Saturation pushes blue up and red down in the blue half.
        assertTrue(Color.blue(saturated) > 200 && Color.red(saturated) < 40);
        click(activity, ResourceIds.doneBtn);
        // Done copies the painted result into the editor's picture.
        assertEquals(Color.rgb(255, 120, 120), activity.currentBitmap.getPixel(10, 15));
    }

    @Test
    public void stampClonesFollowsErasesWithUndoAndRedo() throws Exception {
        ColorCorrectionActivity activity = open();
        click(activity, ResourceIds.stamp_button);
        PhotoStampView view = activity.stampView;
        // The screen turns follow on as it opens.
        assertTrue(view.follow);
        activity.stampPaintSize.setProgress(0);
        // Progress 0 maps to a brush size of 60.
        assertEquals(60f, view.paintSize, 0f);
        // A press and release at (5, 15) on the red half sets the clone source; the stroke at x 35
        // then copies red from 30 pixels to its left.
        stroke(view, 5, 15, 5, 15);
        stroke(view, 35, 15, 36, 15);
        assertEquals(RED, view.currentBitmap.getPixel(35, 15));
        // Following, the next stroke keeps the same offset: 30 to the left.
        stroke(view, 36, 3, 37, 3);
        assertEquals(RED, view.currentBitmap.getPixel(36, 3));
        click(activity, ResourceIds.stamp_undo_btn);
        assertEquals(BLUE, view.currentBitmap.getPixel(36, 3));
        click(activity, ResourceIds.stamp_redo_btn);
        assertEquals(RED, view.currentBitmap.getPixel(36, 3));
        // In erase mode the same stroke brings back the photo's blue under the brush.
        click(activity, ResourceIds.stamp_erase_button);
        stroke(view, 35, 15, 36, 15);
        assertEquals(BLUE, view.currentBitmap.getPixel(35, 15));
        click(activity, ResourceIds.doneBtn);
        // Done keeps the earlier clone at (36, 3).
        assertEquals(RED, activity.currentBitmap.getPixel(36, 3));
    }

    @Test
    public void twoFingersZoomTheStampPictureUpToFourTimes() throws Exception {
        ColorCorrectionActivity activity = open();
        click(activity, ResourceIds.stamp_button);
        long time = SystemClock.uptimeMillis();
        // Two pointers with ids 0 and 1; the first stays at (20, 20) and the second sits step[1]
        // pixels to its right on the same row.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        // The steps are: one finger down, the second finger down at index 1 and 10 pixels away, a
        // move at 10 and a move at 100; the ACTION_POINTER_INDEX_SHIFT bits carry the index of the
        // finger that went down.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10},
                {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_MOVE, 100}};
        for (int[] step : steps) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = at[0].y = at[1].y = 20;
            at[1].x = 20 + step[1];
            // Only the first event, with offset 0, carries a single pointer.
            int count = step[1] == 0 ? 1 : 2;
            MotionEvent event = MotionEvent.obtain(time, time, step[0], count, fingers, at, 0, 0, 1f, 1f, 0, 0, 0, 0);
            activity.stampLayout.dispatchTouchEvent(event);
            event.recycle();
        }
        // The spread grows from 10 to 100, tenfold, yet the zoom stops at 4.
        assertEquals(4f, activity.stampLayout.getController().zoom, 0f);
    }

    @Test
    public void historyUndoAndRedoReplayTheRecords() throws Exception {
        ColorCorrectionActivity activity = open();
        skewAndDone(activity);
        // History undo returns the corner to the photo's RED, and redo makes it transparent again.
        click(activity, ResourceIds.history_undo);
        assertEquals(RED, activity.currentBitmap.getPixel(0, 0));
        click(activity, ResourceIds.history_redo);
        assertEquals(0, Color.alpha(activity.currentBitmap.getPixel(0, 0)));
    }

    @Test
    public void backWritesTheResultForTheEditor() throws Exception {
        ColorCorrectionActivity activity = open();
        // With no edit, back writes edit_pro.jpg and finishes at once.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        File result = new File(activity.getFilesDir(), "edit_pro.jpg");
        assertTrue(result.isFile());
        assertEquals(result.getAbsolutePath(), PreferenceManager.getDefaultSharedPreferences(activity).getString("edit_pro_result_file_path", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterAnEditAsksFirstThenWritesTheResult() throws Exception {
        ColorCorrectionActivity activity = open();
        skewAndDone(activity);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After an edit, back first shows a dialog; its exit view writes the result and finishes.
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.exit).performClick();
        File result = new File(activity.getFilesDir(), "edit_pro.jpg");
        // The skewed picture: its corner fell outside, where the original was red.
        assertTrue(Color.red(BitmapFactory.decodeFile(result.getPath()).getPixel(0, 0)) < 100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesTheGalleryFileAndOpensTheShareScreen() throws Exception {
        // The home page's photo picker sets this before it starts the screen; it shows Save.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("edit_pro_from_homepage", true).apply();
        ColorCorrectionActivity activity = open();
        click(activity, ResourceIds.save_button);
        android.content.ContentResolver resolver = activity.getContentResolver();
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
        // As in the other save tests, writes for the first inserted row go into saved.
        Shadows.shadowOf(resolver).registerOutputStream(android.content.ContentUris.withAppendedId(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        SaveDialog dialog = (SaveDialog) ShadowDialog.getLatestDialog();
        dialog.confirmButton.performClick();
        settle();
        android.content.ContentValues values = Shadows.shadowOf(resolver).getInsertStatements().get(0).getContentValues();
        // The gallery entry sits under the DCIM folder.
        assertTrue(values.getAsString(android.provider.MediaStore.Images.Media.RELATIVE_PATH).startsWith(Environment.DIRECTORY_DCIM));
        // No edit was made, so the saved corner is still RED.
        assertEquals(RED, BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()).getPixel(0, 0));
        Intent share = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen receives an output path that ends with the gallery entry's display
        // name.
        assertTrue(share.getStringExtra("extra_output").endsWith(values.getAsString(android.provider.MediaStore.Images.Media.DISPLAY_NAME)));
    }

    @Test
    public void savingAtHalfSizeKeepsTheFullPhotoForTheEditor() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("edit_pro_from_homepage", true).apply();
        ColorCorrectionActivity activity = open();
        click(activity, ResourceIds.save_button);
        android.content.ContentResolver resolver = activity.getContentResolver();
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
        Shadows.shadowOf(resolver).registerOutputStream(android.content.ContentUris.withAppendedId(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        SaveDialog dialog = (SaveDialog) ShadowDialog.getLatestDialog();
        // The third size, "Medium", is half the photo's width.
        dialog.sizeGroup.check(3);
        dialog.confirmButton.performClick();
        settle();
        // Medium halves the photo's 40-pixel width to 20 in the gallery file.
        assertEquals(20, BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()).getWidth());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Bitmap result = BitmapFactory.decodeFile(new File(activity.getFilesDir(), "edit_pro.jpg").getPath());
        // The file for the editor keeps the full 40x30 size.
        assertEquals(40, result.getWidth());
        assertEquals(30, result.getHeight());
    }

    @Test
    public void compareShowsTheOriginalWhilePressed() throws Exception {
        ColorCorrectionActivity activity = open();
        click(activity, ResourceIds.partial_button);
        assertEquals(View.VISIBLE, activity.compareBtn.getVisibility());
        assertEquals(View.VISIBLE, activity.doneOrCancel.getVisibility());
        long time = SystemClock.uptimeMillis();
        activity.compareBtn.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Pressing compare sets showOriginal on the partial view, and releasing it clears the
        // flag.
        assertTrue(activity.partialView.showOriginal);
        activity.compareBtn.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(activity.partialView.showOriginal);
    }

    @Test
    public void repairOpensOnThePhotoAndDoneKeepsItsResult() throws Exception {
        ColorCorrectionActivity activity = open();
        click(activity, ResourceIds.repair_button);
        // Repair is mode 3 and opens on the current photo, whose corner is RED.
        assertEquals(3, activity.mode);
        assertEquals(RED, activity.repairView.bitmap.getPixel(0, 0));
        activity.repairPaintSize.setProgress(20);
        // Progress 20 is expected to give a line width of 50.
        assertEquals(50, activity.repairView.lineWidth);
        // Writes a pixel straight into the repair bitmap as the edit that Done should keep.
        activity.repairView.bitmap.setPixel(0, 0, BLUE);
        click(activity, ResourceIds.doneBtn);
        assertEquals(BLUE, activity.currentBitmap.getPixel(0, 0));
        // The new history record points at the repair result file.
        assertTrue(activity.historyList.get(1).repairPath.endsWith("repair_finished_0.jpg"));
    }

    /** The GPU tools render on the device's GPU, which this host lacks: these check that each slider drives its tool's filter. */
    @Test
    public void sharpnessAndHighlightShadowSlidersDriveTheirFilters() throws Exception {
        ColorCorrectionActivity activity = open();
        click(activity, ResourceIds.select_sharpness);
        assertEquals(1, activity.mode);
        // Sharpness is mode 1; the slider at its end stores 10, and the GPU view's filter must be
        // the mapper's own.
        drag(activity.seekBar, 1f);
        assertEquals(10f, activity.currentState.firstValue, 0f);
        assertSame(((BlurMapper) activity.mapper).filter, activity.gpuImageView.getFilter());
        click(activity, ResourceIds.cancelBtn);
        click(activity, ResourceIds.select_highlight_shadow);
        // The second slider at half stores 5 for the highlight-shadow tool.
        drag(activity.secondSeekBar, 0.5f);
        assertEquals(5f, activity.currentState.secondValue, 0f);
        assertSame(((ExposureMapper) activity.mapper).filter, activity.gpuImageView.getFilter());
    }

    @Test
    public void whiteBalanceAndHueSlidersDriveTheirFilters() throws Exception {
        ColorCorrectionActivity activity = open();
        click(activity, ResourceIds.select_white_balance);
        drag(activity.temperatureSeekBar, 1f);
        // The temperature slider at its end stores 5.
        assertEquals(5f, activity.currentState.firstValue, 0f);
        assertSame(((WhiteBalanceMapper) activity.mapper).filter, activity.gpuImageView.getFilter());
        click(activity, ResourceIds.cancelBtn);
        click(activity, ResourceIds.hue_button);
        drag(activity.hueSeekBar, 0.5f);
        // Half the hue slider is expected to give about 180 degrees, within one.
        assertEquals(180f, activity.hueMapper.hue, 1f);
        assertSame(activity.hueMapper, activity.gpuImageView.getFilter());
    }

    @Test
    public void curveAddsPointsPerChannelAndResets() throws Exception {
        ColorCorrectionActivity activity = open();
        click(activity, ResourceIds.curve_button);
        CurveView curve = activity.curveView;
        assertSame(curve.curveFilter, activity.gpuImageView.getFilter());
        click(activity, ResourceIds.curve_bar_red);
        assertEquals(View.VISIBLE, activity.curveBarRedSelected.getVisibility());
        long time = SystemClock.uptimeMillis();
        // Taps the curve area's horizontal centre, a quarter of its height down from the top.
        float x = curve.curveRect.centerX(), y = curve.curveRect.top + curve.curveRect.height() / 4f;
        curve.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        curve.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        // Only the red channel gains a third point; the RGB curve keeps its two points.
        assertEquals(3, curve.redPoints.size());
        assertEquals(2, curve.rgbPoints.size());
        click(activity, ResourceIds.curve_bar_resetBtn);
        // Reset brings red back to two points and the mode back to 0.
        assertEquals(2, curve.redPoints.size());
        assertEquals(0, curve.currentMode);
    }
}
