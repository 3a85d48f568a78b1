/*
 * Keeps stickers in a list drawn in insertion order, so later ones paint over earlier ones. Each
 * sticker's Matrix holds its scale and position. addSticker fits it to a third of the view's width
 * and centres it. onTouchEvent moves only the last sticker by the finger's change since the
 * previous event. lastX and lastY are updated on every event, including ACTION_DOWN, so a drag
 * starts from where the finger landed.
 */
package com.telvivo.photolib.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage's sticker layer: each added sticker is placed at the centre, a third of the view's
 * width wide; a finger drags the last one added.
 */
public class StickerView extends View {
    /** A placed sticker: its file, picture and where it is drawn. */
    public static class Sticker {
        public final String path;
        public final Bitmap bitmap;
        public final Matrix matrix = new Matrix();

        public Sticker(String path, Bitmap bitmap) {
            this.path = path;
            this.bitmap = bitmap;
        }
    }

    public final List<Sticker> stickers = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view must already be laid out: with width 0 the scale is 0 and the sticker has no size.
     * For example, on a 900x1200 view a 600x400 bitmap gets scale 0.5 (300x200) and is placed at
     * (300, 500).
     */
    public void addSticker(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Sticker sticker = new Sticker(path, bitmap);
        float scale = getWidth() / 3f / bitmap.getWidth();
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        stickers.add(sticker);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when there are no stickers leaves the touch unconsumed, so it can reach
        // views beneath.
        if (stickers.isEmpty()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // postTranslate applies after the scale, in view pixels, so the sticker follows the
            // finger one-for-one whatever its size.
            stickers.get(stickers.size() - 1).matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, sticker.matrix, paint);
        }
    }
}
