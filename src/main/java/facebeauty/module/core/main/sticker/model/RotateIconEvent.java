package facebeauty.module.core.main.sticker.model;

import android.view.MotionEvent;

import image.beauty.com.imagebeauty.view.sticker.StickerView;

/** The rotate icon: dragging it scales and turns the current sticker about its centre. */
public class RotateIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event.getX(), event.getY());
    }
}
