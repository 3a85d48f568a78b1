/*
 * Robolectric tests for the collage screen's opening, layout list, ratio, border, background and
 * save, plus static helpers that CollagePagesTest also uses. writePhotos writes solid-colour JPEGs
 * into the app's files folder, and open passes their paths through PuzzleActivity.startForResult
 * from a plain activity, then replays the captured intent to build the screen. pixel samples a
 * bitmap by fractions of its size, and clickItem taps a list row and idles the looper.
 * Layout-dependent calls such as finding view holders rely on open making the screen visible
 * first.
 */
package com.telvivo.photolib.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.telvivo.photolib.collage.fragment.BorderFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleActivityTest {
    /** Photos of one colour each, written where the picker would find them. */
    public static ArrayList<String> writePhotos(int... colors) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int color : colors) {
            // Each photo is 300×200 and saved as JPEG at quality 95, so colours come back close
            // to, not equal to, the requested ones.
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            // Names come from the index within this call, so each call writes photo_0.jpg first
            // and replaces any earlier file of that name.
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo_" + paths.size() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /** Starts the screen as the home screen does with the picker's result (request 19). */
    public static PuzzleActivity open(int... colors) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Request 19 is passed along, and the started intent is captured by the caller's shadow
        // rather than launched.
        PuzzleActivity.startForResult(home, writePhotos(colors), 19);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // visible() attaches and lays out the views, which sizes and view-holder lookups in the
        // tests need; the idle then runs work the screen posted while starting.
        PuzzleActivity screen = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    public static int pixel(Bitmap bitmap, float x, float y) {
        // Fractions are truncated to pixels, e.g. 0.5 of a 200-wide bitmap is column 100. A
        // fraction of 1 would address one past the last pixel, so callers keep fractions below 1.
        return bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
    }

    @Test
    public void opensWithThePickedPhotosSideBySide() throws Exception {
        PuzzleActivity screen = open(Color.RED, Color.BLUE);
        assertEquals(2, screen.puzzleView.pieces.size());
        // Six layouts are listed for two photos, and the default shows red above blue.
        assertEquals(6, screen.puzzleList.getAdapter().getItemCount());
        Bitmap collage = screen.puzzleView.createBitmap(200, 200);
        assertTrue(Color.red(pixel(collage, 0.5f, 0.25f)) > 200);
        assertTrue(Color.blue(pixel(collage, 0.5f, 0.75f)) > 200);
    }

    @Test
    public void closesWithoutPhotosAndGoesBackToThePickerOnBack() throws Exception {
        // With no photos the screen finishes at once. With one photo, back sets result code 17 and
        // the reselect action for the caller to act on.
        assertTrue(open().isFinishing());
        PuzzleActivity screen = open(Color.RED);
        screen.toolbar.backButton.performClick();
        assertEquals(17, shadowOf(screen).getResultCode());
        assertEquals("reselect_image_Action", shadowOf(screen).getResultIntent().getAction());
    }

    public static void clickItem(androidx.recyclerview.widget.RecyclerView list, int position) {
        // The lookup gives null for a row that is not laid out, so the position must be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLayoutOfTheListIsShownAndASecondClickOnItSaves() throws Exception {
        PuzzleActivity screen = open(Color.RED, Color.BLUE);
        // Layout 1 puts red left and blue right. The first click only selects; the second click on
        // the same row saves and finishes after 200 ms of looper time.
        clickItem(screen.puzzleList, 1);
        Bitmap collage = screen.puzzleView.createBitmap(200, 200);
        assertTrue(Color.red(pixel(collage, 0.25f, 0.5f)) > 200);
        assertTrue(Color.blue(pixel(collage, 0.75f, 0.5f)) > 200);
        assertEquals(1, ((PuzzleAdapter) screen.puzzleList.getAdapter()).selectedPosition);
        assertTrue(!screen.isFinishing());
        clickItem(screen.puzzleList, 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRatioGivesTheCollageItsShape() throws Exception {
        PuzzleActivity screen = open(Color.RED, Color.BLUE);
        screen.findViewById(camera.os.cam.editor.R.id.btn_ratio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, screen.viewPager.getCurrentItem());
        assertEquals(6, screen.currentMode);
        // Ratio item 4, measured with at most 1600 by 1600, gives 1600×900, a 16:9 shape fitted to
        // the width.
        clickItem(screen.ratioFragment.ratioList, 4);
        screen.puzzleContainer.measure(android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.AT_MOST),
                android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.AT_MOST));
        assertEquals(1600, screen.puzzleContainer.getMeasuredWidth());
        assertEquals(900, screen.puzzleContainer.getMeasuredHeight());
    }

    /** Opens the border panel and sets the widest border. */
    public static PuzzleActivity openFramed() throws Exception {
        PuzzleActivity screen = open(Color.RED, Color.BLUE);
        screen.findViewById(camera.os.cam.editor.R.id.btn_border).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sets the progress directly, relying on the bar's change listener to apply the border.
        screen.borderFragment.innerBorderSeekBar.setProgress(BorderFragment.MAX_DP);
        return screen;
    }

    @Test
    public void theBorderFramesThePhotos() throws Exception {
        PuzzleActivity screen = open(Color.RED, Color.BLUE);
        // A fraction of 1/200 hits pixel 1 of the 200-pixel render: red photo without a border,
        // white border with one.
        float edge = 1f / 200;
        assertTrue(Color.red(pixel(screen.puzzleView.createBitmap(200, 200), edge, edge)) > 200);
        screen = openFramed();
        assertEquals(app.ui.common.util.DensityUtil.dpToPx(BorderFragment.MAX_DP), screen.puzzleView.borderSize);
        Bitmap framed = screen.puzzleView.createBitmap(200, 200);
        assertEquals(Color.WHITE, pixel(framed, edge, edge));
        assertTrue(Color.red(pixel(framed, 0.5f, 0.25f)) > 200);
    }

    @Test
    public void theBackgroundColourFillsTheBorder() throws Exception {
        PuzzleActivity screen = openFramed();
        // The second icon closes the border page and keeps the border, so the background colour
        // has a border to fill.
        screen.secondIcon.performClick();
        screen.findViewById(camera.os.cam.editor.R.id.btn_background).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, screen.currentMode);
        clickItem(screen.backgroundFragment.colorList, 1);
        // Item 1 of the colour list is expected to paint the border black.
        assertEquals(Color.BLACK, pixel(screen.puzzleView.createBitmap(200, 200), 1f / 200, 1f / 200));
    }

    @Test
    public void saveWritesTheCollageToTheGalleryAndOpensTheShareScreen() throws Exception {
        PuzzleActivity screen = open(Color.RED, Color.BLUE);
        screen.toolbar.doneButton.performClick();
        // The saved file lies under DCIM, and the share screen receives the same path as
        // extra_output, while the result is OK and the screen finishes.
        assertTrue(screen.outputPath.contains("DCIM"));
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(screen.outputPath);
        assertTrue(Color.red(pixel(saved, 0.5f, 0.25f)) > 200);
        assertTrue(Color.blue(pixel(saved, 0.5f, 0.75f)) > 200);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.base.common.ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(screen.outputPath, share.getStringExtra("extra_output"));
        assertTrue(screen.isFinishing());
    }
}
