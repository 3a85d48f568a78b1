/*
 * Draws a color-picker loupe: the user drags a ring over a captured bitmap, the ring's middle band
 * shows the pixel under the finger, and getColor returns that pixel.
 */
package com.bramerel.clipboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.camera.listeners.BitmapUtils;
import app.ui.common.util.DensityUtil;

public class ClipboardColorView extends View {
    /**
     * color holds the last sampled ARGB pixel and stays white until a touch lands inside the
     * bitmap.
     */
    public int color; public Paint paint;
    public float centerX; public float centerY; public Bitmap absorbBitmap;

    public ClipboardColorView(Context context) {
        super(context);
        init();
    }

    public ClipboardColorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClipboardColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        this.color = Color.WHITE;
        if (this.paint == null) {
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        }
        // Starts centered horizontally and at half of the screen height minus 160dp. With a 1920
        // px screen and 160dp converting to 480 px, centerY = (1920 - 480) / 2 = 720.
        this.centerX = (float) BitmapUtils.getScreenWidth() / 2.0F;
        this.centerY = ((float) BitmapUtils.getScreenHeight() - DensityUtil.dpToPx(160.0f)) / 2.0F;
    }

    public int getColor() {
        return this.color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(DensityUtil.dpToPx(4.0f));
        canvas.drawCircle(this.centerX, this.centerY, DensityUtil.dpToPx(40.0f), this.paint);
        this.paint.setColor(this.color);
        this.paint.setStrokeWidth(DensityUtil.dpToPx(8.0f));
        canvas.drawCircle(this.centerX, this.centerY, DensityUtil.dpToPx(36.0f), this.paint);
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(DensityUtil.dpToPx(4.0f));
        canvas.drawCircle(this.centerX, this.centerY, DensityUtil.dpToPx(6.0f), this.paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Down, up and move have no break, so they move the ring and then fall into default to
        // sample. Other actions sample without moving it.
        switch(event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                this.centerX = x;
                this.centerY = y;
            default:
                int pixelX = (int)x;
                int pixelY = (int)y;
                // Pick the color under the finger when it is inside the bitmap
                if (pixelX >= 0 && pixelX < this.absorbBitmap.getWidth() && pixelY >= 0 && pixelY < this.absorbBitmap.getHeight()) {
                    this.color = this.absorbBitmap.getPixel(pixelX, pixelY);
                }

                this.invalidate();
                return true;
        }
    }

    /**
     * Must be set before the first touch, because onTouchEvent reads this bitmap's width and
     * height.
     */
    public void setAbsorbBitmap(Bitmap absorbBitmap) {
        this.absorbBitmap = absorbBitmap;
    }
}
