package com.bramerel.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round blur: the sharp photo under the blurred one, which is cut away inside the circle and
 * fades in over half a radius more. Drawn into the size x size buffer and shown at scale.
 */
public class BlurRoundBlurView extends View {
    public int size;
    public double scale;
    public Bitmap bufferBitmap;
    public Canvas bufferCanvas;
    public Paint paint;
    public int state;

    public BlurRoundBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** As BlurLinearBlurView.setLinearBlur, for the circle (view pixels). */
    public void setRoundBlur(int state, float centerX, float centerY, float radius, Bitmap mask, Bitmap source) {
        this.state = state;
        float k = (float) (1 / scale);
        bufferBitmap.eraseColor(0);
        drawRound(bufferCanvas, source, mask, BlurLinearBlurView.fit(source, size), centerX * k, centerY * k, radius * k, state == 0);
    }

    public static void drawRound(Canvas canvas, Bitmap source, Bitmap blurred, RectF dst, float centerX, float centerY,
                                 float radius, boolean lighten) {
        BlurLinearBlurView.drawCut(canvas, source, blurred, dst, lighten, new RadialGradient(centerX, centerY,
                Math.max(radius * 1.5f, 1f), new int[]{Color.BLACK, Color.BLACK, 0}, new float[]{0f, 2f / 3f, 1f},
                Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.scale((float) scale, (float) scale);
        canvas.drawBitmap(bufferBitmap, 0, 0, paint);
    }
}
