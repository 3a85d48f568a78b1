package app.clipboard;

import com.bramerel.clipboard.ClipboardActivity;
import com.bramerel.sticker.StickerView;

/**
 * Sticker listener bound to the activity. It overrides no callbacks.
 */
public class StickerListenerAdapter implements StickerView.StickerListener {
    public final ClipboardActivity activity;

    public StickerListenerAdapter(ClipboardActivity activity) {
        this.activity = activity;
    }
}
