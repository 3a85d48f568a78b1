/*
 * A corner control of the current sticker: x and y are its centre on the view, and iconEvent holds
 * what a touch on it does. Both drawing and hit testing use a circle of the given radius about
 * that centre.
 */
package app.clipboard.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A round control drawn at one corner of the current sticker. position: 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int position;
    public StickerIconEvent iconEvent;
    public float x;
    public float y;
    public float radius = 30f;

    public StickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public void draw(Canvas canvas) {
        if (drawable != null) {
            // The drawable is stretched to the square around the centre; with radius 30 and centre
            // (100, 50) its bounds are 70, 20 to 130, 80.
            drawable.setBounds(Math.round(x - radius), Math.round(y - radius), Math.round(x + radius), Math.round(y + radius));
            drawable.draw(canvas);
        }
    }

    public boolean contains(float touchX, float touchY) {
        float dx = touchX - x;
        float dy = touchY - y;
        // Compares squared distances, so no square root is needed; a touch exactly on the rim
        // counts.
        return dx * dx + dy * dy <= radius * radius;
    }
}
