package app.camera;

import android.hardware.Camera;

import app.camera.gesture.CameraPreviewHost;

/**
 * Takes the faces that the camera reports while face detection runs and keeps them, as focus areas
 * of the face's score and bounds, in CameraPreviewHost.faces, where the preview overlay draws them.
 */
public class FaceDetectionListener implements Camera.FaceDetectionListener {
    public final CameraController controller;
    public final CameraController.ShutterListener listener;

    public FaceDetectionListener(CameraController controller, CameraController.ShutterListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onFaceDetection(Camera.Face[] detected, Camera camera) {
        CameraController.FocusArea[] areas = new CameraController.FocusArea[detected.length];
        for (int i = 0; i < detected.length; i++) {
            areas[i] = new CameraController.FocusArea(detected[i].score, detected[i].rect);
        }
        CameraPreviewHost.faces = areas;
    }
}
