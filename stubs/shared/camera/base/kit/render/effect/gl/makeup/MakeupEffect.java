package shared.camera.base.kit.render.effect.gl.makeup;

import app.camera.core.main.effect.gl.filter.group.FilterImage;

/** Stand-in for the GL effect kit's makeup effect: keeps its folder and config, draws nothing. */
public class MakeupEffect extends FilterImage {

    public final String path;
    public final MakeupConfig config;

    public MakeupEffect(String path, MakeupConfig config) {
        this.path = path;
        this.config = config;
    }
}
