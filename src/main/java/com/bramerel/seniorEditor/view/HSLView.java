package com.bramerel.seniorEditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.base.common.loading.RotateLoading;

import java.util.EnumMap;

/**
 * Shows a photo and changes the hue, saturation and lightness of one colour range at a time.
 * Each range keeps its three values (-100..100); resultBitmap is the photo with all of them
 * applied. A pixel belongs to the ranges whose centre hue lies within 40 degrees of its own,
 * weighted by closeness and by the pixel's saturation, so greys stay as they are.
 */
public class HSLView extends View {
    public enum colorRange { red, orange, yellow, green, blue, indigo, purple, pink }

    public static final float[] CENTRE_HUES = {0, 30, 60, 120, 190, 240, 280, 320};
    public static final float HALF_WIDTH = 40f;

    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public RotateLoading loadingView;
    public boolean isProcessing;
    public boolean showOriginal;
    public colorRange currentRange = colorRange.red;
    public final EnumMap<colorRange, float[]> rangeValues = new EnumMap<>(colorRange.class);
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public HSLView(Context context) {
        super(context);
    }

    public HSLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHslSpinKitView(RotateLoading loadingView) {
        this.loadingView = loadingView;
    }

    public void setBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        rangeValues.clear();
        resultBitmap = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        invalidate();
    }

    public colorRange getCurrentRange() {
        return currentRange;
    }

    public void setCurrentRange(colorRange range) {
        currentRange = range;
    }

    public void setHue(float hue) {
        setValue(0, hue);
    }

    public void setSaturation(float saturation) {
        setValue(1, saturation);
    }

    public void setLightness(float lightness) {
        setValue(2, lightness);
    }

    public void reset() {
        setBitmap(sourceBitmap);
    }

    public void setIsShowOriginalBitmap(boolean showOriginal) {
        this.showOriginal = showOriginal;
        invalidate();
    }

    public void setValue(int channel, float value) {
        float[] values = rangeValues.get(currentRange);
        if (values == null) {
            values = new float[3];
            rangeValues.put(currentRange, values);
        }
        values[channel] = value;
        applyRanges();
    }

    /** Rebuilds resultBitmap from the source with every range's values. */
    public void applyRanges() {
        if (sourceBitmap == null) {
            return;
        }
        isProcessing = true;
        if (loadingView != null) {
            loadingView.start();
        }
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int[] pixels = new int[width * height];
        sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] hsl = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            toHsl(color, hsl);
            float hueShift = 0, saturationScale = 0, lightnessShift = 0;
            for (colorRange range : rangeValues.keySet()) {
                float distance = Math.abs(hsl[0] - CENTRE_HUES[range.ordinal()]);
                distance = Math.min(distance, 360 - distance);
                float weight = Math.max(0, 1 - distance / HALF_WIDTH) * hsl[1];
                float[] values = rangeValues.get(range);
                hueShift += weight * values[0] * 0.3f;
                saturationScale += weight * values[1] / 100f;
                lightnessShift += weight * values[2] / 200f;
            }
            hsl[0] = (hsl[0] + hueShift + 360) % 360;
            hsl[1] = clamp(hsl[1] * (1 + saturationScale));
            hsl[2] = clamp(hsl[2] + lightnessShift);
            pixels[i] = toColor(Color.alpha(color), hsl);
        }
        resultBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        isProcessing = false;
        if (loadingView != null) {
            loadingView.stop();
        }
        invalidate();
    }

    public static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    public static void toHsl(int color, float[] hsl) {
        float r = Color.red(color) / 255f, g = Color.green(color) / 255f, b = Color.blue(color) / 255f;
        float max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        float lightness = (max + min) / 2f, delta = max - min, hue = 0, saturation = 0;
        if (delta > 0) {
            saturation = delta / (1 - Math.abs(2 * lightness - 1));
            if (max == r) {
                hue = 60 * (((g - b) / delta) % 6);
            } else if (max == g) {
                hue = 60 * ((b - r) / delta + 2);
            } else {
                hue = 60 * ((r - g) / delta + 4);
            }
        }
        hsl[0] = (hue + 360) % 360;
        hsl[1] = clamp(saturation);
        hsl[2] = lightness;
    }

    public static int toColor(int alpha, float[] hsl) {
        float chroma = (1 - Math.abs(2 * hsl[2] - 1)) * hsl[1];
        float x = chroma * (1 - Math.abs((hsl[0] / 60f) % 2 - 1));
        float m = hsl[2] - chroma / 2;
        float r, g, b;
        int sector = (int) (hsl[0] / 60) % 6;
        switch (sector) {
            case 0: r = chroma; g = x; b = 0; break;
            case 1: r = x; g = chroma; b = 0; break;
            case 2: r = 0; g = chroma; b = x; break;
            case 3: r = 0; g = x; b = chroma; break;
            case 4: r = x; g = 0; b = chroma; break;
            default: r = chroma; g = 0; b = x; break;
        }
        return Color.argb(alpha, Math.round((r + m) * 255), Math.round((g + m) * 255), Math.round((b + m) * 255));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap shown = showOriginal ? sourceBitmap : resultBitmap;
        if (shown == null || shown.isRecycled()) {
            return;
        }
        float scale = Math.min(getWidth() / (float) shown.getWidth(), getHeight() / (float) shown.getHeight());
        float left = (getWidth() - shown.getWidth() * scale) / 2f;
        float top = (getHeight() - shown.getHeight() * scale) / 2f;
        canvas.drawBitmap(shown, null, new RectF(left, top, left + shown.getWidth() * scale, top + shown.getHeight() * scale), paint);
    }
}
