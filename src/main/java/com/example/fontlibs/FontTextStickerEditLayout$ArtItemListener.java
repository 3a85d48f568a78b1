package com.example.fontlibs;

/** The text editor's art list listener: ArtItemClickListener applies the preset to this$0's sticker. */
public class FontTextStickerEditLayout$ArtItemListener implements FontTextArtItemAdapter.OnArtItemClickListener {
    public final FontTextStickerEditLayout this$0;

    public FontTextStickerEditLayout$ArtItemListener(FontTextStickerEditLayout editLayout) {
        this$0 = editLayout;
    }
}
