package app.clipboard.sticker;

import android.view.MotionEvent;

import com.bramerel.sticker.StickerView;

/** The delete icon: removes the current sticker. */
public class CloseStickerAction implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
