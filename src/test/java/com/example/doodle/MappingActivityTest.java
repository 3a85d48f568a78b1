/*
 * Checks the doodle screen from the photo editor's paint button through to the saved file. The
 * test picks blue at its largest brush size and draws one horizontal stroke across the middle of
 * the canvas. It then reads the saved bitmap back from the path stored in the default shared
 * preferences. Finally it checks the pixels on the line, just above it, and further out, where the
 * grey photo still shows.
 */
package com.example.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.example.fontlibs.FontTextStylingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MappingActivityTest {
    @Test
    public void strokeTakesTheChosenColourAndSizeIntoTheSavedDoodle() throws Exception {
        EditImageActivity editor = FontTextStylingTest.editor();
        editor.mainMenuFragment.paintButton.performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        MappingActivity doodle = Robolectric.buildActivity(MappingActivity.class, intent).setup().get();
        FontTextStylingTest.idle();
        // The brush list is taken as the second child of the paint view's parent, so a change to
        // that layout order breaks this lookup.
        RecyclerView brushes = (RecyclerView) ((ViewGroup) doodle.paintView.getParent()).getChildAt(1);
        // blue (item 5), its largest size
        brushes.scrollToPosition(5);
        FontTextStylingTest.idle();
        // The list is idled after scrolling so the holder for position 5 is bound; otherwise
        // findViewHolderForAdapterPosition would return null here.
        ViewGroup blue = (ViewGroup) brushes.findViewHolderForAdapterPosition(5).itemView;
        blue.getChildAt(3).performClick();
        assertEquals(5, doodle.colorListAdapter.selectedPosition);
        assertEquals(Color.BLUE, doodle.paintView.paint.getColor());
        assertEquals(28f, doodle.paintView.paint.getStrokeWidth(), 0f);

        // The stroke is planned in bitmap coordinates: row y at half the height, from 20 pixels in
        // from the left edge to 20 pixels in from the right edge.
        int y = doodle.canvasBitmap.getHeight() / 2;
        float[] from = {20, y};
        float[] to = {doodle.canvasBitmap.getWidth() - 20, y};
        // mapPoints turns the bitmap points into view coordinates through the paint view's matrix,
        // so the touch lands on bitmap row y however the view scales the canvas.
        doodle.paintView.matrix.mapPoints(from);
        doodle.paintView.matrix.mapPoints(to);
        long now = SystemClock.uptimeMillis();
        // Down, one move, and up, all sharing one timestamp, make a single straight stroke from
        // one end to the other.
        doodle.paintView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        doodle.paintView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        doodle.paintView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to[0], to[1], 0));
        doodle.saveResult();

        // saveResult leaves the written file's path under this preference key; decodeFile then
        // reads back what was actually saved.
        String path = PreferenceManager.getDefaultSharedPreferences(doodle).getString("doodle_result_file_path", null);
        Bitmap saved = BitmapFactory.decodeFile(path);
        int mid = saved.getWidth() / 2;
        // The middle column of row y lies on the line, so it must be strongly blue with little
        // red.
        assertTrue(Color.blue(saved.getPixel(mid, y)) > 200 && Color.red(saved.getPixel(mid, y)) < 60);
        // the 28-pixel brush covers 12 pixels above the line, not 20
        assertTrue(Color.blue(saved.getPixel(mid, y - 12)) > 200);
        // Twenty rows up lies outside the brush, where the grey photo shows: Color.GRAY has 136 in
        // each channel, inside the 12 allowed around 128.
        assertEquals(128, Color.blue(saved.getPixel(mid, y - 20)), 12);
    }
}
