package com.bramerel.clipboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a template's frame pieces on the edges of the picture's rectangle. The eight slots are
 * leftTop, top, rightTop, left, right, leftBottom, bottom, rightBottom; each piece is drawn at
 * its own size, against its corner or side.
 */
public class ClipboardFrameView extends View {
    public RectF clipRectF;
    public final boolean[] enabled = new boolean[8];
    public final Bitmap[] pieces = new Bitmap[8];

    public ClipboardFrameView(Context context) {
        super(context);
    }

    public ClipboardFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** null clears the frame. */
    public void setClipRectF(RectF rect) {
        clipRectF = rect;
        if (rect == null) {
            setFrameEnabled(false, false, false, false, false, false, false, false);
        }
    }

    public void setFrameEnabled(boolean... slots) {
        System.arraycopy(slots, 0, enabled, 0, enabled.length);
    }

    public void setFrameBitmaps(Bitmap... slots) {
        System.arraycopy(slots, 0, pieces, 0, pieces.length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (clipRectF == null) {
            return;
        }
        for (int slot = 0; slot < 8; slot++) {
            Bitmap piece = pieces[slot];
            if (!enabled[slot] || piece == null || piece.isRecycled()) {
                continue;
            }
            boolean right = slot == 2 || slot == 4 || slot == 7;
            boolean bottom = slot >= 5;
            float x = right ? clipRectF.right - piece.getWidth() : clipRectF.left;
            float y = bottom ? clipRectF.bottom - piece.getHeight() : clipRectF.top;
            canvas.drawBitmap(piece, x, y, null);
        }
    }
}
