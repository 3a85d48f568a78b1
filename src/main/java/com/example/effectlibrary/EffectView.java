package com.example.effectlibrary;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import core.photo.effect.EffectItem;
import core.photo.effect.EffectState;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The effect engine of the effect screen: draws the photo with the chosen effect and renders it at
 * full size on confirm. effectType picks the family (1 none, 11 magnifier, 12 vignette, 13 phantom,
 * 21-28 and 32-37 halo, 31 atmosphere SA/BF, 51-53 glitch, 54-56 chromatic aberration, 60-65 DV,
 * 66-73 MA, 80 and 90 a store effect); the activity's sliders set the public parameters. Positions
 * and sizes are relative to the image, so the preview and the full-size result agree.
 */
public class EffectView extends View {
    public EffectActivity effectActivity;
    public View gestureView;
    public int effectType = 1;
    public int firstValue, secondValue, thirdValue, fourthValue, fifthValue;
    public int imageWidth, imageHeight;
    public int lightValue;
    public List<EffectState> undoStack = new ArrayList<>();
    public List<EffectState> redoStack = new ArrayList<>();

    public int magnifierSize, magnifierVertical, magnifierLevel, magnifierStrength, magnifierFilter;
    public int vignetteStrength;
    public int phantomDistance, phantomStrength;
    public int haloStrength, haloFilter, haloSize, haloVertical, haloLevel;
    public int atmosphereSize, atmosphereQuantity, atmosphereStrength, atmosphereFilter;
    public boolean sizeChanging, quantityChanging;
    public int glitchVertical, glitchLevel, glitchTexture, glitchTwist;
    public int glitch3Vertical, glitch3Level, glitch3Twist;
    public boolean textureChanged, twistChanged;
    public int aberrationSize, aberrationVertical, aberrationLevel, aberrationRotate, aberrationFilter;
    public int aberration2Size, aberration2Vertical, aberration2Level, aberration2Deviation, aberration2Filter;
    public int aberration3Size, aberration3Vertical, aberration3Level, aberration3Rotate, aberration3Filter;

    public Bitmap sourceBitmap;
    public Bitmap previewBitmap;
    public int scNum = 1;
    /** Atmosphere particles, four floats each: x and y relative to the image, radius factor, hue. */
    public float[] particles = new float[0];
    /** Glitch bands: a random number per band that picks it, and its shift from -1 to 1. */
    public float[] glitchPick = new float[0];
    public float[] glitchShift = new float[0];
    public final Random random = new Random();
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public EffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        while (context instanceof ContextWrapper && !(context instanceof EffectActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof EffectActivity) effectActivity = (EffectActivity) context;
        resetEffect();
    }

