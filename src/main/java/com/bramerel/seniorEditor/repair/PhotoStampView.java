/*
 * Clone-stamp painting on a working copy of a bitmap, with undo snapshots. Touches are mapped into
 * bitmap pixels through FitBitmapView. Out of clone and erase mode, a tap records the source
 * point. After that, each stroke snapshots the bitmap, captures a pixel array to read from, and
 * lays round marks along the finger's path through strokeTo and stamp. Because reads come from the
 * array captured when the stroke starts, a stroke never copies pixels it has just painted.
 * setBitmap must run before touches are handled.
 */
package com.bramerel.seniorEditor.repair;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.seniorEditor.view.FitBitmapView;
import com.cutout.gesture.views.GestureFrameLayout;

import java.util.ArrayList;

import app.res.ColorIds;

/**
 * The clone stamp tool's view. Out of clone mode, a tap picks the place to copy from and turns
 * clone mode on; then strokes paint that place's pixels, moved by the same offset. With follow on,
 * the offset stays from the first stroke; off, every stroke starts again at the picked place.
 * Erase mode paints the picture as it was when the tool opened. The brush edge is softened over
 * the blur radius.
 */
public class PhotoStampView extends FitBitmapView {
    /**
     * originalBitmap stays as loaded and feeds erase mode and the show-original view.
     * currentBitmap is painted in place. refresh and finishDrawing point resultBitmap at
     * currentBitmap.
     */
    public Bitmap originalBitmap, currentBitmap, resultBitmap;
    /**
     * Pixels of the stroke's source bitmap, row by row at the bitmap's width, captured on
     * ACTION_DOWN.
     */
    public int[] strokeSource;
    public ArrayList<Bitmap> undoBitmaps = new ArrayList<>();
    public ArrayList<Bitmap> redoBitmaps = new ArrayList<>();
    public ImageView undoBtn, redoBtn;
    public TextView undoTv, redoTv;
    public GestureFrameLayout gestureView;
    /**
     * offsetSet tells whether cloneDx and cloneDy already hold an offset that follow mode should
     * keep.
     */
    public boolean cloneMode, eraseMode, follow, showCursor, showOriginal, offsetSet;
    /**
     * Brush diameter in view pixels; onTouchEvent divides it by scale to get a radius in bitmap
     * pixels.
     */
    public float paintSize = 180f;
    public int blurRadius = 10;
    public float sourceX, sourceY, cloneDx, cloneDy;
    public final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PhotoStampView(Context context) {
        this(context, null);
    }

