package e.s.c.a;

import java.util.Collection;

import app.common.task.TaskHelper;

/** Shared helpers of the ad code. */
public class a {
    public static TaskHelper b_4;

    /** True for a collection that holds something. */
    public static boolean E0(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** ML Kit's FaceDetection.getClient under the obfuscated name the home screen calls. */
    public static com.google.mlkit.vision.face.FaceDetector l0(e.s.e.b.b.c_2 options) {
        return new com.google.mlkit.vision.face.FaceDetector(options);
    }
}
