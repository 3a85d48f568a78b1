/*
 * Holds a sticker and its placement arguments until run, then makes a single addSticker call on
 * the sticker view; what gravity, position and copies mean is left entirely to that view.
 */
package facebeauty.module.core.main.sticker;

import facebeauty.module.core.main.sticker.model.Sticker;
import image.beauty.com.imagebeauty.view.BeautyStickerView;

/** Adds a make-up sticker on the face once the sticker view is laid out. */
public class AddPositionedStickerTask implements Runnable {
    public final BeautyStickerView view;
    public final Sticker sticker;
    public final int gravity;
    public final int position;
    public final int copies;

    public AddPositionedStickerTask(BeautyStickerView view, Sticker sticker, int gravity, int position, int copies) {
        this.view = view;
        this.sticker = sticker;
        this.gravity = gravity;
        this.position = position;
        this.copies = copies;
    }

    @Override
    public void run() {
        view.addSticker(sticker, gravity, position, copies);
    }
}
