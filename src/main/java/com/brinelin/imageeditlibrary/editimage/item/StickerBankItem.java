package com.brinelin.imageeditlibrary.editimage.item;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/** One picture sticker on the editor's sticker layer: its bitmap, where it stands, and the path it was loaded from (stickers). */
public class StickerBankItem {
    public final Bitmap bitmap;
    public final String stickers;
    public final Matrix matrix = new Matrix();
    public boolean selected;

    public StickerBankItem(Bitmap bitmap, String name, float left, float top) {
        this.bitmap = bitmap;
        this.stickers = name;
        matrix.postTranslate(left, top);
    }

    /** Moves the sticker by (dx, dy); with select it becomes the selected one. */
    public void setPosition(float dx, float dy, boolean select) {
        matrix.postTranslate(dx, dy);
        if (select) {
            selected = true;
        }
    }

    /** Shifts the sticker by an offset in pixels, as when the panel under it changes height. */
    public void setOffset(int dx, int dy) {
        matrix.postTranslate(dx, dy);
    }

    /** The sticker's bounds on the layer. */
    public RectF getBounds() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /** Turns the sticker by degrees about its centre, as the camera does when the device turns. */
    public void rotate(float degrees) {
        RectF bounds = getBounds();
        matrix.postRotate(degrees, bounds.centerX(), bounds.centerY());
    }
}
