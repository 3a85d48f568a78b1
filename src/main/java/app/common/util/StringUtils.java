package app.common.util;

/** Small number and text helpers. */
public class StringUtils {
    /** (value - min) * factor + offset: maps a slider value onto another range. */
    public static float scaleOffset(float value, float min, float factor, float offset) {
        return (value - min) * factor + offset;
    }
}
