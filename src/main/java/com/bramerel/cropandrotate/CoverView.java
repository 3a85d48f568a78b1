/*
 * Paints opaque black over the view except for one rectangle: setRectF stores a copy and asks for
 * a redraw, and onDraw fills the four bands around it.
 */
package com.bramerel.cropandrotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Covers everything outside the photo's rect, where a rotated or zoomed photo would spill. */
public class CoverView extends View {
    public RectF rect;
    public final Paint paint = new Paint();

    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF000000);
    }

    public void setRectF(RectF rect) {
        // Copied, so later changes to the caller's RectF leave the hole unchanged.
        this.rect = new RectF(rect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first setRectF nothing is drawn, so the view stays clear.
        if (rect == null) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), rect.top, paint);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), paint);
        // The side bands span only top to bottom, so no pixel is painted twice.
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, paint);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, paint);
    }
}
