package shared.camera.base.kit.render.effect.gl.frame;

import app.camera.core.main.effect.gl.filter.group.FilterImage;

/** Stand-in for the GL effect kit's frame effect: keeps its folder and config, draws nothing. */
public class FrameEffect extends FilterImage {

    public final String path;
    public final FrameConfig config;

    public FrameEffect(String path, FrameConfig config) {
        this.path = path;
        this.config = config;
    }
}
