package shared.camera.base.kit.render.effect.gl.shader;

import app.camera.core.main.effect.gl.filter.group.FilterImage;

/** Stand-in for the GL effect kit's shader effect: keeps its folder and config, draws nothing. */
public class ShaderEffect extends FilterImage {

    public final String path;
    public final ShaderConfig config;

    public ShaderEffect(String path, ShaderConfig config) {
        this.path = path;
        this.config = config;
    }
}
