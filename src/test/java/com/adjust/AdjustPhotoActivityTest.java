/*
 * Drives AdjustPhotoActivity under Robolectric with native graphics. Each case starts a fresh
 * screen on a one-colour photo, picks a tool tab and sets its bars with synthetic taps, then reads
 * the saved file's centre pixel or inspects the filter the tab built. Because saving finishes off
 * the main thread, the helpers alternate real sleeps with advancing the main looper. The result
 * path travels through the default preferences under adjust_result_file_path, and the cases check
 * both that it is written and that it is absent after a failure, a back press or a cancel.
 */
package com.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.colorcorrect.listeners.CurveMapper;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustPhotoActivityTest {
    private Context context;
    private File result;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The cases expect the screen to write its result to this file.
        result = new File(context.getFilesDir(), "adjust.jpg");
        // The host stands for a device with OpenGL ES 2, which GPUImage asks for.
        ConfigurationInfo gles = new ConfigurationInfo();
        gles.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
    }

    /** Starts the screen the way the editor does: the photo in the static bitmap, then the Intent. */
    private AdjustPhotoActivity start(int color) throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        File file = new File(context.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The photo goes through a JPEG at quality 100 and back, so its channels may sit
            // slightly off the given colour; the assertions' margins allow for that.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        AdjustPhotoActivity.originalBitmap = decode(file);
        ActivityController<AdjustPhotoActivity> controller = Robolectric.buildActivity(AdjustPhotoActivity.class,
                new Intent(context, AdjustPhotoActivity.class)).setup();
        // Lets work posted during creation run before the case touches any view.
        idle(500);
        return controller.get();
    }

    private static Bitmap decode(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock and runs whatever falls due, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The loop runs at most 200 rounds, each with 10 ms of real sleep for the saving thread
        // and 100 ms of looper time for main-thread callbacks. If the condition still fails after
        // that, the final assert fails the case.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(10);
            idle(100);
        }
        assertTrue(condition.call());
    }

    /** A finger put down at the given share of the view's width and lifted there. */
    private static void drag(View view, float share) {
        // The coordinates are local to the view because the events go straight to its
        // dispatchTouchEvent: a share of 0.9 on a 500-pixel bar puts the finger at x 450. Down,
        // move and up share one point and time, so the bar is set to that spot as if tapped.
        float x = share * view.getWidth();
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private int savedCentre(AdjustPhotoActivity activity) throws Exception {
        activity.doneButton.performClick();
        // Waiting for both the finish and the file keeps the decode from racing the write.
        waitFor(() -> activity.isFinishing() && result.exists());
        Bitmap saved = decode(result);
        assertEquals(result.getAbsolutePath(),
                PreferenceManager.getDefaultSharedPreferences(context).getString("adjust_result_file_path", null));
        // The photo was one colour, so its centre pixel stands for all of it.
        return saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
    }

    private static float field(Object filter, String name) throws Exception {
        // getDeclaredField looks only at the filter's own class, so the field must be declared
        // there rather than in a superclass.
        Field field = filter.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(filter);
    }

    @Test
    public void eachColourMatrixTabChangesTheSavedPhotoAndDoneReportsIt() throws Exception {
        int start = Color.rgb(60, 128, 200);
        // Contrast up spreads the channels, saturation 0 makes grey, brightness and tone lift red.
        AdjustPhotoActivity activity = start(start);
        List<String> broadcasts = new ArrayList<>();
        // The receiver is registered after start and before done, so only this save's broadcast is
        // counted; exactly one is expected.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("finish_adjustphoto_view"));
        activity.contrastButton.performClick();
        idle(100);
        drag(activity.adjustSeekBar, 0.9f);
        int pixel = savedCentre(activity);
        // Starting from (60, 128, 200), contrast at 0.9 must push red below 30 and blue above 240.
        assertTrue(Color.red(pixel) < 30 && Color.blue(pixel) > 240);
        assertEquals(Arrays.asList("finish_adjustphoto_view"), broadcasts);

        // Done finished the previous screen, so each tab is tested on a new one.
        activity = start(start);
        activity.saturationButton.performClick();
        idle(100);
        drag(activity.adjustSeekBar, 0f);
        pixel = savedCentre(activity);
        // Saturation at the start of the bar must bring red and blue within 20 of each other.
        assertTrue(Math.abs(Color.red(pixel) - Color.blue(pixel)) < 20);

        activity = start(start);
        activity.brightnessAdjustButton.performClick();
        idle(100);
        drag(activity.adjustSeekBar, 1f);
        pixel = savedCentre(activity);
        // Full brightness must lift red from 60 to above 100 and green from 128 to above 165.
        assertTrue(Color.red(pixel) > 100 && Color.green(pixel) > 165);

        activity = start(start);
        activity.toneButton.performClick();
        idle(100);
        drag(activity.adjustSeekBar, 1f);
        pixel = savedCentre(activity);
        // Full tone must lift red above 70 while green stays within 12 of 128.
        assertTrue(Color.red(pixel) > 70 && Math.abs(Color.green(pixel) - 128) < 12);
    }

    @Test
    public void hslChangesOnlyTheChosenColourRange() throws Exception {
        AdjustPhotoActivity activity = start(Color.rgb(200, 40, 40));
        activity.hslButton.performClick();
        idle(500);
        // Green is chosen: a red photo stays as it is.
        activity.hslGreenButton.performClick();
        drag(activity.hslLightnessSeekBar, 1f);
        // This pixel is read from the HSL view's result bitmap rather than from a save, so the
        // screen stays open for the red half.
        int unchanged = activity.hslView.resultBitmap.getPixel(50, 50);
        assertTrue(Math.abs(Color.red(unchanged) - 200) < 8 && Color.green(unchanged) < 50);
        // Red is chosen: its hue turns towards yellow and it gets lighter.
        activity.hslRedButton.performClick();
        // Choosing red shows red's own lightness, still 0, rather than the value just dragged for
        // green.
        assertEquals(0f, activity.hslLightnessSeekBar.getProgress(), 0f);
        drag(activity.hslHueSeekBar, 0f);
        drag(activity.hslLightnessSeekBar, 1f);
        int pixel = savedCentre(activity);
        // Hue at the start of its bar and full lightness must raise green from 40 to above 120 and
        // keep red above 200.
        assertTrue(Color.green(pixel) > 120 && Color.red(pixel) > 200);
    }

    @Test
    public void gpuTabsHandTheirControlsToTheirFilters() throws Exception {
        // OpenGL does not run on the test host, so the GPU tabs are checked up to their filter, each
        // on a new screen: leaving a GPU tab waits for the GL thread to render.
        AdjustPhotoActivity activity = start(Color.rgb(60, 128, 200));
        activity.hueButton.performClick();
        idle(100);
        // Opening the hue tab must put the activity's own filter on the GPU view.
        assertSame(activity.gpuFilter, activity.gpuImageView.getFilter());
        drag(activity.hueSeekBar, 1f);
        drag(activity.chromaSeekBar, 0f);
        // The bar ends map to a hue of 180 and a chroma of -100.
        assertEquals(180f, activity.gpuFilter.hue, 0f);
        assertEquals(-100f, activity.gpuFilter.chroma, 0f);

        activity = start(Color.rgb(60, 128, 200));
        activity.sharpnessButton.performClick();
        idle(100);
        drag(activity.sharpnessSeekBar, 1f);
        assertEquals(10f, field(activity.gpuImageView.getFilter(), "sharpness"), 0.01f);

        activity = start(Color.rgb(60, 128, 200));
        activity.brightnessButton.performClick();
        idle(500);
        drag(activity.highlightSeekBar, 1f);
        drag(activity.shadowSeekBar, 0.5f);
        // A full highlight bar gives highlights 0, and the middle of the shadow bar gives shadows
        // 0.5.
        assertEquals(0f, field(activity.gpuImageView.getFilter(), "highlights"), 0.01f);
        assertEquals(0.5f, field(activity.gpuImageView.getFilter(), "shadows"), 0.01f);

        activity = start(Color.rgb(60, 128, 200));
        activity.whiteBalanceButton.performClick();
        idle(100);
        drag(activity.temperatureSeekBar, 1f);
        drag(activity.tintSeekBar, 0f);
        assertTrue(field(activity.gpuImageView.getFilter(), "temperature") > 0f);
        // A full temperature bar must give a positive temperature, and the start of the tint bar
        // gives -100.
        assertEquals(-100f, field(activity.gpuImageView.getFilter(), "tint"), 0.01f);
    }

    @Test
    public void curveChannelsBendTheirOwnCurveAndResetStraightensThem() throws Exception {
        AdjustPhotoActivity activity = start(Color.rgb(60, 128, 200));
        activity.curveButton.performClick();
        idle(500);
        CurveMapper filter = activity.curveView.curveFilter;
        // The curve view owns the tone-curve filter, and the tab must install that same instance.
        assertSame(filter, activity.gpuImageView.getFilter());
        activity.curveRedButton.performClick();
        View curve = activity.curveView;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A tap at mid-width, a fifth of the height down from the top, adds a point to the red
            // curve.
            curve.dispatchTouchEvent(MotionEvent.obtain(now, now, action, curve.getWidth() / 2f, curve.getHeight() * 0.2f, 0));
        }
        Field red = GPUImageToneCurveFilter.class.getDeclaredField("redCurve");
        red.setAccessible(true);
        Field rgb = GPUImageToneCurveFilter.class.getDeclaredField("rgbCompositeCurve");
        rgb.setAccessible(true);
        // The filter's lists hold each level's offset from the straight line. Red above 30 at 128
        // means its mid-tones were raised, while the composite curve stays near 0.
        assertTrue(((List<Float>) red.get(filter)).get(128) > 30f);
        assertEquals(0f, ((List<Float>) rgb.get(filter)).get(128), 1f);
        activity.curveResetButton.performClick();
        assertEquals(0f, ((List<Float>) red.get(filter)).get(128), 1f);
        // Reset must flatten red again and return the selection to the RGB channel.
        assertEquals(View.VISIBLE, activity.curveRgbSelected.getVisibility());
    }

    @Test
    public void aFailedSaveHandsBackNoResultAndShowsTheError() throws Exception {
        // An earlier result still waits in the preference; this save can't write its file.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("adjust_result_file_path", result.getAbsolutePath()).apply();
        // mkdirs turns the result path into a directory, so writing the JPEG there fails.
        assertTrue(result.mkdirs());
        AdjustPhotoActivity activity = start(Color.rgb(60, 128, 200));
        activity.doneButton.performClick();
        waitFor(() -> activity.isFinishing());
        idle(100);
        // The stale path must be removed, so no old file is handed back, and the error string must
        // show as a toast.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("adjust_result_file_path"));
        assertEquals(context.getString(app.res.StringRes.error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAndCancelLeaveWithoutWriting() throws Exception {
        // Exit 0 presses the back key, exit 1 the cancel button and exit 2 the back button, each
        // after a contrast change so there is an edit to discard.
        for (int exit = 0; exit < 3; exit++) {
            AdjustPhotoActivity activity = start(Color.rgb(60, 128, 200));
            activity.contrastButton.performClick();
            idle(100);
            drag(activity.adjustSeekBar, 0.9f);
            if (exit == 0) {
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else {
                (exit == 1 ? activity.cancelButton : activity.backButton).performClick();
            }
            idle(1000);
            assertTrue(activity.isFinishing());
        }
        // None of the three exits may write the file or the preference.
        assertFalse(result.exists());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("adjust_result_file_path"));
    }
}
