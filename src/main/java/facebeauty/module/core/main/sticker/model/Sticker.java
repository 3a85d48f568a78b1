package facebeauty.module.core.main.sticker.model;

/**
 * One picture on the beauty screen's sticker view (placed, drawn and turned as the cut-out
 * screen's stickers are), with the list item that it came from (position, path).
 */
public abstract class Sticker extends app.clipboard.sticker.Sticker {
    public String path;
    public int position;
    /** Set once a finger has moved the sticker. */
    public boolean touched;

    public abstract void setAlpha(int alpha);

    /** A new sticker with the same picture and item, placed nowhere yet. */
    public abstract Sticker copy();
}
