package photo.editor.pro.curve;

/** A control point of a tone curve, in the curve view's pixels. */
public class CurvePoint {
    public float x, y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
