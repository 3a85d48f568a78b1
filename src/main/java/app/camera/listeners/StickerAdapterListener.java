/*
 * Sticker change listener for CoolStickerAdapter that keeps the main camera activity and an
 * untyped sticker list, both fixed at construction.
 */
package app.camera.listeners;

import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.CoolStickerAdapter;

import java.util.ArrayList;

public class StickerAdapterListener implements CoolStickerAdapter.StickerChangeListener {
    public final CoolCameraMainActivity activity;
    public final ArrayList stickers;

    public StickerAdapterListener(CoolCameraMainActivity activity, ArrayList stickers) {
        this.activity = activity;
        this.stickers = stickers;
    }

}
