package app.camera.filter.blur;

/**
 * Stand-in for the round tilt-shift blur's settings (the GL blur is not rebuilt): the sharp
 * circle's centre and radius, in 0..1 of the preview's size.
 */
public class CropTextureParams {

    public final float[] center = {0.5f, 0.5f};
    public float radius;
}
