package app.clipboard.sticker;

import android.view.MotionEvent;

import com.bramerel.sticker.StickerView;

/** The flip icon: mirrors the current sticker left to right. */
public class FlipStickerAction implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
