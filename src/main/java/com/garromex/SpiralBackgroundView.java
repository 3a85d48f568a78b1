package com.garromex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The spiral layer behind the person: draws its spiral stretched over the picture's rect. The
 * layer holds an editable copy of the spiral; clear drops the edits.
 */
public class SpiralBackgroundView extends View {
    public Bitmap spiralBitmap;
    public Bitmap layerBitmap;
    public RectF imageRect;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public SpiralBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageRect(RectF rect) {
        imageRect = rect == null ? null : new RectF(rect);
    }

    public void setSpiralBitmap(Bitmap bitmap) {
        spiralBitmap = bitmap;
        clear();
    }

    /** Drops the edits: the layer is the spiral as given again. */
    public void clear() {
        layerBitmap = spiralBitmap == null ? null : spiralBitmap.copy(Bitmap.Config.ARGB_8888, true);
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    /** Draws the layer as it will be saved. */
    public void prepareForCapture() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layerBitmap != null && imageRect != null) {
            canvas.drawBitmap(layerBitmap, null, imageRect, paint);
        }
    }
}
