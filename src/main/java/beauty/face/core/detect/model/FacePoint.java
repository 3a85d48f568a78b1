package beauty.face.core.detect.model;

/** A point of a detected face's contour, in the beauty screen's coordinates. */
public class FacePoint {
    public final float x;
    public final float y;

    public FacePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
