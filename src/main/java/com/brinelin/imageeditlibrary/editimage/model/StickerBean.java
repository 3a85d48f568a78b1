package com.brinelin.imageeditlibrary.editimage.model;

/**
 * A row of the sticker store: type 0 is a pack's title (name; tabState 1 when the pack is in the
 * editor's tabs), type 1 a sticker (path; primeState 1 when it needs the upgrade).
 */
public class StickerBean {
    public int type;
    public String name;
    public String path;
    public int tabState;
    public int primeState;
}
