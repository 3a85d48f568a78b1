package app.resources2.geometry;

/**
 * A point of the tilt-shift guides: the circle's centre and the touch points that move it.
 */
public class CirclePoint {
    public float x;
    public float y;
}
