package com.bramerel.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The linear blur's guide: the band's two edges across the photo's bound and a dot at the focus,
 * drawn into the size x size buffer (bound in buffer pixels) and shown at scale.
 */
public class BlurLineView extends View {
    public int size;
    public double scale;
    public Bitmap bufferBitmap;
    public Canvas bufferCanvas;
    public Paint clearPaint;
    public Paint linePaint;
    public Paint fillPaint;
    public RectF bound = new RectF();

    public BlurLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBound(RectF bound) {
        this.bound = bound;
    }

    /** Focus and offset in view pixels, as BlurLinearBlurView takes them. */
    public void setLine(float focusX, float focusY, float offsetX, float offsetY) {
        float k = (float) (1 / scale);
        float x = focusX * k, y = focusY * k, ox = offsetX * k, oy = offsetY * k;
        float length = (float) Math.hypot(ox, oy);
        // along the edges, far enough to cross the whole bound
        float dx = length == 0 ? size : -oy / length * size * 2;
        float dy = length == 0 ? 0 : ox / length * size * 2;
        bufferCanvas.drawPaint(clearPaint);
        bufferCanvas.save();
        bufferCanvas.clipRect(bound);
        for (int side = -1; side <= 1; side += 2) {
            bufferCanvas.drawLine(x + side * ox - dx, y + side * oy - dy, x + side * ox + dx, y + side * oy + dy, linePaint);
        }
        bufferCanvas.drawCircle(x, y, 10f, fillPaint);
        bufferCanvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.scale((float) scale, (float) scale);
        canvas.drawBitmap(bufferBitmap, 0, 0, null);
    }
}
