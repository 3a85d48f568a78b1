package com.camera.function.main.sticker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sticker layer over the camera's preview: the photo editor's sticker layer, whose bank the
 * camera turns with the device and empties when it leaves sticker mode.
 */
public class StickerView extends com.brinelin.imageeditlibrary.editimage.view.StickerView {

    /** The camera's listener for a deleted sticker (it declares no method). */
    public interface OnDeleteStickerListener {
    }

    public OnDeleteStickerListener onDeleteStickerListener;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDeleteSticker(OnDeleteStickerListener listener) {
        onDeleteStickerListener = listener;
    }

    public void removeAllStickers() {
        clearStickers();
    }
}
