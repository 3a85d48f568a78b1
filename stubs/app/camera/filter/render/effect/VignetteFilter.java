package app.camera.filter.render.effect;

import app.camera.core.main.effect.gl.filter.group.FilterImage;

/** Stand-in for the GL effect engine's vignette stage: keeps its strength and draws nothing. */
public class VignetteFilter extends FilterImage {
    public float strength;
}
