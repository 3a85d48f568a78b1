package shared.camera.base.kit.render.effect.gl.group;

import java.io.File;

/** Stand-in for the GL effect kit's group effect config: only the effect's folder is kept. */
public class GroupConfig {

    public final File folder;

    public GroupConfig(File folder) {
        this.folder = folder;
    }
}
