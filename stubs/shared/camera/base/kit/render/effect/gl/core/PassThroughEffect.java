package shared.camera.base.kit.render.effect.gl.core;

import app.camera.core.main.effect.gl.filter.group.FilterImage;

/** Stand-in for the GL effect kit's pass-through stage (draws its input unchanged); draws nothing. */
public class PassThroughEffect extends FilterImage {
}
