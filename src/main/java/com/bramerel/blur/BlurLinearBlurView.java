package com.bramerel.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The linear blur: the sharp photo under the blurred one, which is cut away in the band through
 * the focus point; the band reaches one offset to each side along the offset's direction and fades
 * out over one more. The picture is drawn into the size x size buffer and shown at scale.
 */
public class BlurLinearBlurView extends View {
    public int size;
    public double scale;
    public Bitmap bufferBitmap;
    public Canvas bufferCanvas;
    public Paint paint;
    public int state;

    public BlurLinearBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Redraws the buffer from view pixels: state 1 as it is saved, state 0 (while the line shows)
     * with the blurred part lightened. mask is the blurred photo, source the sharp one.
     */
    public void setLinearBlur(int state, float focusX, float focusY, float offsetX, float offsetY, Bitmap mask, Bitmap source) {
        this.state = state;
        float k = (float) (1 / scale);
        bufferBitmap.eraseColor(0);
        drawLinear(bufferCanvas, source, mask, fit(source, size), focusX * k, focusY * k, offsetX * k, offsetY * k, state == 0);
    }

    /** The bitmap's place in a size x size square: its longer side fills it, from the top-left. */
    public static RectF fit(Bitmap bitmap, float size) {
        float factor = size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return new RectF(0, 0, bitmap.getWidth() * factor, bitmap.getHeight() * factor);
    }

    /** Draws source into dst, then the blurred photo over it with the band cut away. */
    public static void drawLinear(Canvas canvas, Bitmap source, Bitmap blurred, RectF dst, float focusX, float focusY,
                                  float offsetX, float offsetY, boolean lighten) {
        if (offsetX == 0 && offsetY == 0) {
            offsetY = 1;
        }
        drawCut(canvas, source, blurred, dst, lighten, new LinearGradient(focusX - 2 * offsetX, focusY - 2 * offsetY,
                focusX + 2 * offsetX, focusY + 2 * offsetY,
                new int[]{0, Color.BLACK, Color.BLACK, 0}, new float[]{0f, 0.25f, 0.75f, 1f}, Shader.TileMode.CLAMP));
    }

    /** Draws source into dst, then the blurred photo over it with the shader's opaque part cut away. */
    public static void drawCut(Canvas canvas, Bitmap source, Bitmap blurred, RectF dst, boolean lighten, Shader sharp) {
        canvas.drawBitmap(source, null, dst, null);
        int layer = canvas.saveLayer(dst, null);
        canvas.drawBitmap(blurred, null, dst, null);
        if (lighten) {
            canvas.drawColor(0x66FFFFFF, PorterDuff.Mode.SRC_ATOP);
        }
        Paint cut = new Paint();
        cut.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        cut.setShader(sharp);
        canvas.drawRect(dst, cut);
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.scale((float) scale, (float) scale);
        canvas.drawBitmap(bufferBitmap, 0, 0, paint);
    }
}
