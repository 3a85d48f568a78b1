package facebeauty.module.core.main;

import java.util.ArrayList;

import beauty.face.core.detect.model.FacePoint;

/** Told when the face detection that the beauty screen asked for is over; points are empty when no face was found. */
public interface FaceDetectCallback {
    default void onFaceDetected(ArrayList<FacePoint> points) {
    }
}
