package shared.camera.base.kit.render.effect.gl.shader;

import app.camera.core.main.effect.gl.filter.group.FilterImage;

/** Stand-in for the GL effect kit's preset shader effect; draws nothing. */
public class PresetShaderEffect extends FilterImage {
}