    public void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        float scale = Math.min(1f, 1080f / Math.max(imageWidth, imageHeight));
        previewBitmap = scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(imageWidth * scale)),
                Math.max(1, Math.round(imageHeight * scale)), true) : bitmap;
        invalidate();
    }

    public void setPaintGestureView(View view) {
        gestureView = view;
    }

    public void setLightValue(int value) {
        lightValue = value;
    }

    /** A list entry for this effect; its type and subtype join the activity's lists at its position. */
    public EffectItem createEffectItem(int type, int subtype, String name, int iconRes) {
        effectActivity.effectTypes.add(type);
        effectActivity.effectSubtypes.add(subtype);
        return new EffectItem(type, subtype, name, iconRes);
    }

    /** Back to the sliders' defaults, with no history: called when another effect is chosen. */
    public void resetEffect() {
        magnifierSize = magnifierVertical = magnifierLevel = magnifierStrength = 50;
        magnifierFilter = 100;
        vignetteStrength = 6;
        phantomDistance = 100;
        phantomStrength = 50;
        haloStrength = 100;
        haloFilter = haloVertical = haloLevel = 60;
        haloSize = 16;
        atmosphereSize = Math.max(imageWidth, imageHeight) / 10 * 36 / 100;
        atmosphereQuantity = 25;
        atmosphereStrength = 82;
        atmosphereFilter = 60;
        glitchVertical = glitch3Vertical = 0;
        glitchLevel = 10;
        glitch3Level = -10;
        glitchTexture = glitchTwist = 30;
        glitch3Twist = 60;
        aberrationSize = aberrationVertical = aberrationLevel = 50;
        aberrationRotate = 0;
        aberrationFilter = 75;
        aberration2Size = 75;
        aberration2Vertical = aberration2Level = 50;
        aberration2Deviation = 0;
        aberration2Filter = 60;
        aberration3Size = 48;
        aberration3Vertical = aberration3Rotate = 50;
        aberration3Level = aberration3Filter = 60;
        undoStack.clear();
        redoStack.clear();
        updateAtmosphere();
        invalidate();
    }

    public void saveHistory() {
        undoStack.add(new EffectState(firstValue, secondValue, thirdValue, fourthValue, fifthValue));
        redoStack.clear();
    }

    public boolean canUndo() {
        return undoStack.size() >= 2;
    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    /** Redraws after undo or redo has put the history entry's values back on the sliders. */
    public void applyHistory() {
        if (effectType == 31) updateAtmosphere();
        invalidate();
    }

    /** SA-1..5 are 1..5, BF-1 and BF-2 are 6 and 7. */
    public void setSCNum(int num) {
        scNum = num;
    }

    /** Places the atmosphere's particles; the same number always gives the same places. */
    public void updateAtmosphere() {
        Random placer = new Random(scNum);
        int count = atmosphereQuantity * 4;
        particles = new float[count * 4];
        for (int i = 0; i < particles.length; i++) particles[i] = placer.nextFloat();
    }

    /** Draws new glitch bands, so each new pick of GL-2 or GL-3 looks different. */
    public void prepareGlitchTexture() {
        glitchPick = new float[48];
        glitchShift = new float[48];
        for (int i = 0; i < glitchPick.length; i++) {
            glitchPick[i] = random.nextFloat();
            glitchShift[i] = random.nextFloat() * 2 - 1;
        }
    }

    /** The photo at full size with the effect. */
    public Bitmap getResultBitmap() {
        return render(sourceBitmap);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (previewBitmap == null || getWidth() == 0 || getHeight() == 0) return;
        Bitmap shown = render(previewBitmap);
        float scale = Math.min((float) getWidth() / shown.getWidth(), (float) getHeight() / shown.getHeight());
        int w = Math.round(shown.getWidth() * scale), h = Math.round(shown.getHeight() * scale);
        int left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
        canvas.drawBitmap(shown, null, new Rect(left, top, left + w, top + h), paint);
    }

    public Bitmap render(Bitmap base) {
        int w = base.getWidth(), h = base.getHeight();
        int[] src = new int[w * h];
        base.getPixels(src, 0, w, 0, 0, w, h);
        int[] out;
        int t = effectType;
        if (t == 11) out = magnifier(src, w, h);
        else if (t == 12) out = vignette(src, w, h);
        else if (t == 13) out = phantom(src, w, h);
        else if (t == 31) out = atmosphere(src, w, h);
        else if (t >= 51 && t <= 56) out = shiftChannels(src, w, h);
        else if (t >= 21 && t <= 37 || t >= 60 && t <= 73 || t == 80 || t == 90) out = overlay(src, w, h);
        else return base.copy(Bitmap.Config.ARGB_8888, true);
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    /** A round lens: Size its radius, Level and Vertical its centre, Strength the zoom, Filter its opacity. */
    public int[] magnifier(int[] src, int w, int h) {
        int[] out = src.clone();
        float cx = w * magnifierLevel / 100f, cy = h * magnifierVertical / 100f;
        float radius = Math.min(w, h) * (0.05f + magnifierSize * 0.0045f);
        float zoom = 1 + magnifierStrength / 50f;
        for (int y = Math.max(0, (int) (cy - radius)); y < Math.min(h, cy + radius); y++) {
            for (int x = Math.max(0, (int) (cx - radius)); x < Math.min(w, cx + radius); x++) {
                if ((x - cx) * (x - cx) + (y - cy) * (y - cy) > radius * radius) continue;
                int zoomed = sampleAbout(src, w, h, x, y, cx, cy, zoom, 0);
                out[y * w + x] = mix(src[y * w + x], zoomed, magnifierFilter / 100f);
            }
        }
        return out;
    }

    /** Darkens the edges; a lower vignetteStrength leaves a smaller bright centre. */
    public int[] vignette(int[] src, int w, int h) {
        int[] out = new int[src.length];
        float clear = 0.25f + vignetteStrength * 0.0375f;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = (x - w / 2f) / (w / 2f), dy = (y - h / 2f) / (h / 2f);
                float d = (float) Math.sqrt((dx * dx + dy * dy) / 2);
                float dark = clamp((d - clear) / Math.max(0.05f, 1.05f - clear));
                out[y * w + x] = mix(src[y * w + x], Color.BLACK, 0.85f * dark * dark);
            }
        }
        return out;
    }

    /** A ghost of the photo shifted sideways by Distance, as opaque as Strength. */
    public int[] phantom(int[] src, int w, int h) {
        int[] out = new int[src.length];
        float shift = w * phantomDistance / 500f;
        float alpha = phantomStrength / 200f;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                out[y * w + x] = mix(src[y * w + x], sample(src, w, h, x - shift, y), alpha);
            }
        }
        return out;
    }

    /** Light over the photo (halo, DV, MA, store), screened in by Strength, its colour washed in by Filter. */
    public int[] overlay(int[] src, int w, int h) {
        int t = effectType;
        int[] layer = new int[src.length];
        if (t == 80 || t == 90) {
            storeLayer(layer, w, h);
        } else {
            Random seeded = new Random(t);
            float lx = seeded.nextFloat() * w, ly = seeded.nextFloat() * h * 0.5f;
            int color = tint(t);
            float radius = Math.max(w, h) * 0.9f;
            if (t >= 26 && t <= 28) {
                lx = w * haloLevel / 100f;
                ly = h * haloVertical / 100f;
                radius = Math.max(w, h) * (0.05f + haloSize / 100f);
            }
            float[] scratches = {seeded.nextFloat() * w, seeded.nextFloat() * w, seeded.nextFloat() * w};
            int cells = 64, noiseSeed = seeded.nextInt();
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    float light;
                    if (t >= 60 && t <= 65) {
                        light = hash(x * 400 / w, y * 400 / w, noiseSeed) < 0.006f ? 1f : 0f;
                        for (float s : scratches) if (Math.abs(x - s) < w / 400f + 0.5f) light = Math.max(light, 0.6f);
                    } else if (t >= 66) {
                        light = 0.6f * valueNoise(x * cells / (float) w, y * cells / (float) w, noiseSeed);
                    } else {
                        float d = (float) Math.hypot(x - lx, y - ly) / radius;
                        light = clamp(1 - d);
                        light *= light;
                    }
                    layer[y * w + x] = scale(color, light);
                }
            }
        }
        int wash = tint(t);
        float strength = haloStrength / 100f, filter = haloFilter / 100f * 0.35f;
        int[] out = new int[src.length];
        for (int i = 0; i < src.length; i++) {
            int lit = screen(src[i], scale(layer[i], strength));
            out[i] = mix(lit, screen(lit, scale(wash, 0.35f)), filter);
        }
        return out;
    }

    /** The downloaded store picture: over the whole photo (80), or in the halo circle of Size, Level, Vertical (90). */
    public void storeLayer(int[] layer, int w, int h) {
        Bitmap picture = EffectActivity.storePath == null ? null : BitmapFactory.decodeFile(EffectActivity.storePath);
        if (picture == null) return;
        int side = Math.max(1, Math.round(Math.max(w, h) * (0.05f + haloSize / 100f) * 2));
        int lw = effectType == 90 ? side : w, lh = effectType == 90 ? side : h;
        int left = effectType == 90 ? Math.round(w * haloLevel / 100f) - side / 2 : 0;
        int top = effectType == 90 ? Math.round(h * haloVertical / 100f) - side / 2 : 0;
        Bitmap scaled = Bitmap.createScaledBitmap(picture, lw, lh, true);
        int[] pixels = new int[lw * lh];
        scaled.getPixels(pixels, 0, lw, 0, 0, lw, lh);
        for (int y = 0; y < lh; y++) {
            for (int x = 0; x < lw; x++) {
                int px = left + x, py = top + y;
                if (px < 0 || py < 0 || px >= w || py >= h) continue;
                int p = pixels[y * lw + x];
                layer[py * w + px] = scale(p, Color.alpha(p) / 255f);
            }
        }
    }

    /** Soft round particles: white sparkles for SA, coloured bokeh for BF; Strength their light, Filter a haze. */
    public int[] atmosphere(int[] src, int w, int h) {
        int[] out = src.clone();
        float unit = imageWidth > 0 ? (float) w / imageWidth : 1f;
        float strength = atmosphereStrength / 100f;
        for (int i = 0; i + 3 < particles.length; i += 4) {
            float px = particles[i] * w, py = particles[i + 1] * h;
            float radius = Math.max(1f, atmosphereSize * unit * (0.3f + 0.7f * particles[i + 2]));
            int color = scNum <= 5 ? Color.WHITE : Color.HSVToColor(new float[]{particles[i + 3] * 360, 0.5f, 1f});
            for (int y = Math.max(0, (int) (py - radius)); y < Math.min(h, py + radius); y++) {
                for (int x = Math.max(0, (int) (px - radius)); x < Math.min(w, px + radius); x++) {
                    float d = (float) Math.hypot(x - px, y - py) / radius;
                    if (d >= 1) continue;
                    float light = scNum <= 5 ? (1 - d) * (1 - d) : (d < 0.85f ? 0.7f : (1 - d) / 0.15f * 0.7f);
                    out[y * w + x] = screen(out[y * w + x], scale(color, light * strength));
                }
            }
        }
        int haze = tint(30 + scNum);
        float filter = atmosphereFilter / 100f * 0.25f;
        for (int i = 0; i < out.length; i++) out[i] = mix(out[i], screen(out[i], haze), filter);
        return out;
    }

    /**
     * Glitch and chromatic aberration: the red and blue channels are taken from moved places, and
     * glitch bands shift whole rows. GL-1 shifts the channels by Level and Vertical; GL-2 shifts the
     * bands picked by Texture as far as Twist; GL-3 does both. CA-1 splits the channels by Size in
     * the Rotate direction, CA-2 turns the blue split by Deviation, CA-3 scales the channels about
     * the Level/Vertical point; Filter mixes the CA result with the photo.
     */
    public int[] shiftChannels(int[] src, int w, int h) {
        int t = effectType;
        float unit = Math.min(w, h) / 400f;
        float rx = 0, ry = 0, bx = 0, by = 0, zoom = 0, cx = w / 2f, cy = h / 2f, turn = 0, mixAmount = 1;
        float[] rowShift = new float[h];
        if (t == 51 || t == 53) {
            rx = (t == 51 ? glitchLevel : glitch3Level) * unit;
            ry = (t == 51 ? glitchVertical : glitch3Vertical) * unit;
            bx = -rx;
            by = -ry;
        }
        if ((t == 52 || t == 53) && glitchPick.length > 0) {
            float picked = t == 52 ? glitchTexture / 100f : 0.5f;
            float reach = (t == 52 ? glitchTwist : glitch3Twist) / 100f * w * 0.2f;
            for (int y = 0; y < h; y++) {
                int band = y * glitchPick.length / h;
                if (glitchPick[band] < picked) rowShift[y] = glitchShift[band] * reach;
            }
        }
        if (t == 54 || t == 55) {
            int size = t == 54 ? aberrationSize : aberration2Size;
            double angle = t == 54 ? Math.toRadians(aberrationRotate * 3.6) : 0;
            float offsetX = ((t == 54 ? aberrationLevel : aberration2Level) - 50) * unit;
            float offsetY = ((t == 54 ? aberrationVertical : aberration2Vertical) - 50) * unit;
            rx = (float) Math.cos(angle) * size * unit * 0.3f + offsetX;
            ry = (float) Math.sin(angle) * size * unit * 0.3f + offsetY;
            double blueAngle = angle + Math.PI + (t == 55 ? Math.toRadians(aberration2Deviation) : 0);
            bx = (float) Math.cos(blueAngle) * size * unit * 0.3f - offsetX;
            by = (float) Math.sin(blueAngle) * size * unit * 0.3f - offsetY;
            mixAmount = (t == 54 ? aberrationFilter : aberration2Filter) / 100f;
        }
        if (t == 56) {
            zoom = aberration3Size / 100f * 0.06f;
            cx = w * aberration3Level / 100f;
            cy = h * aberration3Vertical / 100f;
            turn = (float) Math.toRadians((aberration3Rotate - 50) * 0.1);
            mixAmount = aberration3Filter / 100f;
        }
        int[] out = new int[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float sx = x - rowShift[y];
                int red = sampleAbout(src, w, h, sx - rx, y - ry, cx, cy, 1 + zoom, turn);
                int blue = sampleAbout(src, w, h, sx - bx, y - by, cx, cy, 1 - zoom, -turn);
                int green = sample(src, w, h, sx, y);
                int split = Color.argb(Color.alpha(green), Color.red(red), Color.green(green), Color.blue(blue));
                out[y * w + x] = mix(src[y * w + x], split, mixAmount);
            }
        }
        return out;
    }

    public static int sample(int[] px, int w, int h, float x, float y) {
        int ix = Math.min(w - 1, Math.max(0, Math.round(x))), iy = Math.min(h - 1, Math.max(0, Math.round(y)));
        return px[iy * w + ix];
    }

    /** The pixel at (x, y) after shrinking by scale and turning by angle about (cx, cy). */
    public static int sampleAbout(int[] px, int w, int h, float x, float y, float cx, float cy, float scale, float angle) {
        float dx = (x - cx) / scale, dy = (y - cy) / scale;
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        return sample(px, w, h, cx + dx * cos - dy * sin, cy + dx * sin + dy * cos);
    }

    public static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    /** a moved toward b by amount (0 gives a, 1 gives b); a's alpha stays. */
    public static int mix(int a, int b, float amount) {
        return Color.argb(Color.alpha(a), Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * amount),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * amount),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * amount));
    }

    /** Light added the way a projector adds it: never darker, never past white. */
    public static int screen(int a, int b) {
        return Color.argb(Color.alpha(a), 255 - (255 - Color.red(a)) * (255 - Color.red(b)) / 255,
                255 - (255 - Color.green(a)) * (255 - Color.green(b)) / 255, 255 - (255 - Color.blue(a)) * (255 - Color.blue(b)) / 255);
    }

    public static int scale(int color, float amount) {
        amount = clamp(amount);
        return Color.rgb(Math.round(Color.red(color) * amount), Math.round(Color.green(color) * amount), Math.round(Color.blue(color) * amount));
    }

    /** The colour of an effect type. */
    public static int tint(int type) {
        return Color.HSVToColor(new float[]{(type * 47) % 360, 0.55f, 1f});
    }

    public static float hash(int x, int y, int seed) {
        int n = x * 374761393 + y * 668265263 + seed * 1274126177;
        n = (n ^ (n >>> 13)) * 1274126177;
        return ((n ^ (n >>> 16)) & 0xffffff) / (float) 0x1000000;
    }

    /** Smooth noise from 0 to 1 over a grid of cells. */
    public static float valueNoise(float x, float y, int seed) {
        int ix = (int) x, iy = (int) y;
        float fx = x - ix, fy = y - iy;
        float top = hash(ix, iy, seed) + (hash(ix + 1, iy, seed) - hash(ix, iy, seed)) * fx;
        float bottom = hash(ix, iy + 1, seed) + (hash(ix + 1, iy + 1, seed) - hash(ix, iy + 1, seed)) * fx;
        return top + (bottom - top) * fy;
    }
}
