package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The frame tool's layer: the chosen frame (0 is none, 1 a circle, 2 a rounded rectangle) drawn
 * over the photo's place, at frameAlpha (0 to 255): white fills the photo outside the shape. The
 * photo itself is the editor's image under the layer.
 */
public class FrameView extends LayerView {
    public int selectedFrame;
    public int frameAlpha = 255;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selectedFrame == 0 || photoRect == null) {
            return;
        }
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(photoRect, Path.Direction.CW);
        float size = Math.min(photoRect.width(), photoRect.height());
        if (selectedFrame == 1) {
            path.addCircle(photoRect.centerX(), photoRect.centerY(), size * 0.45f, Path.Direction.CW);
        } else {
            RectF inner = new RectF(photoRect);
            inner.inset(size * 0.06f, size * 0.06f);
            path.addRoundRect(inner, size * 0.12f, size * 0.12f, Path.Direction.CW);
        }
        paint.setAlpha(frameAlpha);
        canvas.drawPath(path, paint);
    }

    /** The frame layer as drawn, or null when no frame is chosen. */
    public Bitmap getFrameCanvasBitmap() {
        return selectedFrame == 0 ? null : getCompoundBitmap();
    }
}
