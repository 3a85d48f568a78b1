package com.color.splash.colorsplash.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.camera.listeners.BitmapUtils;

/**
 * The blur photo: the photo blurred (effectBitmap), sharp (originalBitmap) inside the chosen shade
 * where the finger puts it; toggled, the shade is blurred and the rest sharp.
 */
public class BlurView extends View {
    public Bitmap originalBitmap;
    public Bitmap effectBitmap;
    /** The chosen shade (EffectResources.shadeIds), its alpha, its size and how far down it sits. */
    public Bitmap shadeBitmap;
    public Bitmap shadeAlpha;
    public int shadeWidth;
    public int shadeHeight;
    public float shadeOffset;
    /** The shade's place on the photo: its centre, set by the finger, and its rectangle. */
    public float centerX;
    public float centerY;
    public final RectF shadeRect = new RectF();
    /** The shade laid on the photo, as a mask of the photo's size; made again when the shade moves or changes. */
    public Bitmap cachedBitmap;
    /** The photo as shown. */
    public Bitmap blurBitmap;
    public boolean toggled;
    public final RectF displayRect = new RectF();
    public RectF savedDisplayRect;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap photo, Bitmap shade) {
        originalBitmap = photo;
        effectBitmap = BitmapUtils.blur(photo.copy(Bitmap.Config.ARGB_8888, true),
                Math.max(2, Math.min(photo.getWidth(), photo.getHeight()) / 40), true);
        shadeBitmap = shade;
        shadeAlpha = shade.extractAlpha();
        shadeWidth = shade.getWidth();
        shadeHeight = shade.getHeight();
        centerX = photo.getWidth() / 2f;
        centerY = photo.getHeight() / 2f;
        SplashView.fitDisplayRect(this, photo, displayRect);
        updateShadeLayout();
        updateBitmap();
        invalidate();
    }

    /** Sizes the shade to half the photo's shorter side, keeping its shape, around its centre. */
    public void updateShadeLayout() {
        float scale = Math.min(originalBitmap.getWidth(), originalBitmap.getHeight()) / 2f / Math.max(shadeWidth, shadeHeight);
        float w = shadeWidth * scale;
        float h = shadeHeight * scale;
        // shadeOffset moves the shade down by that many hundredths of its height
        float top = centerY - h / 2 + h * shadeOffset / 100;
        shadeRect.set(centerX - w / 2, top, centerX + w / 2, top + h);
    }

    /** Composes blurBitmap: the sharp photo through the shade (or around it, toggled) over the blurred one. */
    public void updateBitmap() {
        if (originalBitmap == null || effectBitmap == null) {
            return;
        }
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        if (cachedBitmap == null) {
            int[] mask = new int[width * height];
            SplashView.stamp(shadeAlpha != null ? shadeAlpha : shadeBitmap, shadeRect, mask, width, height);
            for (int i = 0; i < mask.length; i++) {
                mask[i] <<= 24;
            }
            cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            cachedBitmap.setPixels(mask, 0, width, 0, 0, width, height);
        }
        int[] mask = SplashView.pixels(cachedBitmap);
        int[] blurred = SplashView.pixels(effectBitmap);
        int[] sharp = SplashView.pixels(originalBitmap);
        for (int i = 0; i < blurred.length; i++) {
            int amount = mask[i] >>> 24;
            blurred[i] = SplashView.blend(blurred[i], sharp[i], toggled ? 255 - amount : amount);
        }
        blurBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurBitmap.setPixels(blurred, 0, width, 0, 0, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (blurBitmap != null) {
            canvas.drawBitmap(blurBitmap, null, displayRect, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        SplashView.fitDisplayRect(this, originalBitmap, displayRect);
    }

    /** The finger marks where the sharp part goes. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (originalBitmap == null || displayRect.isEmpty()) {
            return false;
        }
        float[] point = SplashView.toPhoto(displayRect, originalBitmap, event);
        centerX = point[0];
        centerY = point[1];
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        updateShadeLayout();
        updateBitmap();
        invalidate();
        return true;
    }
}
