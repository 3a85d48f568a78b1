package facebeauty.module.core.main.sticker.model;

import android.view.MotionEvent;

import image.beauty.com.imagebeauty.view.sticker.StickerView;

/** What a touch on one of the current sticker's corner icons does; each step may be left out. */
public interface StickerIconEvent {
    default void onActionMove(StickerView view, MotionEvent event) {
    }

    default void onActionUp(StickerView view, MotionEvent event) {
    }
}
