package shared.camera.base.kit.render.effect.gl.sticker;

import java.io.File;

/** Stand-in for the GL effect kit's sticker effect config: only the effect's folder is kept. */
public class StickerConfig {

    public final File folder;

    public StickerConfig(File folder) {
        this.folder = folder;
    }
}
