/*
 * Keeps stickers in a LinkedHashMap keyed by a rising counter, so insertion order is drawing order
 * and later stickers lie on top. Adding a sticker deselects the others and selects the new one. A
 * down selects the last sticker in that order whose bounds contain the point, and each move shifts
 * it by the finger's change since the previous event. Only selected stickers get the white
 * outline.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brinelin.imageeditlibrary.editimage.item.StickerBankItem;

import java.util.LinkedHashMap;

/**
 * The editor's picture-sticker layer. Each sticker is drawn through its matrix; a touch selects
 * the topmost sticker under the finger and a drag moves it.
 */
public class StickerView extends View {
    /**
     * Keys come from nextKey and are never reused, not even after clearStickers.
     */
    public final LinkedHashMap<Integer, StickerBankItem> bank = new LinkedHashMap<>();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int nextKey;
    public StickerBankItem touched;
    public float lastX;
    public float lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3f);
    }

    /**
     * Returns the live map, so changes made through it show on the next draw.
     */
    public LinkedHashMap<Integer, StickerBankItem> getBank() {
        return bank;
    }

    /** Adds a sticker, named by its file path, centred on an image area of width x height. */
    public void addStickerImage(String path, Bitmap bitmap, float width, float height) {
        if (bitmap == null) {
            return;
        }
        for (StickerBankItem item : bank.values()) {
            item.selected = false;
        }
        // The offsets are half the spare space on each axis: a 200 by 100 bitmap on a 1000 by 800
        // area gives (400, 350).
        StickerBankItem item = new StickerBankItem(bitmap, path, (width - bitmap.getWidth()) / 2f, (height - bitmap.getHeight()) / 2f);
        item.selected = true;
        // Post-increment, so the first sticker gets key 0.
        bank.put(nextKey++, item);
        setVisibility(VISIBLE);
        invalidate();
    }

    public void clearStickers() {
        bank.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (StickerBankItem item : bank.values()) {
            canvas.drawBitmap(item.bitmap, item.matrix, null);
            if (item.selected) {
                canvas.drawRect(item.getBounds(), borderPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = null;
                // The loop runs through every sticker without stopping, so where several overlap,
                // the last one, drawn on top, wins, and all the others are deselected.
                for (StickerBankItem item : bank.values()) {
                    item.selected = false;
                    if (item.getBounds().contains(event.getX(), event.getY())) {
                        touched = item;
                    }
                }
                if (touched != null) {
                    touched.selected = true;
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                // Returning false when nothing is hit leaves the gesture to the views below.
                return touched != null;
            case MotionEvent.ACTION_MOVE:
                if (touched != null) {
                    // Passes the change since the last event, not since the down, which is why
                    // lastX and lastY are updated after each move.
                    touched.setPosition(event.getX() - lastX, event.getY() - lastY, true);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            default:
                // For up and cancel, the held sticker stays selected, and the event is consumed
                // only while one is held.
                return touched != null;
        }
    }
}
