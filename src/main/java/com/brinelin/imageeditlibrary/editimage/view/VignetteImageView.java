/*
 * Draws the photo through LayerView. When paintAlpha is above zero, it then lays a radial gradient
 * over photoRect that stays clear out to 40% of the radius and darkens to black at the corners.
 * drawVignette is static and takes its paint as an argument, so it can darken any canvas and
 * rectangle.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * The vignette tool's preview: the photo (originBitmap) with its edges darkened by paintAlpha
 * (0 to 1).
 */
public class VignetteImageView extends LayerView {
    public Bitmap originBitmap;
    public float paintAlpha;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VignetteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Bitmap getOriginBitmap() {
        return originBitmap;
    }

    public float getPaintAlpha() {
        return paintAlpha;
    }

    public void setPaintAlpha(float alpha) {
        paintAlpha = alpha;
        invalidate();
    }

    /** Darkens rect on canvas from its centre, clear, to its corners, black at strength (0 to 1). */
    public static void drawVignette(Canvas canvas, RectF rect, float strength, Paint paint) {
        // Half the diagonal, so the gradient ends exactly at the corners: 300 by 400 gives 250.
        float radius = (float) Math.hypot(rect.width(), rect.height()) / 2f;
        // The edge alpha is strength times 255, rounded: 0.5 gives 128.
        paint.setShader(new RadialGradient(rect.centerX(), rect.centerY(), radius,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.argb(Math.round(255 * strength), 0, 0, 0)},
                new float[]{0f, 0.4f, 1f}, Shader.TileMode.CLAMP));
        canvas.drawRect(rect, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At zero the pass is skipped and only the photo shows.
        if (paintAlpha > 0 && photoRect != null) {
            drawVignette(canvas, photoRect, paintAlpha, paint);
        }
    }
}
