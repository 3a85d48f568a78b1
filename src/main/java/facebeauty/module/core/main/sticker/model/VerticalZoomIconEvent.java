package facebeauty.module.core.main.sticker.model;

import android.view.MotionEvent;

import image.beauty.com.imagebeauty.view.sticker.StickerView;

/** The vertical zoom icon: dragging it stretches the current sticker along its height. */
public class VerticalZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.stretchCurrentSticker(event.getX(), event.getY(), false);
    }
}
