package image.beauty.com.imagebeauty;

import java.util.ArrayList;

import beauty.face.core.detect.model.FacePoint;

/**
 * The beauty screen is in no file (the picker starts it by name, which fails). This holds only
 * what the home screen's face detection hands to it: the points of the face found, empty when none.
 */
public class BeautyActivity {
    public static ArrayList<FacePoint> facePoints = new ArrayList<>();

    public static void setFacePoints(ArrayList<FacePoint> points) {
        facePoints = points;
    }
}
