package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The border tool's preview: the photo with a band of borderColor (0 is none) along its edges,
 * a twentieth of its shorter side wide; the result is the photo's area with it.
 */
public class BorderView extends LayerView {
    public int borderColor;
    public final Paint paint = new Paint();

    public BorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderColor != 0 && photoRect != null) {
            float width = Math.min(photoRect.width(), photoRect.height()) / 20f;
            paint.setColor(borderColor);
            paint.setStrokeWidth(width);
            canvas.drawRect(photoRect.left + width / 2, photoRect.top + width / 2, photoRect.right - width / 2, photoRect.bottom - width / 2, paint);
        }
    }

    @Override
    public Bitmap getCompoundBitmap() {
        Bitmap whole = super.getCompoundBitmap();
        if (photoRect == null) {
            return whole;
        }
        return app.camera.listeners.BitmapUtils.cropBitmap(whole, Math.round(photoRect.left), Math.round(photoRect.top),
                Math.round(photoRect.width()), Math.round(photoRect.height()), true);
    }
}
