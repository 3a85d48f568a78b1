package shared.camera.base.kit.render.effect.gl.makeup;

import java.io.File;

/** Stand-in for the GL effect kit's makeup effect config: only the effect's folder is kept. */
public class MakeupConfig {

    public final File folder;

    public MakeupConfig(File folder) {
        this.folder = folder;
    }
}
