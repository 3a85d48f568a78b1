package app.clipboard.sticker;

import android.view.MotionEvent;

import com.bramerel.sticker.StickerView;

/** The scale icon: dragging it scales and turns the current sticker about its centre. */
public class ScaleStickerAction implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event.getX(), event.getY());
    }
}
