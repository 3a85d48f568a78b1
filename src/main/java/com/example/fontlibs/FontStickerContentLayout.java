package com.example.fontlibs;

import android.content.Context;
import android.widget.FrameLayout;

/** The layer over the photo that holds the text stickers. */
public class FontStickerContentLayout extends FrameLayout {
    public FontStickerContentLayout(Context context) {
        super(context);
    }
}
