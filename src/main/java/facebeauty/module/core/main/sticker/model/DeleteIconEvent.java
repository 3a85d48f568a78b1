package facebeauty.module.core.main.sticker.model;

import android.view.MotionEvent;

import image.beauty.com.imagebeauty.view.sticker.StickerView;

/** The delete icon: lifting the finger on it removes the current sticker. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
