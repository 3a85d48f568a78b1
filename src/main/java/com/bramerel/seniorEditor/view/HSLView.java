/*
 * Recolours a picture by eight hue bands. Each band stores a hue, saturation and lightness offset.
 * applyAdjustment rebuilds resultBitmap from originalBitmap by running every pixel through adjust,
 * which weights each stored band by how close the pixel's hue lies to that band's centre. toHsl
 * and fromHsl convert between packed colours and the hsl array used there. setBitmap must come
 * before any slider call, or the call returns without work. setCurrentRange picks which band the
 * next setHue, setSaturation or setLightness writes, and onDraw shows one bitmap or the other
 * according to showOriginal.
 */
package com.bramerel.seniorEditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.base.common.loading.RotateLoading;

import java.util.EnumMap;

/**
 * The HSL tool's view. Each of eight colour ranges has its own hue, saturation and lightness
 * adjustment (sliders from -100 to 100); a pixel is changed as much as its hue lies near the
 * range's centre, so only that colour moves. resultBitmap holds the picture with every range's
 * adjustment applied to the original.
 */
public class HSLView extends FitBitmapView {
    /**
     * Each constant's ordinal indexes CENTRES, so adding or reordering a range needs a matching
     * centre in the same place.
     */
    public enum colorRange {red, orange, yellow, green, blue, indigo, purple, pink}

    /** Centre hue of each range, in degrees, in the order of colorRange. */
    public static final float[] CENTRES = {0f, 30f, 60f, 120f, 180f, 240f, 280f, 320f};
    /** How far from the centre a hue is still touched, in degrees. */
    public static final float REACH = 35f;

    /**
     * setBitmap is the only place originalBitmap is assigned a picture, and each adjustment pass
     * starts from it, so results do not compound across calls.
     */
    public Bitmap originalBitmap, resultBitmap;
    public colorRange currentRange = colorRange.red;
    /**
     * Maps each range the user has changed to its values {hue, saturation, lightness}; ranges
     * never changed have no entry and adjust skips them.
     */
    public final EnumMap<colorRange, float[]> adjustments = new EnumMap<>(colorRange.class);
    /**
     * True only while applyAdjustment rebuilds the pixels; volatile so a read from another thread
     * sees the latest write.
     */
    public volatile boolean isProcessing;
    public boolean showOriginal;
    public RotateLoading loadingView;

    public HSLView(Context context) {
        super(context);
    }

