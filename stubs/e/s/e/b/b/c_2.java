/* Stand-in for ML Kit (not served): FaceDetectorOptions, built from its settings in the order of
 * the real constructor: landmark, contour, classification and performance modes, tracking, the
 * smallest face size and an executor. */
package e.s.e.b.b;

import java.util.concurrent.Executor;

public class c_2 {
    public final int landmarkMode;
    public final int contourMode;
    public final int classificationMode;
    public final int performanceMode;
    public final boolean tracking;
    public final float minFaceSize;
    public final Executor executor;

    public c_2(int landmarkMode, int contourMode, int classificationMode, int performanceMode, boolean tracking, float minFaceSize, Executor executor) {
        this.landmarkMode = landmarkMode;
        this.contourMode = contourMode;
        this.classificationMode = classificationMode;
        this.performanceMode = performanceMode;
        this.tracking = tracking;
        this.minFaceSize = minFaceSize;
        this.executor = executor;
    }
}
