package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

/** The vignette tool's preview: the photo with its edges darkened by paintAlpha (0 to 1). */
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paintAlpha > 0 && getWidth() > 0) {
            float radius = (float) Math.hypot(getWidth(), getHeight()) / 2f;
            paint.setShader(new RadialGradient(getWidth() / 2f, getHeight() / 2f, radius,
                    Color.TRANSPARENT, Color.argb(Math.round(255 * paintAlpha), 0, 0, 0), Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}
