/*
 * Defers a single addDecorSticker call with the sticker and its list position, both fixed at
 * construction; unlike the positioned task it carries no gravity or copy count.
 */
package facebeauty.module.core.main.sticker;

import facebeauty.module.core.main.sticker.model.Sticker;
import image.beauty.com.imagebeauty.view.BeautyStickerView;

/** Adds a decor sticker once the sticker view is laid out. */
public class AddStickerTask implements Runnable {
    public final BeautyStickerView view;
    public final Sticker sticker;
    public final int position;

    public AddStickerTask(BeautyStickerView view, Sticker sticker, int position) {
        this.view = view;
        this.sticker = sticker;
        this.position = position;
    }

    @Override
    public void run() {
        view.addDecorSticker(sticker, position);
    }
}
