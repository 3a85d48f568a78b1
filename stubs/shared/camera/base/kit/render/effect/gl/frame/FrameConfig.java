package shared.camera.base.kit.render.effect.gl.frame;

import java.io.File;

/** Stand-in for the GL effect kit's frame effect config: only the effect's folder is kept. */
public class FrameConfig {

    public final File folder;

    public FrameConfig(File folder) {
        this.folder = folder;
    }
}
