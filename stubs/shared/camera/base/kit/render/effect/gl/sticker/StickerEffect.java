package shared.camera.base.kit.render.effect.gl.sticker;

import app.camera.core.main.effect.gl.filter.group.FilterImage;

/** Stand-in for the GL effect kit's sticker effect: keeps its folder and config, draws nothing. */
public class StickerEffect extends FilterImage {

    public final String path;
    public final StickerConfig config;

    public StickerEffect(String path, StickerConfig config) {
        this.path = path;
        this.config = config;
    }
}
