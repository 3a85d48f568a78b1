/*
 * Paints a colour effect onto a copy of a picture with the finger. Each touch point is mapped into
 * bitmap space and passed to strokeTo, whose callback paintDab changes the pixels of one round
 * mark through applyEffect. ACTION_DOWN starts a stroke: it pushes a copy of paintBitmap on
 * undoBitmaps, clears redoBitmaps and resets the touched mask, so no pixel is changed twice within
 * one stroke. originalBitmap stays as given for the before view, and touches do nothing until
 * setBitmap is called.
 */
package com.bramerel.seniorEditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cutout.gesture.views.GestureFrameLayout;

import java.util.ArrayList;

import app.res.ColorIds;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * The partial paint tool's view: where the user paints, the chosen effect (brightness,
 * temperature or saturation) is applied with the slider's strength, from -1 to 1. Each stroke
 * changes a pixel once and can be undone and redone.
 */
public class PartialPaintView extends FitBitmapView {
    public enum PartialEffect {Brightness, Temperature, Saturation}

    /** Brush radius on screen, in pixels. */
    public static final float BRUSH_RADIUS = 40f;

    public Context context;
    public Bitmap originalBitmap, paintBitmap;
    public Canvas paintCanvas;
    /**
     * Each entry is a full copy of paintBitmap taken when a stroke starts, so memory grows by one
     * picture per stroke.
     */
    public ArrayList<Bitmap> undoBitmaps = new ArrayList<>();
    public ArrayList<Bitmap> redoBitmaps = new ArrayList<>();
    public ImageView undoButton, redoButton;
    public TextView undoText, redoText;
    public PartialEffect effect = PartialEffect.Brightness;
    /**
     * Strength used by applyEffect as a multiplier: positive values raise the effect and negative
     * ones lower it.
     */
    public float progress;
    public boolean showOriginal;
    /**
     * One flag per bitmap pixel, indexed y * width + x. It is rebuilt on each ACTION_DOWN, so a
     * pixel changes at most once per stroke even where marks overlap.
     */
    public boolean[] touched;
    public GPUImageView gpuImageView;
    public GestureFrameLayout gestureView;

    public PartialPaintView(Context context) {
        super(context);
        this.context = context;
    }

    public PartialPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setGpuImageView(GPUImageView view) {
        gpuImageView = view;
    }

    public void setGestureView(GestureFrameLayout view) {
        gestureView = view;
    }

    public void setUndoBtn(ImageView view) {
        undoButton = view;
    }

    public void setRedoBtn(ImageView view) {
        redoButton = view;
    }

    public void setUndoTv(TextView view) {
        undoText = view;
    }

    public void setRedoTv(TextView view) {
        redoText = view;
    }

    public void setEffect(PartialEffect effect) {
        this.effect = effect;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The two copies are separate, so painting never alters the before view.
        paintBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        paintCanvas = new Canvas(paintBitmap);
        undoBitmaps.clear();
        redoBitmaps.clear();
        fit(paintBitmap);
        invalidate();
    }

    /** The painted picture, or null before a picture is set. */
    public Bitmap getResultBitmap() {
        // A copy is returned, so later strokes do not change a bitmap that has already been handed
        // out.
        return paintBitmap == null ? null : paintBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void setIsShowOriginalBitmap(boolean show) {
        showOriginal = show;
        invalidate();
    }

    /** Drops the pictures and the history. */
    public void reset() {
        originalBitmap = null;
        paintBitmap = null;
        paintCanvas = null;
        undoBitmaps.clear();
        redoBitmaps.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Nothing is painted before a picture is set, and events with more than one finger return
        // false, leaving them unconsumed.
        if (paintBitmap == null || event.getPointerCount() > 1) {
            return false;
        }
        float x = toBitmapX(event.getX());
        float y = toBitmapY(event.getY());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The snapshot is taken before the first mark, so it holds the picture as it was
            // before this stroke; redo is cleared because a new stroke starts a new history.
            undoBitmaps.add(paintBitmap.copy(Bitmap.Config.ARGB_8888, true));
            redoBitmaps.clear();
            touched = new boolean[paintBitmap.getWidth() * paintBitmap.getHeight()];
            lastX = x;
            lastY = y;
            // Only undoButton is checked, so the two buttons and two labels must be set together.
            if (undoButton != null) {
                undoButton.setEnabled(true);
                undoText.setTextColor(context.getResources().getColor(ColorIds.accent_color));
                redoButton.setEnabled(false);
                redoText.setTextColor(context.getResources().getColor(ColorIds.white_text_color));
            }
        }
        // BRUSH_RADIUS is divided by scale, so with scale 2 the 40-pixel brush covers 20 bitmap
        // pixels.
        float radius = BRUSH_RADIUS / scale;
        // strokeTo gets half the radius plus a callback that paints a full-radius mark at each
        // point it reports.
        strokeTo(x, y, radius / 2f, (cx, cy) -> paintDab(cx, cy, radius));
        invalidate();
        return true;
    }

    /** Applies the effect to the pixels of one round brush mark that this stroke has not changed yet. */
    public void paintDab(float cx, float cy, float radius) {
        int width = paintBitmap.getWidth();
        Rect box = brushBox(paintBitmap, cx, cy, radius);
        // A null box means this mark paints nothing.
        if (box == null) {
            return;
        }
        int left = box.left, top = box.top, right = box.right, bottom = box.bottom;
        int[] pixels = new int[(right - left) * (bottom - top)];
        // Only the box's pixels are read and written back, using the box width as the stride, not
        // the whole bitmap.
        paintBitmap.getPixels(pixels, 0, right - left, left, top, right - left, bottom - top);
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                // touched uses whole-bitmap indices while pixels uses box-relative ones, hence the
                // two indices.
                int index = y * width + x;
                // Testing each pixel's centre (x + 0.5) against the radius makes the mark round
                // inside its square box.
                if (!touched[index] && Math.hypot(x + 0.5f - cx, y + 0.5f - cy) <= radius) {
                    touched[index] = true;
                    int i = (y - top) * (right - left) + (x - left);
                    pixels[i] = applyEffect(pixels[i]);
                }
            }
        }
        paintBitmap.setPixels(pixels, 0, right - left, left, top, right - left, bottom - top);
    }

    public int applyEffect(int color) {
        // Channels are held as floats so they can overshoot before clamp pins them to 0..255.
        float r = (color >> 16) & 0xFF, g = (color >> 8) & 0xFF, b = color & 0xFF;
        if (effect == PartialEffect.Brightness) {
            // At progress 1 each channel gains 80, so 200 becomes 255 after clamping; at -1 each
            // loses 80.
            r += progress * 80f;
            g += progress * 80f;
            b += progress * 80f;
        } else if (effect == PartialEffect.Temperature) {
            // Positive progress warms the pixel, raising red and lowering blue by up to 50.
            r += progress * 50f;
            b -= progress * 50f;
        } else {
            // Each channel's distance from the weighted luminance is scaled: progress -1 gives
            // grey, and 1 doubles the distance.
            float luminance = 0.299f * r + 0.587f * g + 0.114f * b;
            r = luminance + (r - luminance) * (1f + progress);
            g = luminance + (g - luminance) * (1f + progress);
            b = luminance + (b - luminance) * (1f + progress);
        }
        // Alpha is copied from the input pixel.
        return (color & 0xFF000000) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    public static int clamp(float value) {
        // Rounds, then pins to 0..255, so 262.4 gives 255 and -3 gives 0.
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawFitted(canvas, showOriginal ? originalBitmap : paintBitmap);
    }
}
