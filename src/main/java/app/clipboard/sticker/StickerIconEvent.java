package app.clipboard.sticker;

import android.view.MotionEvent;

import com.bramerel.sticker.StickerView;

/** What a touch on one of the current sticker's corner icons does; each step may be left out. */
public interface StickerIconEvent {
    default void onActionDown(StickerView view, MotionEvent event) {
    }

    default void onActionMove(StickerView view, MotionEvent event) {
    }

    default void onActionUp(StickerView view, MotionEvent event) {
    }
}
