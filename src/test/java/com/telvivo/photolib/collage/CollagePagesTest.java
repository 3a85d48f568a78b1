/*
 * Robolectric tests with native graphics that drive the collage screen, opened through
 * PuzzleActivityTest.open, through its sticker, text, doodle, border, free-path, filter and splice
 * pages. Each test clicks a menu button, idles the main looper so posted work runs, then checks
 * the screen's mode number, which panels are visible, and pixels of either a 200×200 render of the
 * collage or the file the done button writes. Pixel checks use thresholds such as above 200 or
 * below 60 rather than exact colours, because the input photos are JPEGs. The static helpers here
 * are reused across tests; save depends on the done button writing outputPath before the click
 * returns.
 */
package com.telvivo.photolib.collage;

import static com.telvivo.photolib.collage.PuzzleActivityTest.open;
import static com.telvivo.photolib.collage.PuzzleActivityTest.pixel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.brinelin.imageeditlibrary.editimage.ui.TextPiece;
import com.telvivo.photolib.collage.fragment.BorderFragment;
import com.telvivo.photolib.collage.fragment.StirckerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.time.Duration;

import app.camera.listeners.FilterPrefs;
import camera.os.cam.editor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollagePagesTest {
    /**
     * Builds a one-off event whose down time and event time are both now, and dispatches it
     * synchronously on the calling thread. A gesture needs DOWN, then MOVE, then UP sent in that
     * order by the caller.
     */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool here, so it must not be touched after dispatch.
        event.recycle();
    }

    /** Saves the collage and reads back the file that it wrote. */
    public static Bitmap save(PuzzleActivity screen) {
        // If the click writes nothing, outputPath may be null or stale. The decode then gives no
        // bitmap, and the pixel reads in the caller fail rather than this helper.
        screen.toolbar.doneButton.performClick();
        return BitmapFactory.decodeFile(screen.outputPath);
    }

    @Test
    public void aStickerOfTheDownloadedPackIsPlacedAndSavedWithTheCollage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a pack already on disk, named by a config read less than 15 days ago
        File pack = new File(app.getExternalFilesDir(null), "PhotoEditor/Sticker/cute");
        pack.mkdirs();
        // A solid-green 60×60 sticker. A green pixel in the saved collage can only have come from
        // it, since the photos are red and blue.
        Bitmap green = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(pack, "sticker_1.png"))) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileWriter out = new FileWriter(new File(app.getExternalFilesDir(null), "os14_res_cfg.txt"))) {
            out.write("{\"sticker\":[{\"1\":\"https://packs.example/cute.zip\"}],\"sticker_free\":[{\"1\":\"cute\"}]}");
        }
        // Stamping the read time as now makes the config file above count as freshly read.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("read_config_time", System.currentTimeMillis()).apply();
        // stickerPaths is static and outlives earlier tests. Clearing it makes the emptiness check
        // in the wait loop mean that this test's listing has not finished yet.
        StirckerFragment.stickerPaths.clear();

        PuzzleActivity screen = open(Color.RED, Color.BLUE);
        screen.findViewById(R.id.btn_stickers).performClick();
        // the page reads the config and lists the pack on a thread of its own
        for (int i = 0; i < 100 && StirckerFragment.stickerPaths.isEmpty(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.currentMode);
        StirckerFragment page = screen.stickerFragment;
        assertEquals(1, page.viewPager.getCurrentItem());
        // Page 1's layout holds the grid as its first child; adapter position 0 is the only
        // sticker written above.
        RecyclerView grid = (RecyclerView) page.pageLayouts.get(1).getChildAt(0);
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(0);
        cell.itemView.findViewById(R.id.item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.stickerView.stickers.size());
        assertEquals(View.VISIBLE, screen.secondIcon.getVisibility());

        // The second icon confirms the page: the mode returns to 0 while the placed sticker stays,
        // unlike back in the next test.
        screen.secondIcon.performClick();
        assertEquals(0, screen.currentMode);
        assertEquals(1, screen.stickerView.stickers.size());
        Bitmap saved = save(screen);
        // The sticker sits at the centre, while the point at 0.1, 0.1 still shows the red first
        // photo around it.
        int centre = pixel(saved, 0.5f, 0.5f);
        assertTrue(Color.green(centre) > 200 && Color.red(centre) < 60 && Color.blue(centre) < 60);
        assertTrue(Color.red(pixel(saved, 0.1f, 0.1f)) > 200);
    }

    @Test
    public void backOnTheStickerPageTakesItsStickersBack() throws Exception {
        PuzzleActivity screen = open(Color.RED, Color.BLUE);
        screen.findViewById(R.id.btn_stickers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Places a sticker straight from a green photo path, without any pack, so only the back
        // behaviour is under test.
        screen.stickerFragment.showSticker(PuzzleActivityTest.writePhotos(Color.GREEN).get(0), false);
        assertEquals(1, screen.stickerView.stickers.size());
        screen.onBackPressed();
        assertEquals(0, screen.currentMode);
        assertEquals(0, screen.stickerView.stickers.size());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void backOnAReopenedPageTakesBackOnlyWhatThatOpeningPlaced() throws Exception {
        PuzzleActivity screen = open(Color.RED, Color.BLUE);
        screen.findViewById(R.id.btn_text).performClick();
        screen.addTextFragment.inputEdit.setText("A");
        screen.secondIcon.performClick();
        // Reopening the text page after confirming "A" and pressing back must remove nothing from
        // the first opening; the text piece count stays 1.
        screen.findViewById(R.id.btn_text).performClick();
        screen.onBackPressed();
        assertEquals(1, screen.textStickerView.getChildCount());
        assertEquals("A", ((TextPiece) screen.textStickerView.getChildAt(0)).getText().toString());

        String green = PuzzleActivityTest.writePhotos(Color.GREEN).get(0);
        screen.findViewById(R.id.btn_stickers).performClick();
        screen.stickerFragment.showSticker(green, false);
        screen.secondIcon.performClick();
        // Two stickers are placed over two openings; back undoes only the second, leaving one and
        // keeping the sticker view shown.
        screen.findViewById(R.id.btn_stickers).performClick();
        screen.stickerFragment.showSticker(green, false);
        screen.onBackPressed();
        assertEquals(1, screen.stickerView.stickers.size());
        assertEquals(View.VISIBLE, screen.stickerView.getVisibility());
    }

    @Test
    public void aFingerDoodlesOnTheCollageAtTheChosenWidth() throws Exception {
        // Green is the top photo and blue the bottom one, so a red stroke at three quarters height
        // shows against blue, and the top quarter must stay green.
        PuzzleActivity screen = open(Color.GREEN, Color.BLUE);
        screen.findViewById(R.id.btn_paint).performClick();
        // Idles 100 ms of looper time rather than just idle, so work posted with a delay when the
        // page opens has run before the gesture view is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, screen.currentMode);
        View gesture = screen.doodleFragment.paintGestureView;
        assertEquals(View.VISIBLE, gesture.getVisibility());
        screen.doodleFragment.doodleView.setProgress(60);
        // The stroke runs across the full width at 0.75 of the gesture view's height. Its pixel is
        // later read at the same fractions of the saved image, which assumes the view and the
        // saved collage map proportionally.
        float y = gesture.getHeight() * 0.75f;
        touch(gesture, MotionEvent.ACTION_DOWN, 0, y);
        touch(gesture, MotionEvent.ACTION_MOVE, gesture.getWidth(), y);
        touch(gesture, MotionEvent.ACTION_UP, gesture.getWidth(), y);
        assertEquals(View.VISIBLE, screen.doodleFragment.doodleHint.getVisibility());
        assertEquals(View.VISIBLE, screen.secondIcon.getVisibility());
        screen.secondIcon.performClick();
        assertEquals(View.GONE, gesture.getVisibility());

        Bitmap saved = save(screen);
        int line = pixel(saved, 0.5f, 0.75f);
        assertTrue(Color.red(line) > 200 && Color.blue(line) < 60);
        // 20 dp wide: the line still covers a point 8 dp off its middle
        int offset = pixel(saved, 0.5f, (y + 8 * screen.getResources().getDisplayMetrics().density) / gesture.getHeight());
        assertTrue(Color.red(offset) > 200);
        assertTrue(Color.green(pixel(saved, 0.5f, 0.25f)) > 200);
    }

    /** Touches the row of a border handle at its top padding, at x. */
    public static void touchRow(View handle, float x) {
        // Touching the parent row at y = 1, inside its top padding and outside the handle itself,
        // checks that the row passes touches to its handle. An x far past the row's width is
        // expected to reach the maximum.
        ViewGroup row = (ViewGroup) handle.getParent();
        touch(row, MotionEvent.ACTION_DOWN, x, 1);
        touch(row, MotionEvent.ACTION_UP, x, 1);
    }

    @Test
    public void theBorderHandlesTakeTouchesOnTheirRowsAndTheShadowDarkensTheBorder() throws Exception {
        PuzzleActivity screen = open(Color.RED, Color.BLUE);
        screen.findViewById(R.id.btn_border).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, screen.currentMode);
        BorderFragment page = screen.borderFragment;
        // The left handle drives the inner border. At the maximum, the centre of a 200×200 render
        // lands in the white gap between the two photos.
        touchRow(page.leftHandle, 10000);
        assertEquals(BorderFragment.MAX_DP, page.innerBorderSeekBar.getProgress());
        assertEquals(app.ui.common.util.DensityUtil.dpToPx(BorderFragment.MAX_DP), screen.puzzleView.borderSize);
        assertEquals(Color.WHITE, pixel(screen.puzzleView.createBitmap(200, 200), 0.5f, 0.5f));

        // The right handle drives the outer bar, which turns on a shadow. The gap pixel then
        // becomes a grey with equal red, green and blue, no longer white.
        touchRow(page.rightHandle, 10000);
        assertEquals(BorderFragment.MAX_DP, page.outerBorderSeekBar.getProgress());
        assertTrue(screen.puzzleView.shadowBlurRadius > 0);
        int gap = pixel(screen.puzzleView.createBitmap(200, 200), 0.5f, 0.5f);
        assertNotEquals(Color.WHITE, gap);
        assertTrue(Color.red(gap) == Color.green(gap) && Color.green(gap) == Color.blue(gap));

        // The middle handle sets the corner radius in pixels from the same maximum dp, and shows
        // the size label.
        touchRow(page.middleHandle, 10000);
        assertEquals(app.ui.common.util.DensityUtil.dpToPx(BorderFragment.MAX_DP), (int) screen.puzzleView.cornerRadius);
        assertEquals(View.VISIBLE, page.sizeLabel.getVisibility());
    }

    @Test
    public void aFreePathLayoutIsShownAndASecondClickOnItSavesIt() throws Exception {
        PuzzleActivity screen = open(Color.RED, Color.BLUE);
        // Picking a free-path layout switches collageMode to 2 and swaps the grid view for the
        // free-path view. Clicking the same item again saves and finishes after the 200 ms idle.
        PuzzleActivityTest.clickItem(screen.freePathList, 0);
        assertEquals(2, screen.collageMode);
        assertEquals(View.VISIBLE, screen.freePathView.getVisibility());
        assertEquals(View.GONE, screen.puzzleView.getVisibility());
        assertTrue(!screen.isFinishing());
        PuzzleActivityTest.clickItem(screen.freePathList, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(screen.isFinishing());
        Bitmap saved = BitmapFactory.decodeFile(screen.outputPath);
        // the cells are cut by a slanted line: red left of it, blue right of it
        assertTrue(Color.red(pixel(saved, 0.55f, 0.1f)) > 200);
        assertTrue(Color.blue(pixel(saved, 0.45f, 0.9f)) > 200);
    }

    /** Waits for a filter's task, which runs off the main thread, to show its result. */
    public static void awaitFilter(PuzzleActivity screen) throws Exception {
        // Keeps the bitmap shown now and polls up to 100 times, about 2 s, until slot 0 holds a
        // different object. Each round idles the looper so the task's posted result can land. It
        // does not fail on timeout; the caller's later asserts do.
        Bitmap shown = screen.displayBitmaps.get(0);
        for (int i = 0; i < 100 && screen.displayBitmaps.get(0) == shown; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the filter page from the menu and shows the vintage tab's sepia (item 1) on the photos. */
    public static PuzzleActivity applySepia() throws Exception {
        // Blue top and red bottom photos, so sepia must change both halves for the checks at 0.25
        // and 0.75.
        PuzzleActivity screen = open(Color.BLUE, Color.RED);
        screen.findViewById(R.id.btn_fliter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, screen.currentMode);
        assertEquals(8, screen.viewPager.getCurrentItem());
        screen.filterListFragment.vintageTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 of the vintage tab's list is the sepia filter that the name promises.
        PuzzleActivityTest.clickItem(screen.filterListFragment.filterList, 1);
        awaitFilter(screen);
        assertEquals(View.VISIBLE, screen.secondIcon.getVisibility());
        assertEquals(View.VISIBLE, screen.adjustPanel.getVisibility());
        return screen;
    }

    @Test
    public void aFilterChangesEveryPhotoAndIsSavedOnceItIsKept() throws Exception {
        PuzzleActivity screen = applySepia();
        // without prime the filter is not kept: the upgrade screen is asked for and nothing is saved
        screen.secondIcon.performClick();
        assertEquals(8, screen.currentMode);
        screen.toolbar.doneButton.performClick();
        assertEquals(null, screen.outputPath);

        PreferenceManager.getDefaultSharedPreferences(screen).edit().putBoolean("is_prime_month", true).apply();
        screen.secondIcon.performClick();
        assertEquals(0, screen.currentMode);
        assertEquals(0, screen.viewPager.getCurrentItem());
        Bitmap saved = save(screen);
        // Samples both photos: sepia gives red above blue, with both channels held down, for
        // either source colour.
        for (float y : new float[]{0.25f, 0.75f}) {
            int sepia = pixel(saved, 0.5f, y);
            assertTrue(Color.red(sepia) > Color.blue(sepia) && Color.red(sepia) < 160 && Color.blue(sepia) < 100);
        }
    }

    @Test
    public void aStorePackOnDiskOpensOnItsTabAndItsTableChangesThePhotos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the seaside pack as the store leaves it: its preference 1 and its first table, which makes every colour green
        File pack = FilterPrefs.getFilterPackDir(app, "seaside_a");
        pack.mkdirs();
        // A 512×512 table filled with green, so whatever colour the photo has, the looked-up
        // result is green.
        Bitmap table = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        table.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(pack, "filter_lut_seaside_a0.png"))) {
            table.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("seaside_a", 1).apply();

        PuzzleActivity screen = open(Color.BLUE, Color.RED);
        screen.findViewById(R.id.btn_fliter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.filterListFragment.seasideTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.filterListFragment.seasideTabSelected);
        PuzzleActivityTest.clickItem(screen.filterListFragment.filterList, 1);
        awaitFilter(screen);
        for (int i = 0; i < 2; i++) {
            // Both display bitmaps must be exactly green at pixel 1,1, and the rendered collage
            // too, which shows the pack's table is used rather than a built-in filter.
            assertEquals(Color.GREEN, screen.displayBitmaps.get(i).getPixel(1, 1));
        }
        assertEquals(Color.GREEN, pixel(screen.puzzleView.createBitmap(200, 200), 0.5f, 0.75f));
    }

    @Test
    public void theStrengthSliderBlendsTheFilterAndBackGivesThePhotosBack() throws Exception {
        PuzzleActivity screen = applySepia();
        View strip = screen.touchOverlay;
        // A tap in the middle of the overlay strip, at y = 1, is expected to move the strength bar
        // to about half, between 30 and 70.
        touch(strip, MotionEvent.ACTION_DOWN, strip.getWidth() / 2f, 1);
        touch(strip, MotionEvent.ACTION_UP, strip.getWidth() / 2f, 1);
        int half = screen.strengthBar.getProgress();
        assertTrue(half > 30 && half < 70);
        // half strength: the blue photo half blue, half sepia
        int blend = screen.puzzleView.bitmaps.get(0).getPixel(1, 1);
        // At half strength the pure-blue photo keeps a blue channel between 100 and 200, between
        // its original and the sepia value below 100.
        assertTrue(Color.blue(blend) > 100 && Color.blue(blend) < 200);
        screen.onBackPressed();
        assertEquals(0, screen.currentMode);
        assertEquals(View.GONE, screen.adjustPanel.getVisibility());
        // Identity comparison: after back, the view must hold the very original bitmap objects,
        // not filtered copies.
        assertTrue(screen.puzzleView.bitmaps.get(0) == screen.originalBitmaps.get(0));
        assertTrue(screen.puzzleView.bitmaps.get(1) == screen.originalBitmaps.get(1));
    }

    @Test
    public void theMenuSplicesThePhotosEndToEndAndItsLayoutButtonTakesTheListsBack() throws Exception {
        PuzzleActivity screen = open(Color.RED, Color.BLUE);
        screen.findViewById(R.id.btn_splice).performClick();
        assertEquals(View.VISIBLE, screen.splicePanel.getVisibility());
        assertEquals(View.GONE, screen.layoutPanel.getVisibility());
        // the first splice is one photo above the other
        assertEquals(screen.puzzleView.pieces.get(0).rect.left, screen.puzzleView.pieces.get(1).rect.left, 1);
        screen.spliceHorizontalButton.performClick();
        assertEquals(screen.puzzleView.pieces.get(0).rect.top, screen.puzzleView.pieces.get(1).rect.top, 1);
        screen.findViewById(R.id.btn_layout).performClick();
        assertEquals(View.VISIBLE, screen.layoutPanel.getVisibility());
        assertEquals(View.GONE, screen.splicePanel.getVisibility());
    }

    @Test
    public void theTextButtonPutsTypedTextOnTheCollage() throws Exception {
        // White photos, so any dark pixel must be from the typed text.
        PuzzleActivity screen = open(Color.WHITE, Color.WHITE);
        screen.findViewById(R.id.btn_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.currentMode);
        screen.addTextFragment.inputEdit.setText("WWWWWW");
        assertEquals("WWWWWW", screen.textStickerView.getCurrentTextPiece().getText().toString());
        screen.secondIcon.performClick();
        assertEquals(0, screen.currentMode);
        Bitmap saved = save(screen);
        int dark = 0;
        for (int x = 0; x < saved.getWidth(); x++) {
            // Scans the full width over the band from 2/5 to 3/5 of the height; for a
            // 1000-pixel-tall file that is rows 400 to 599. More than 50 pixels with red below 128
            // count as drawn text.
            for (int y = saved.getHeight() * 2 / 5; y < saved.getHeight() * 3 / 5; y++) {
                dark += Color.red(saved.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        assertTrue(dark > 50);
    }
}
