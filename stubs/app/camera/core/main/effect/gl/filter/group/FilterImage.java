package app.camera.core.main.effect.gl.filter.group;

/**
 * Stand-in for the GL effect engine's filter (one drawing stage of the camera preview). It is not
 * rebuilt: it keeps its input, beauty parameters and listener and draws nothing.
 */
public class FilterImage {

    /** Told about the filter group's events; the camera screen is one. */
    public interface FilterGroupListener {
    }

    public FilterGroupListener listener;
    /** The texture this stage reads, or -1. */
    public int input = -1;
    public float[] beautyParams;
    /** The stage's state; the camera resets it to 0 when its overlay closes. */
    public int state;

    public void setState(int state) {
        this.state = state;
    }

    public void setInput(int texture) {
        input = texture;
    }

    public void setBeautyParams(float[] params) {
        beautyParams = params;
    }

    /** Frees the stage's GL objects: the stand-in holds none. */
    public void release() {
    }
}
