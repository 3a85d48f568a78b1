/*
 * Robolectric tests that open the blur screen from the image editor's tilt-shift button on a
 * synthetic striped photo, pick a blur mode, wait for segmentation, save, and measure local
 * contrast in the saved picture. open builds and waits for the screen, save reads the written file
 * back through the path kept in default shared preferences, and contrast measures how far the
 * stripes spread. Sharp stripes give a contrast of 20 (140 minus 120), and fully blurred ones give
 * near 0, so the thresholds 14 and 6 tell sharp from blurred.
 */
package com.bramerel.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.example.fontlibs.FontTextStylingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurActivityTest {
    /**
     * The blur screen as the editor's menu opens it, on faint grey stripes (two columns each, which
     * the segmenter takes for background) with a red square that it takes for the person.
     */
    static BlurActivity open(int mode) throws Exception {
        // The click on the editor's tilt-shift button records the intent, so the screen starts
        // with whatever extras the menu puts in it.
        EditImageActivity editor = FontTextStylingTest.editor();
        editor.mainMenuFragment.tiltshiftButton.performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                // Columns with x % 4 of 0 or 1 are 120 and columns of 2 or 3 are 140, so any four
                // neighbouring columns hold both greys.
                int grey = x % 4 < 2 ? 120 : 140;
                // The red square covers x 250 to 289 and y 4 to 43, a 40 by 40 block near the top
                // right corner.
                photo.setPixel(x, y, x >= 250 && x < 290 && y >= 4 && y < 44 ? Color.RED : Color.rgb(grey, grey, grey));
            }
        }
        // The static is assigned before buildActivity, so it is already in place when setup runs.
        BlurActivity.sourceBitmap = photo;
        BlurActivity blur = Robolectric.buildActivity(BlurActivity.class, intent).setup().get();
        // The content frame's first child is the layout root, and the root's first child is the
        // tool bar: its child 2 holds the mode buttons in order, and its child 1 is the seek bar.
        ViewGroup root = (ViewGroup) ((ViewGroup) blur.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup tool = (ViewGroup) root.getChildAt(0);
        ((ViewGroup) tool.getChildAt(2)).getChildAt(mode - 1).performClick();
        // Mode n is the button at index n - 1, so open(1) clicks button 0.
        assertEquals(mode, blur.editorManager.mode);
        ((SeekBar) tool.getChildAt(1)).setProgress(8);
        // This polls for up to 100 rounds of 20 ms, idling the main looper each time so work
        // posted back from segmentation is delivered.
        for (int i = 0; i < 100 && !blur.segmentFinished; i++) {
            Thread.sleep(20);
            FontTextStylingTest.idle();
        }
        assertTrue(blur.segmentFinished);
        return blur;
    }

    static Bitmap save(BlurActivity blur) {
        blur.saveResult();
        String path = PreferenceManager.getDefaultSharedPreferences(blur).getString("blur_result_file_path", null);
        return BitmapFactory.decodeFile(path);
    }

    /** How far apart two neighbouring stripes are at (x, y). */
    static int contrast(Bitmap bitmap, int x, int y) {
        // Green of four consecutive pixels from x, so x + 3 must lie inside the bitmap.
        int[] values = new int[4];
        for (int i = 0; i < 4; i++) {
            values[i] = Color.green(bitmap.getPixel(x + i, y));
        }
        return Math.max(Math.max(values[0], values[1]), Math.max(values[2], values[3]))
                - Math.min(Math.min(values[0], values[1]), Math.min(values[2], values[3]));
    }

    @Test
    public void linearBlurKeepsTheControllersBandAndThePersonSharp() throws Exception {
        BlurActivity blur = open(1);
        assertEquals(View.VISIBLE, blur.editorManager.linearBlurView.getVisibility());
        assertTrue(BlurActivity.segmentSuccess);
        // the band narrowed as a drag on the line would: 10 view pixels to each side of the focus
        blur.editorManager.linearController.offsetY = 10;
        Bitmap saved = save(blur);
        assertEquals(300, saved.getWidth());
        // This turns the focus point's view offset into a photo row: it divides by the manager's
        // scale and multiplies by 300 / 800, so an offset of 400 at scale 1 gives row 150.
        int focusY = (int) (blur.editorManager.linearController.focusPoint.offsetY / blur.editorManager.scale * 300 / 800);
        assertTrue(contrast(saved, 100, focusY) > 14);
        // Rows 10 and 190 lie outside the 10-pixel band, and column 100 is well left of the red
        // square, so the stripes there must be blurred.
        assertTrue(contrast(saved, 100, 10) < 6);
        assertTrue(contrast(saved, 100, 190) < 6);
        // the person's edge stays as sharp as it was
        int edge = saved.getPixel(250, 20);
        // Column 250 is the square's left edge; blur bleeding grey into it would lower red or
        // raise green.
        assertTrue(Color.red(edge) > 220 && Color.green(edge) < 40);
    }

    @Test
    public void roundBlurKeepsTheControllersCircleSharp() throws Exception {
        BlurActivity blur = open(2);
        assertEquals(View.VISIBLE, blur.editorManager.roundBlurView.getVisibility());
        Bitmap saved = save(blur);
        // One factor for the same view-to-photo conversion as the linear test, applied to the
        // centre and the radius alike.
        float k = (float) (300 / (800 * blur.editorManager.scale));
        int centreX = (int) (blur.editorManager.roundController.startPoint.offsetX * k);
        int centreY = (int) (blur.editorManager.roundController.startPoint.offsetY * k);
        int radius = (int) (blur.editorManager.roundController.radius * k);
        // The centre row must be inside the 200-row photo for contrast to read it.
        assertTrue(centreY + 4 < 200);
        assertTrue(contrast(saved, centreX, centreY) > 14);
        // This samples two radii left of the centre near the bottom row; the second clause accepts
        // a centre so close to the left edge that the sample falls off the photo.
        assertTrue(contrast(saved, centreX - radius * 2, 195) < 6 || centreX - radius * 2 < 0);
        assertTrue(contrast(saved, 2, 195) < 6);
    }
}
