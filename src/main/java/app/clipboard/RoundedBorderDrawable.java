package app.clipboard;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Draws a bitmap inside a border of borderWidth pixels, painted with color when useColorBorder is set
 * and with borderBitmap otherwise. setBitmap and setBounds must both run before draw.
 */
public class RoundedBorderDrawable extends Drawable {

    public Paint paint;

    public Path outerClipPath;
    public Path innerClipPath;

    public RectF outerRect;
    public RectF innerRect;
    public RectF bounds;

    /**
     * The bitmap to draw, set with {@link #setBitmap(Bitmap)}.
     */
    public Bitmap bitmap = null;
    public Bitmap maskBitmap = null;

    // Not read by this drawable.
    public Bitmap backupBitmap;

    /**
     * A reusable matrix to use for drawing the bitmap
     */
    public Matrix matrix;

    /**
     * Corner radius in pixels.
     */
    public int cornerRadius = 0;

    /**
     * The border width in pixels.
     */
    public int borderWidth = 0;

    /**
     * The border color.
     */
    public int borderColor;

    /**
     * Bitmap used to paint the border
     */
    public Bitmap borderBitmap;

    /**
     * True when the bitmap's top-left pixel is transparent; the bitmap is then drawn through an alpha mask.
     */
    public boolean isNinePatch;

    // When true the border is painted with color instead of borderBitmap.
    public boolean useColorBorder;

    public RoundedBorderDrawable() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        outerClipPath = new Path();
        innerClipPath = new Path();

        outerRect = new RectF();
        innerRect = new RectF();

        matrix = new Matrix();
    }

    public void setBitmap(Bitmap bmp) {
        bitmap = bmp;

        // Needs a bitmap of at least 1x1. A value of 0 means the top-left pixel is fully
        // transparent.
        int pixel = bitmap.getPixel(0, 0);

        if (pixel == 0) {
            isNinePatch = true;
            // ALPHA_8 keeps only the alpha channel, so the mask has the bitmap's shape without its
            // colors.
            maskBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8);
            Canvas canvas = new Canvas(maskBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);

        } else {
            isNinePatch = false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        if (isNinePatch) {
            canvas.save();
            canvas.clipRect(bounds);
            canvas.drawColor(Color.TRANSPARENT);
            // Paint the border through the bitmap's alpha mask
            if (useColorBorder) {
                paint.setShader(null);
                paint.setColor(borderColor);
            } else {
                paint.setShader(new BitmapShader(borderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
            // An alpha-only bitmap drawn with a paint takes the paint's color or shader, so the
            // border fills wherever the mask is opaque.
            canvas.drawBitmap(maskBitmap, null, new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom), paint);

            // Shrinks the image so a ring of borderWidth shows around it. Example: width 200 and
            // borderWidth 10 give 180 / 200 = 0.9. The height is scaled by the same width-based
            // factor.
            float fraction = ((bounds.width() - borderWidth * 2) * 1.0f) / (bounds.width() * 1.0f);
            matrix.reset();
            matrix.postScale(fraction, fraction, bounds.width() / 2, bounds.height() / 2);
            canvas.drawBitmap(bitmap, matrix, null);
            canvas.restore();

        } else {
            canvas.save();
            canvas.clipRect(bounds);
            canvas.drawColor(Color.TRANSPARENT);

            canvas.save();
            // Set up the clip path for the outer border
            outerClipPath.reset();
            outerRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
            outerClipPath.addRoundRect(outerRect, cornerRadius, cornerRadius, Path.Direction.CCW);
            // From API 28, clipPath with Region.Op.REPLACE throws, so the plain form is used; it
            // intersects with the current clip. Older versions replace the clip.
            if (Build.VERSION.SDK_INT >= 28) {
                canvas.clipPath(outerClipPath);
            } else {
                canvas.clipPath(outerClipPath, Region.Op.REPLACE);
            }
            if (useColorBorder) {
                canvas.drawColor(borderColor);
            } else {
                canvas.drawBitmap(borderBitmap, null, bounds, null);
            }

            canvas.save();
            // Set up the clip path for the inner border
            innerClipPath.reset();
            // Inset by borderWidth on every side. The band between outerRect and innerRect is the
            // border.
            innerRect.set(bounds.left + borderWidth, bounds.top + borderWidth, bounds.right - borderWidth, bounds.bottom - borderWidth);
            innerClipPath.addRoundRect(innerRect, cornerRadius, cornerRadius, Path.Direction.CCW);
            if (Build.VERSION.SDK_INT >= 28) {
                canvas.clipPath(innerClipPath);
            } else {
                canvas.clipPath(innerClipPath, Region.Op.REPLACE);
            }
            // The destination is 2 px larger on each side than the inner clip, so the clip cuts
            // the image edge and no seam shows. Example: bounds 0..200 and borderWidth 10 give a
            // destination of 8..192 and a clip of 10..190.
            canvas.drawBitmap(bitmap, null, new RectF(bounds.left + borderWidth - 2, bounds.top + borderWidth - 2, bounds.right - borderWidth + 2, bounds.bottom - borderWidth + 2), paint);
            // These three restores match the three saves above.
            canvas.restore();
            canvas.restore();
            canvas.restore();
        }
    }

    // ------ Drawable getter/setters ------

    @Override
    public int getIntrinsicHeight() {
        // Returns 0 until a bitmap is set.
        if (bitmap != null) {
            return bitmap.getHeight();
        }
        return 0;
    }

    @Override
    public int getIntrinsicWidth() {
        if (bitmap != null) {
            return bitmap.getWidth();
        }
        return 0;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Cached as a RectF for draw.
        bounds = new RectF(left, top, right, bottom);
    }
}