    public HSLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // A new picture starts with no adjustments, so resultBitmap begins as an unchanged copy.
        adjustments.clear();
        resultBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        fit(originalBitmap);
        invalidate();
    }

    public void setCurrentRange(colorRange range) {
        currentRange = range;
    }

    public colorRange getCurrentRange() {
        return currentRange;
    }

    public void setHslSpinKitView(RotateLoading loading) {
        loadingView = loading;
    }

    public void setHue(float value) {
        applyAdjustment(0, value);
    }

    public void setSaturation(float value) {
        applyAdjustment(1, value);
    }

    public void setLightness(float value) {
        applyAdjustment(2, value);
    }

    /** Sets channel 0 (hue), 1 (saturation) or 2 (lightness) of the current range and redraws the result. */
    public void applyAdjustment(int channel, float value) {
        if (originalBitmap == null) {
            return;
        }
        isProcessing = true;
        // The array is created on the first change to a range and then edited in place, so the
        // entry keeps the other two channels.
        float[] values = adjustments.get(currentRange);
        if (values == null) {
            values = new float[3];
            adjustments.put(currentRange, values);
        }
        values[channel] = value;
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        int[] pixels = new int[width * height];
        // Each pass reads the original pixels, so the result shows every stored range at its
        // current value rather than stacking on earlier results.
        originalBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // One scratch array is reused for every pixel instead of allocating one per pixel.
        float[] hsl = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = adjust(pixels[i], hsl);
        }
        // The new bitmap is filled before it is assigned, so onDraw sees either the old result or
        // the finished new one.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        resultBitmap = result;
        isProcessing = false;
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * Returns color with every stored range applied, keeping its alpha; hsl is scratch space and
     * is overwritten.
     */
    public int adjust(int color, float[] hsl) {
        toHsl(color, hsl);
        // Near-grey pixels, with saturation below 0.05, have no useful hue, so they come back
        // unchanged.
        if (hsl[1] < 0.05f) {
            return color;
        }
        float hue = hsl[0], saturation = hsl[1], lightness = hsl[2];
        for (colorRange range : adjustments.keySet()) {
            // Distance uses the pixel's starting hue, not the running one, so one range's shift
            // cannot pull a pixel into another range. The difference is wrapped into -180..180
            // before abs: hue 350 against red's 0 gives (350 + 540) % 360 - 180 = -10, so 10.
            float distance = Math.abs(((hsl[0] - CENTRES[range.ordinal()]) % 360f + 540f) % 360f - 180f);
            // Weight falls linearly to zero at REACH: distance 10 gives 1 - 10/35 ≈ 0.71, and 35
            // or more gives 0.
            float weight = Math.max(0f, 1f - distance / REACH);
            if (weight == 0f) {
                continue;
            }
            float[] values = adjustments.get(range);
            // A hue slider of 100 at full weight turns the hue by 30 degrees.
            hue += weight * values[0] * 0.3f;
            // Saturation is scaled: 100 at full weight doubles it, and -100 removes it.
            saturation *= 1f + weight * values[1] / 100f;
            float change = weight * values[2] / 100f;
            // Lightness moves by a share of its remaining headroom. With lightness 0.4 and change
            // 0.5 it becomes 0.4 + 0.5 × 0.6 = 0.7; with change -0.5 it becomes 0.4 - 0.5 × 0.4 =
            // 0.2.
            lightness += change * (change > 0 ? 1f - lightness : lightness);
        }
        // Wraps hue into 0..360 even when the sum is negative, so -20 becomes 340.
        hsl[0] = (hue % 360f + 360f) % 360f;
        hsl[1] = Math.max(0f, Math.min(1f, saturation));
        hsl[2] = Math.max(0f, Math.min(1f, lightness));
        return (color & 0xFF000000) | (fromHsl(hsl) & 0x00FFFFFF);
    }

    /**
     * RGB to HSL, with hue in degrees 0..360 and saturation and lightness in 0..1.
     */
    public static void toHsl(int color, float[] hsl) {
        float r = Color.red(color) / 255f, g = Color.green(color) / 255f, b = Color.blue(color) / 255f;
        float max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        float delta = max - min;
        float h;
        if (delta == 0f) {
            h = 0f;
        } else if (max == r) {
            // Java's % keeps the sign, so this can be negative; adding 360 below wraps it.
            h = 60f * (((g - b) / delta) % 6f);
        } else if (max == g) {
            h = 60f * ((b - r) / delta + 2f);
        } else {
            h = 60f * ((r - g) / delta + 4f);
        }
        float l = (max + min) / 2f;
        hsl[0] = (h + 360f) % 360f;
        // A grey pixel gets saturation 0 here, which also avoids dividing by zero when lightness
        // is 0 or 1.
        hsl[1] = delta == 0f ? 0f : delta / (1f - Math.abs(2f * l - 1f));
        hsl[2] = l;
    }

    /**
     * Inverse of toHsl: c is the chroma, x the middle component, and m is added to all three
     * channels to restore lightness.
     */
    public static int fromHsl(float[] hsl) {
        float c = (1f - Math.abs(2f * hsl[2] - 1f)) * hsl[1];
        float x = c * (1f - Math.abs((hsl[0] / 60f) % 2f - 1f));
        float m = hsl[2] - c / 2f;
        float r, g, b;
        // Picks the 60-degree slice holding the hue. Hue 200 gives 3, so red is 0, green is x and
        // blue is c; the % 6 folds a hue of 360 back to slice 0.
        int sector = (int) (hsl[0] / 60f) % 6;
        switch (sector) {
            case 0: r = c; g = x; b = 0; break;
            case 1: r = x; g = c; b = 0; break;
            case 2: r = 0; g = c; b = x; break;
            case 3: r = 0; g = x; b = c; break;
            case 4: r = x; g = 0; b = c; break;
            default: r = c; g = 0; b = x; break;
        }
        return Color.rgb(Math.round((r + m) * 255f), Math.round((g + m) * 255f), Math.round((b + m) * 255f));
    }

    public void setIsShowOriginalBitmap(boolean show) {
        showOriginal = show;
        invalidate();
    }

    /** Drops the adjustments and the pictures. */
    public void reset() {
        adjustments.clear();
        originalBitmap = null;
        resultBitmap = null;
        // The range goes back to red, the same default as a new view.
        currentRange = colorRange.red;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawFitted(canvas, showOriginal ? originalBitmap : resultBitmap);
    }
}
