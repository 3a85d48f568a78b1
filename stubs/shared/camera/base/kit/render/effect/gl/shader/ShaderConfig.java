package shared.camera.base.kit.render.effect.gl.shader;

import java.io.File;

/** Stand-in for the GL effect kit's shader effect config: only the effect's folder is kept. */
public class ShaderConfig {

    public final File folder;

    public ShaderConfig(File folder) {
        this.folder = folder;
    }
}
