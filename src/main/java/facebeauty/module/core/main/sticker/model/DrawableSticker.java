/*
 * Wraps a drawable so the sticker base class can measure and paint it. Size comes from the
 * drawable's intrinsic dimensions, and drawing fills that box at the origin, so any placement
 * comes from the canvas's current transform.
 */
package facebeauty.module.core.main.sticker.model;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A sticker that shows a drawable at the drawable's own size. */
public class DrawableSticker extends Sticker {
    public Drawable drawable;

    public DrawableSticker(Drawable drawable, String path) {
        this.drawable = drawable;
        this.path = path;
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
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public Sticker copy() {
        // The copy shares the same drawable instance, so setAlpha on either sticker changes both.
        DrawableSticker copy = new DrawableSticker(drawable, path);
        copy.position = position;
        return copy;
    }
}
