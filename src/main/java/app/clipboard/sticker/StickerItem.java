/*
 * Sizes the sticker from the drawable's intrinsic width and height, so the corners, bounds and hit
 * test of the base Sticker all follow the drawable.
 */
package app.clipboard.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A sticker that shows a drawable at the drawable's own size. */
public class StickerItem extends Sticker {
    public Drawable drawable;

    public StickerItem(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void drawContent(Canvas canvas) {
        // Bounds are in the sticker's own coordinates, because Sticker.draw has already applied
        // the matrix before calling this.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
