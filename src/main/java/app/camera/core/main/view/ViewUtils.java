package app.camera.core.main.view;

/**
 * Small helpers of the camera's views.
 */
public class ViewUtils {
    /** value kept between min and max. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
