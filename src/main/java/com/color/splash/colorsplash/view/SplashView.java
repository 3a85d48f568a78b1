package com.color.splash.colorsplash.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.splash.resource.EffectResources;

/**
 * The colour splash: the photo in grey (effectBitmap) with its colours (originalBitmap) where the
 * mask keeps them. A finger paints colour into the mask, or, toggled, wipes it back to grey; an
 * item of the list fills the mask with that item's shape.
 */
public class SplashView extends View {
    public Bitmap originalBitmap;
    public Bitmap effectBitmap;
    /** How much colour each pixel of the photo keeps, 0 (grey) to 255. */
    public int[] mask;
    /** The photo as shown: grey, with the colour through the mask. */
    public Bitmap splashBitmap;
    /** The chosen item's outline and where it stands on the photo, when it has one. */
    public Bitmap strokeBitmap;
    public final RectF itemRect = new RectF();
    public boolean toggled;
    /** Where the photo is drawn in the view. */
    public final RectF displayRect = new RectF();
    public RectF savedDisplayRect;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap photo) {
        originalBitmap = photo;
        effectBitmap = grey(photo);
        mask = new int[photo.getWidth() * photo.getHeight()];
        fitDisplayRect(this, photo, displayRect);
        updateBitmap();
        invalidate();
    }

    /** Keeps the colour in the shape of the item at position (EffectResources.maskIds) only. */
    public void setSplashItem(int position) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        // the shape, as large as the photo's shorter side allows, in its middle; maskOffsets moves it
        // down by that many hundredths of its size
        float size = Math.min(width, height);
        float top = (height - size) / 2 + size * EffectResources.maskOffsets[position] / 100;
        itemRect.set((width - size) / 2, top, (width + size) / 2, top + size);
        java.util.Arrays.fill(mask, 0);
        stamp(BitmapFactory.decodeResource(getResources(), EffectResources.maskIds[position]), itemRect, mask, width, height);
        int stroke = EffectResources.maskStrokeColors[position];
        strokeBitmap = stroke == -1 ? null : BitmapFactory.decodeResource(getResources(), stroke);
        updateBitmap();
        invalidate();
    }

    /** Composes splashBitmap from the grey and the colour photo through the mask. */
    public void updateBitmap() {
        if (originalBitmap == null || effectBitmap == null) {
            return;
        }
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        int[] grey = pixels(effectBitmap);
        int[] colour = pixels(originalBitmap);
        for (int i = 0; i < grey.length; i++) {
            grey[i] = blend(grey[i], colour[i], mask[i]);
        }
        splashBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        splashBitmap.setPixels(grey, 0, width, 0, 0, width, height);
        if (strokeBitmap != null) {
            new Canvas(splashBitmap).drawBitmap(strokeBitmap, null, itemRect, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (splashBitmap != null) {
            canvas.drawBitmap(splashBitmap, null, displayRect, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitDisplayRect(this, originalBitmap, displayRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (originalBitmap == null || displayRect.isEmpty()) {
            return false;
        }
        float[] point = toPhoto(displayRect, originalBitmap, event);
        // a round brush of 20dp on the screen
        float radius = 20 * getResources().getDisplayMetrics().density * originalBitmap.getWidth() / displayRect.width();
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        for (int y = Math.max(0, (int) (point[1] - radius)); y < Math.min(height, point[1] + radius); y++) {
            for (int x = Math.max(0, (int) (point[0] - radius)); x < Math.min(width, point[0] + radius); x++) {
                if (Math.hypot(x - point[0], y - point[1]) <= radius) {
                    mask[y * width + x] = toggled ? 0 : 255;
                }
            }
        }
        updateBitmap();
        invalidate();
        return true;
    }

    /** The photo in grey (by luminance), alpha kept. */
    public static Bitmap grey(Bitmap photo) {
        int[] pixels = pixels(photo);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int l = (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
            pixels[i] = (c & 0xFF000000) | l << 16 | l << 8 | l;
        }
        Bitmap grey = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        grey.setPixels(pixels, 0, photo.getWidth(), 0, 0, photo.getWidth(), photo.getHeight());
        return grey;
    }

    public static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /** from, moved towards to by amount (0 to 255), channel by channel. */
    public static int blend(int from, int to, int amount) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xFF;
            int b = (to >>> shift) & 0xFF;
            result |= (a + (b - a) * amount / 255) << shift;
        }
        return result;
    }

    /** Writes the alpha of shape, stretched over rect, into mask (a width by height picture). */
    public static void stamp(Bitmap shape, RectF rect, int[] mask, int width, int height) {
        int w = Math.max(1, Math.round(rect.width()));
        int h = Math.max(1, Math.round(rect.height()));
        int[] alpha = pixels(Bitmap.createScaledBitmap(shape, w, h, true));
        int left = Math.round(rect.left);
        int top = Math.round(rect.top);
        for (int y = Math.max(0, top); y < Math.min(height, top + h); y++) {
            for (int x = Math.max(0, left); x < Math.min(width, left + w); x++) {
                mask[y * width + x] = alpha[(y - top) * w + x - left] >>> 24;
            }
        }
    }

    /** Fits the photo, whole and centred, into the view. */
    public static void fitDisplayRect(View view, Bitmap photo, RectF displayRect) {
        if (photo != null && view.getWidth() > 0 && view.getHeight() > 0) {
            Matrix matrix = new Matrix();
            matrix.setRectToRect(new RectF(0, 0, photo.getWidth(), photo.getHeight()),
                    new RectF(0, 0, view.getWidth(), view.getHeight()), Matrix.ScaleToFit.CENTER);
            displayRect.set(0, 0, photo.getWidth(), photo.getHeight());
            matrix.mapRect(displayRect);
        }
    }

    /** The touch's point on the photo's pixels. */
    public static float[] toPhoto(RectF displayRect, Bitmap photo, MotionEvent event) {
        return new float[]{(event.getX() - displayRect.left) * photo.getWidth() / displayRect.width(),
                (event.getY() - displayRect.top) * photo.getHeight() / displayRect.height()};
    }
}
