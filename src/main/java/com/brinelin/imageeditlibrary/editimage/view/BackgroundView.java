package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The background tool's preview: the whole view filled with a colour or a picture (stretched to
 * cover it), and the photo (sourceBitmap, scaled to its on-screen size) drawn over it at bitmapRect.
 */
public class BackgroundView extends LayerView {
    public Bitmap sourceBitmap;
    public Bitmap fillBitmap;
    public RectF bitmapRect;
    public float rectLeft;
    public float rectTop;
    public float rectRight;
    public float rectBottom;
    public int bitmapWidth;
    public int bitmapHeight;
    public boolean isFillColor = true;
    public int fillColor = 0xFFFFFFFF;

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsFillColor(boolean fillColor) {
        isFillColor = fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
        invalidate();
    }

    public void setFillBitmap(Bitmap bitmap) {
        fillBitmap = bitmap;
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isFillColor || fillBitmap == null || fillBitmap.isRecycled()) {
            canvas.drawColor(fillColor);
        } else {
            canvas.drawBitmap(fillBitmap, null, new RectF(0, 0, getWidth(), getHeight()), null);
        }
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            canvas.drawBitmap(sourceBitmap, rectLeft, rectTop, null);
        }
    }
}
