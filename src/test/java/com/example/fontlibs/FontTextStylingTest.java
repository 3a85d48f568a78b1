/*
 * Holds the shared helpers that open the photo editor on a saved grey JPEG, add a text sticker and
 * drive the main looper. The font list and doodle tests use the same helpers. Its test styles a
 * sticker through the colour panel with bold, a text colour, a stroke colour and a size. It then
 * confirms, runs the pending action, and looks for the text and stroke colours in the editor's
 * bitmap. The grey background must still show in a corner.
 */
package com.example.fontlibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontTextStylingTest {
    /** The editor as EditImageActivityTest opens it, on a grey photo. */
    public static EditImageActivity editor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A 300×200 grey photo is saved as a quality-100 JPEG in internal files, and its path goes
        // in the intent as file_path.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        File photo = new File(context.getFilesDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent intent = new Intent(context, EditImageActivity.class);
        // The action is set to the literal string "null", not left unset.
        intent.setAction("null");
        intent.putExtra("file_path", photo.getAbsolutePath());
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        // The photo loads after setup returns; this polls up to 200 times, about 2 seconds plus
        // simulated time, until originalBitmap is set.
        for (int i = 0; i < 200 && activity.originalBitmap == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return activity;
    }

    /** The editor with a new text sticker. */
    static EditImageActivity editorWithText(String text) throws Exception {
        EditImageActivity activity = editor();
        activity.mainMenuFragment.textButton.performClick();
        activity.textEditLayout.inputText.setText(text);
        idle();
        return activity;
    }

    public static void idle() {
        // Each call advances the main looper by 100 ms of simulated time and runs whatever falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks item `position` of the panel's list that shows `adapter`. */
    static void clickItem(ViewGroup panel, RecyclerView.Adapter<?> adapter, int position) {
        for (int i = 0; i < panel.getChildCount(); i++) {
            View child = panel.getChildAt(i);
            // The list is found by the adapter it shows, not by its position among the children;
            // if no child shows the adapter, an AssertionError is thrown.
            if (child instanceof RecyclerView && ((RecyclerView) child).getAdapter() == adapter) {
                ((RecyclerView) child).findViewHolderForAdapterPosition(position).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no list for " + adapter);
    }

    static int count(Bitmap bitmap, int red, int green, int blue) {
        int found = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                // A pixel counts when each channel is within 39 of the target, which leaves room
                // for edge blending and JPEG rounding.
                if (Math.abs(Color.red(p) - red) < 40 && Math.abs(Color.green(p) - green) < 40 && Math.abs(Color.blue(p) - blue) < 40) {
                    found++;
                }
            }
        }
        return found;
    }

    @Test
    public void boldColouredStrokedSizedTextIsDrawnIntoTheSavedPhoto() throws Exception {
        EditImageActivity activity = editorWithText("HI");
        FontTextColorFunctionLayout panel = activity.textEditLayout.functionLayout;
        FontTextSticker sticker = activity.stickers.get(0);
        assertTrue(panel.textSticker == sticker);
        panel.boldButton.performClick();
        assertTrue(sticker.isBold && sticker.textPaint.isFakeBoldText());
        // Text colour item 5 is #4CAF50, and stroke colour item 6 is #2196F3.
        clickItem(panel, panel.textColorAdapter, 5);
        assertEquals(Color.parseColor("#4CAF50"), sticker.textPaint.getColor());
        clickItem(panel, panel.strokeColorAdapter, 6);
        // Picking a stroke colour shows the stroke layout and gives the stroke a size of 12.5.
        assertEquals(View.VISIBLE, panel.strokeLayout.getVisibility());
        assertEquals(12.5f, sticker.strokeSize, 0f);
        assertEquals(Color.parseColor("#2196F3"), sticker.strokePaint.getColor());
        panel.textSizeSeekBar.setProgress(59);
        // Progress 59 gives a text size of 60 times the display density, which is progress plus
        // one in dp.
        assertEquals(60f * activity.getResources().getDisplayMetrics().density, sticker.textPaint.getTextSize(), 0.01f);
        activity.textEditLayout.confirmButton.performClick();
        idle();
        // After confirm, the drawing into the photo waits as a pending action; running it draws
        // the sticker into originalBitmap.
        EditImageActivity.runPendingAction(activity);
        Bitmap saved = activity.originalBitmap;
        assertTrue(count(saved, 0x4C, 0xAF, 0x50) > 20);
        assertTrue(count(saved, 0x21, 0x96, 0xF3) > 20);
        // The corner (2, 2) is outside the text, so it stays near the grey of the photo, 128 give
        // or take 12.
        assertEquals(128, Color.red(saved.getPixel(2, 2)), 12);
        // a second click on bold takes it off again
        panel.boldButton.performClick();
        assertFalse(sticker.isBold);
    }
}
