package com.bramerel.seniorEditor.perspective;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.bramerel.seniorEditor.view.FitBitmapView;

/**
 * The skew tool's view. Horizontal and vertical (sliders from -50 to 50) tilt the picture in
 * perspective: one side grows as the other shrinks, by up to half. Drag shears it sideways by
 * that fraction of the height. Pixels that fall outside the picture are left transparent.
 */
public class ImagePerspective extends FitBitmapView {
    public Bitmap originalBitmap, resultBitmap;
    public float horizontal, vertical, drag;
    public boolean showOriginal;

    public ImagePerspective(Context context) {
        super(context);
    }

    public ImagePerspective(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        horizontal = 0f;
        vertical = 0f;
        drag = 0f;
        fit(originalBitmap);
        render();
    }

    public void applyHorizontal(float value) {
        horizontal = value;
        render();
    }

    public void applyVertical(float value) {
        vertical = value;
        render();
    }

    public void applyDrag(float value) {
        drag = value;
        render();
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    public void setIsShowOriginalBitmap(boolean show) {
        showOriginal = show;
        invalidate();
    }

    /** Maps every output pixel back to the pixel of the original that lands there. */
    public void render() {
        if (originalBitmap == null) {
            return;
        }
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        int[] source = new int[width * height];
        originalBitmap.getPixels(source, 0, width, 0, 0, width, height);
        int[] pixels = new int[width * height];
        float cx = width / 2f, cy = height / 2f;
        for (int y = 0; y < height; y++) {
            float rowScale = 1f + vertical / 100f * ((y + 0.5f) / height - 0.5f) * 2f;
            for (int x = 0; x < width; x++) {
                float columnScale = 1f + horizontal / 100f * ((x + 0.5f) / width - 0.5f) * 2f;
                float sx = cx + (x + 0.5f - cx) / rowScale - drag * (y + 0.5f - cy);
                float sy = cy + (y + 0.5f - cy) / columnScale;
                int ix = (int) Math.floor(sx);
                int iy = (int) Math.floor(sy);
                if (ix >= 0 && iy >= 0 && ix < width && iy < height) {
                    pixels[y * width + x] = source[iy * width + ix];
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        resultBitmap = result;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawFitted(canvas, showOriginal ? originalBitmap : resultBitmap);
    }
}
