package com.example.fontlibs;

/** The text editor's bubble list listener: the chosen bubble goes behind the edited sticker's text. */
public class FontTextStickerEditLayout$BubbleItemListener implements FontTextBubbleItemAdapter.OnBubbleItemClickListener {
    public final FontTextStickerEditLayout this$0;

    public FontTextStickerEditLayout$BubbleItemListener(FontTextStickerEditLayout editLayout) {
        this$0 = editLayout;
    }

    /** Bubble 0 (id 0) takes the bubble away. */
    public void onBubbleItemClick(int position, int bubbleId) {
        this$0.textSticker.setBubble(bubbleId);
    }
}
