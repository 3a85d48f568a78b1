package app.clipboard.sticker;

import android.view.MotionEvent;

import com.bramerel.sticker.StickerView;

/** The crop icon: hands the current sticker to the view's listener to be cropped. */
public class CropStickerAction implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        if (view.onStickerOperationListener != null && view.getCurrentSticker() != null) {
            view.onStickerOperationListener.onStickerCrop(view.getCurrentSticker());
        }
    }
}
