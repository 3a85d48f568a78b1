package app.camera.filter.blur;

/**
 * Stand-in for the linear tilt-shift blur's settings (the GL blur is not rebuilt): the sharp
 * band's centre and height, in 0..1 of the preview's size.
 */
public class OffsetTextureParams {

    public final float[] center = {0.5f, 0.5f};
    public float height;
}
