/*
 * A round hit target whose centre x, y the owner must set before draw or contains. draw paints the
 * drawable in the square around that centre, and contains tests the same circle.
 */
package facebeauty.module.core.main.sticker.model;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A round control drawn at one corner of the current sticker. gravity: 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int gravity;
    public StickerIconEvent iconEvent;
    public float iconRadius = 30f;
    public float x;
    public float y;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void draw(Canvas canvas) {
        drawable.setBounds(Math.round(x - iconRadius), Math.round(y - iconRadius), Math.round(x + iconRadius), Math.round(y + iconRadius));
        drawable.draw(canvas);
    }

    public boolean contains(float touchX, float touchY) {
        float dx = touchX - x;
        float dy = touchY - y;
        // Comparing squared distances avoids a square root: with radius 30, a touch 20 across and
        // 25 down gives 1025, more than 900, so it misses.
        return dx * dx + dy * dy <= iconRadius * iconRadius;
    }
}