    public PhotoStampView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(3f);
        cursorPaint.setColor(0xFFFFFFFF);
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Two separate mutable copies, so that painting currentBitmap leaves the erase source
        // untouched.
        originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        currentBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        resultBitmap = currentBitmap;
        undoBitmaps.clear();
        redoBitmaps.clear();
        offsetSet = false;
        fit(currentBitmap);
        invalidate();
    }

    public void setCloneMode(boolean cloneMode) {
        this.cloneMode = cloneMode;
    }

    public void setEraseMode(boolean eraseMode) {
        this.eraseMode = eraseMode;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
        offsetSet = false;
    }

    public void setPaintRadius(int size) {
        paintSize = size;
    }

    public void setBlurRadius(int radius) {
        blurRadius = radius;
    }

    public void setGestureView(GestureFrameLayout view) {
        gestureView = view;
    }

    public void setUndoBtn(ImageView view) {
        undoBtn = view;
    }

    public void setUndoTv(TextView view) {
        undoTv = view;
    }

    public void setRedoBtn(ImageView view) {
        redoBtn = view;
    }

    public void setRedoTv(TextView view) {
        redoTv = view;
    }

    public int getUndoSize() {
        return undoBitmaps.size();
    }

    public int getRedoSize() {
        return redoBitmaps.size();
    }

    public void refresh() {
        resultBitmap = currentBitmap;
        invalidate();
    }

    /** Ends the session: resultBitmap holds the stamped picture. */
    public void finishDrawing() {
        resultBitmap = currentBitmap;
        showCursor = false;
        invalidate();
    }

    public void setIsShowOriginalBitmap(boolean show) {
        showOriginal = show;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Multi-touch is not handled (false is returned), and nothing happens before a bitmap is
        // set.
        if (currentBitmap == null || event.getPointerCount() > 1) {
            return false;
        }
        float x = toBitmapX(event.getX());
        float y = toBitmapY(event.getY());
        if (!cloneMode && !eraseMode) {
            // The source is picked when the finger lifts, so the tap counts at its final position.
            // The offset is cleared so the next stroke measures from this new point.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                sourceX = x;
                sourceY = y;
                offsetSet = false;
                cloneMode = true;
                showCursor = true;
                invalidate();
            }
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The snapshot is taken before any mark, so undo restores the picture as it was before
            // this stroke. A new stroke empties the redo list.
            undoBitmaps.add(currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
            redoBitmaps.clear();
            Bitmap source = eraseMode ? originalBitmap : currentBitmap;
            strokeSource = new int[source.getWidth() * source.getHeight()];
            source.getPixels(strokeSource, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
            // Offset from the touch to the source: picking (300, 200) and then starting a stroke
            // at (500, 260) gives (-200, -60), so each mark copies pixels 200 to the left and 60
            // up. With follow on, the first stroke's offset is kept; with it off, every stroke
            // computes it again.
            if (!follow || !offsetSet) {
                cloneDx = sourceX - x;
                cloneDy = sourceY - y;
                offsetSet = true;
            }
            // Seeding the last point with the down position makes strokeTo lay a single mark here
            // instead of a line from where the last stroke ended.
            lastX = x;
            lastY = y;
            // undoTv, redoBtn and redoTv are used whenever undoBtn is set, so all four must be set
            // together.
            if (undoBtn != null) {
                undoBtn.setEnabled(true);
                undoTv.setTextColor(getResources().getColor(ColorIds.accent_color));
                redoBtn.setEnabled(false);
                redoTv.setTextColor(getResources().getColor(ColorIds.white_text_color));
            }
        }
        // paintSize is a diameter in view pixels: 180 at scale 0.5 gives a bitmap radius of 180.
        // Marks are laid a quarter radius apart so their circles overlap into a continuous line.
        float radius = paintSize / 2f / scale;
        strokeTo(x, y, radius / 4f, (cx, cy) -> stamp(cx, cy, radius));
        refresh();
        return true;
    }

    /** Paints one round mark at (cx, cy) from the stroke's source, copied or erased, with a soft edge. */
    public void stamp(float cx, float cy, float radius) {
        int width = currentBitmap.getWidth();
        int height = currentBitmap.getHeight();
        Rect box = brushBox(currentBitmap, cx, cy, radius);
        if (box == null) {
            return;
        }
        int left = box.left, top = box.top, right = box.right, bottom = box.bottom;
        int boxWidth = right - left;
        int[] pixels = new int[boxWidth * (bottom - top)];
        currentBitmap.getPixels(pixels, 0, boxWidth, left, top, boxWidth, bottom - top);
        // Erase reads the same position from the original; clone reads the offset position from
        // the stroke's source.
        float dx = eraseMode ? 0f : cloneDx;
        float dy = eraseMode ? 0f : cloneDy;
        // Width of the soft edge in bitmap pixels, kept between 1 and the radius: blurRadius 10 at
        // scale 0.5 gives 20.
        float soft = Math.min(radius, Math.max(1f, blurRadius / scale));
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                // Alpha rises from 0 at the circle's edge to 1 at soft pixels inside it: with
                // radius 40 and soft 20, a pixel 30 from the centre gets 0.5. Pixels outside the
                // circle, or whose source falls off the bitmap, are skipped.
                float alpha = Math.min(1f, (radius - (float) Math.hypot(x + 0.5f - cx, y + 0.5f - cy)) / soft);
                int sx = Math.round(x + dx);
                int sy = Math.round(y + dy);
                if (alpha <= 0f || sx < 0 || sy < 0 || sx >= width || sy >= height) {
                    continue;
                }
                int i = (y - top) * boxWidth + (x - left);
                // strokeSource is indexed with currentBitmap's width; the original and current
                // bitmaps are copies of the same bitmap, so they share its size.
                pixels[i] = mix(pixels[i], strokeSource[sy * width + sx], alpha);
            }
        }
        currentBitmap.setPixels(pixels, 0, boxWidth, left, top, boxWidth, bottom - top);
    }

    /**
     * Blends the red, green and blue bytes linearly by alpha and takes the result's alpha byte
     * from to. For example, a from channel of 100, a to channel of 200 and alpha 0.25 give 125.
     */
    public static int mix(int from, int to, float alpha) {
        int result = 0xFF000000 & to;
        for (int shift = 0; shift <= 16; shift += 8) {
            int a = (from >> shift) & 0xFF;
            int b = (to >> shift) & 0xFF;
            result |= Math.round(a + (b - a) * alpha) << shift;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawFitted(canvas, showOriginal ? originalBitmap : currentBitmap);
        if (showCursor && cloneMode && !eraseMode) {
            // The source marker sits at the picked point converted back to view pixels, drawn with
            // the brush's radius in view pixels.
            canvas.drawCircle(sourceX * scale + offsetX, sourceY * scale + offsetY, paintSize / 2f, cursorPaint);
        }
    }
}
