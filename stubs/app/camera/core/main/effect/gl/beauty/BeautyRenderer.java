package app.camera.core.main.effect.gl.beauty;

/**
 * Stand-in for the GL beauty stage (skin smoothing, tone, face shape on the preview). It is not
 * rebuilt: it keeps its parameters and has no output texture.
 */
public class BeautyRenderer {

    public final float[] beautyParams = new float[4];

    public float[] getBeautyParams() {
        return beautyParams;
    }

    /** The texture it draws into: -1, none. */
    public int getOutput() {
        return -1;
    }
}
