/*
 * Drives the photo-effect screen with a fixed 120×90 gradient standing in for the editor's photo.
 * Each test opens the screen, picks effects by their list name, and compares the result bitmap
 * with the gradient pixel by pixel. The tests also cover the sliders, undo and redo through
 * finished drags, and the two ways out. Confirm must write photoeffect.png and store its path,
 * while back writes nothing. Both exits must send a single local finish broadcast. The static
 * helpers are shared with the store test, which opens this screen the same way.
 */
package com.example.effectlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.SeekBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EffectActivityTest {

    /** The photo the editor hands over: a colour gradient, so every moved pixel shows. */
    static Bitmap photo() {
        // Each channel follows position, so pixel (30, 40) is rgb(60, 80, 70); red tops out at 238
        // and green at 178, and blue at most 207, so no channel wraps.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 120; x++) {
                bitmap.setPixel(x, y, Color.rgb(x * 2, y * 2, (x + y) % 256));
            }
        }
        return bitmap;
    }

    /** Starts the effect screen as the photo editor does, and waits until its list is built. */
    static EffectActivity open() throws InterruptedException {
        // The screen takes its picture from this static field rather than the intent, so the field
        // must be set before the activity is built.
        EffectActivity.sourceBitmap = photo();
        EffectActivity activity = Robolectric.buildActivity(EffectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EffectActivity.class)).setup().get();
        // The effect list is not ready when setup returns; this polls up to 500 times, sleeping 10
        // ms and draining the main looper each time, until the adapter exists.
        for (int i = 0; i < 500 && activity.effectAdapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The extra simulated second runs delayed main-thread work, such as the first render,
        // before any test reads a result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Taps the effect of this name in the list, as the user does. */
    static void pick(EffectActivity activity, String name) {
        // The click goes straight to the adapter's listener with a null view, at the index the
        // name has in effectNames; a name not in the list gives index -1.
        activity.effectAdapter.mOnItemClickListener.onItemClick(null, activity.effectNames.indexOf(name));
    }

    /** How many pixels of the two pictures differ. */
    static int changed(Bitmap a, Bitmap b) {
        // Both bitmaps are walked over a's size, so b must be at least as large; equal pixels
        // count nothing, and identical pictures give 0.
        int count = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) count++;
            }
        }
        return count;
    }

    @Test
    public void opensWithTheEditorsPhotoAndEveryEffect() throws Exception {
        EffectActivity activity = open();
        // The list holds 45 effects, and the item and type lists must stay the same length because
        // they are indexed together.
        assertEquals(45, activity.effectAdapter.getItemCount());
        assertEquals(activity.effectItems.size(), activity.effectTypes.size());
        Bitmap result = activity.effectView.getResultBitmap();
        assertEquals(120, result.getWidth());
        // Before any pick, the result keeps the photo's size and pixels, for example rgb(60, 80,
        // 70) at (30, 40).
        assertEquals(photo().getPixel(30, 40), result.getPixel(30, 40));
    }

    @Test
    public void magnifierEnlargesInsideTheLensOnly() throws Exception {
        EffectActivity activity = open();
        pick(activity, "Magnifier");
        Bitmap result = activity.effectView.getResultBitmap();
        // Lens in the middle, zoom 2: 20 px right of the centre shows what was 10 px right of it.
        assertEquals(photo().getPixel(70, 45), result.getPixel(80, 45));
        // A pixel near the corner lies outside the lens and must be left exactly as it was.
        assertEquals(photo().getPixel(2, 2), result.getPixel(2, 2));
    }

    @Test
    public void vignetteDarkensTheCornersNotTheCentre() throws Exception {
        EffectActivity activity = open();
        pick(activity, "Vignette");
        Bitmap result = activity.effectView.getResultBitmap();
        assertEquals(photo().getPixel(60, 45), result.getPixel(60, 45));
        // The corner pixel has red 236 in the photo, so the vignette must bring it below 118.
        assertTrue(Color.red(result.getPixel(118, 88)) < Color.red(photo().getPixel(118, 88)) / 2);
    }

    @Test
    public void phantomAddsAGhostFromTheLeft() throws Exception {
        EffectActivity activity = open();
        pick(activity, "Phantom");
        int red = Color.red(activity.effectView.getResultBitmap().getPixel(100, 10));
        // At (100, 10) the photo's red is 200 and 24 pixels to the left it is 152; a ghost blended
        // in from the left must land strictly between the two.
        assertTrue(red < Color.red(photo().getPixel(100, 10)) && red > Color.red(photo().getPixel(76, 10)));
    }

    @Test
    public void lightFamiliesBrightenThePhoto() throws Exception {
        EffectActivity activity = open();
        Bitmap photo = photo();
        for (String name : new String[]{"HL-1", "HL-6", "DV-1", "MA-1"}) {
            pick(activity, name);
            Bitmap result = activity.effectView.getResultBitmap();
            assertTrue(name, changed(photo, result) > 0);
            // Every seventh column of row 50 is sampled; none may lose green, and the changed()
            // check above makes sure each effect did something.
            for (int x = 0; x < 120; x += 7) {
                assertTrue(name, Color.green(result.getPixel(x, 50)) >= Color.green(photo.getPixel(x, 50)));
            }
        }
    }

    @Test
    public void atmosphereScattersParticlesOfItsKind() throws Exception {
        EffectActivity activity = open();
        pick(activity, "SA-1");
        Bitmap sparkles = activity.effectView.getResultBitmap();
        pick(activity, "BF-1");
        Bitmap bokeh = activity.effectView.getResultBitmap();
        assertTrue(changed(photo(), sparkles) > 0);
        // Sparkles and bokeh must differ from each other, not only from the photo, so the two
        // atmosphere kinds are told apart.
        assertTrue(changed(sparkles, bokeh) > 0);
    }

    @Test
    public void glitchMovesColourChannelsAndBands() throws Exception {
        EffectActivity activity = open();
        Bitmap photo = photo();
        pick(activity, "GL-1");
        Bitmap split = activity.effectView.getResultBitmap();
        // GL-1 must leave green where it was and shift red, so one channel moves against the
        // others.
        assertEquals(Color.green(photo.getPixel(50, 40)), Color.green(split.getPixel(50, 40)));
        assertTrue(Color.red(photo.getPixel(50, 40)) != Color.red(split.getPixel(50, 40)));
        pick(activity, "GL-2");
        Bitmap bands = activity.effectView.getResultBitmap();
        int movedRows = 0;
        for (int y = 0; y < 90; y++) {
            if (bands.getPixel(60, y) != photo.getPixel(60, y)) movedRows++;
        }
        // GL-2 must move some rows of column 60 but not all 90, which is what makes it a band
        // effect rather than a whole-picture shift.
        assertTrue(movedRows > 0 && movedRows < 90);
        pick(activity, "GL-3");
        assertTrue(changed(photo, activity.effectView.getResultBitmap()) > 0);
    }

    @Test
    public void aberrationSplitsColoursAsFarAsItsFilter() throws Exception {
        EffectActivity activity = open();
        Bitmap photo = photo();
        for (String name : new String[]{"CA-1", "CA-2", "CA-3"}) {
            pick(activity, name);
            assertTrue(name, changed(photo, activity.effectView.getResultBitmap()) > 0);
            // Setting the fifth slider to 0 must turn each aberration fully off and give back the
            // photo exactly.
            activity.fifthSeekbar.setProgress(0);
            assertEquals(name, 0, changed(photo, activity.effectView.getResultBitmap()));
        }
    }

    @Test
    public void eachMagnifierSliderChangesThePicture() throws Exception {
        EffectActivity activity = open();
        pick(activity, "Magnifier");
        SeekBar[] sliders = {activity.firstSeekbar, activity.secondSeekbar, activity.thirdSeekbar,
                activity.fourthSeekbar, activity.fifthSeekbar};
        for (int i = 0; i < sliders.length; i++) {
            // The picture is taken fresh before each slider, so every slider must change the
            // result on its own, not only in sum.
            Bitmap before = activity.effectView.getResultBitmap();
            sliders[i].setProgress(i == 4 ? 40 : 80);
            assertTrue("slider " + (i + 1), changed(before, activity.effectView.getResultBitmap()) > 0);
        }
    }

    /** Moves a slider as a finished drag does: its value, then one history entry. */
    static void drag(SeekBar slider, int progress) {
        // setProgress alone does not end a drag; calling onStopTrackingTouch through the listener
        // Robolectric recorded adds the history entry.
        slider.setProgress(progress);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    }

    @Test
    public void undoRestoresAndRedoReappliesADrag() throws Exception {
        EffectActivity activity = open();
        pick(activity, "Vignette");
        Bitmap picked = activity.effectView.getResultBitmap();
        // Picking an effect by itself leaves nothing to undo, so the drag below becomes the only
        // history entry.
        assertFalse(activity.effectView.canUndo());
        drag(activity.firstSeekbar, 5);
        Bitmap dragged = activity.effectView.getResultBitmap();
        assertTrue(changed(picked, dragged) > 0);

        activity.undoButton.performClick();
        // Undo puts the slider back to 70, the value the pick gave it, and the picture back to the
        // picked result exactly.
        assertEquals(70, activity.firstSeekbar.getProgress());
        assertEquals(0, changed(picked, activity.effectView.getResultBitmap()));
        assertTrue(activity.effectView.canRedo());

        activity.redoButton.performClick();
        assertEquals(0, changed(dragged, activity.effectView.getResultBitmap()));
        // Redo brings back the dragged picture and uses up the only redo step.
        assertFalse(activity.effectView.canRedo());
    }

    /** Records the local broadcasts of this action. */
    static List<String> listen(String action) {
        // The receiver is registered on the application's local broadcast manager and appends each
        // action as it arrives, so the list's size counts the broadcasts.
        List<String> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter(action));
        return heard;
    }

    @Test
    public void confirmWritesTheResultAndClosesTheFlow() throws Exception {
        EffectActivity activity = open();
        List<String> finished = listen("finish_photoeffect_view");
        pick(activity, "Magnifier");
        activity.confirmButton.performClick();
        // Confirm finishes the screen only after its work completes, so the test polls for up to
        // about 5 seconds before checking the file.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File written = new File(activity.getFilesDir(), "photoeffect.png");
        assertTrue(written.length() > 0);
        assertEquals(written.getAbsolutePath(), PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("photoeffect_result_file_path", null));
        // Exactly one finish broadcast is expected, not one per step.
        assertEquals(1, finished.size());
    }

    @Test
    public void backLeavesWithoutWriting() throws Exception {
        EffectActivity activity = open();
        List<String> finished = listen("finish_photoeffect_view");
        pick(activity, "Vignette");
        // Back is sent straight to onKeyDown as a key-down event, without going through a window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(1, finished.size());
        assertFalse(new File(activity.getFilesDir(), "photoeffect.png").exists());
        // Leaving by back must write no file and must not even set the preference key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("photoeffect_result_file_path"));
    }
}
