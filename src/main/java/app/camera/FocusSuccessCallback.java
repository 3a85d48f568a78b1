package app.camera;

import android.hardware.Camera;

/** Takes the picture once the autofocus run that the shutter started has ended. */
public class FocusSuccessCallback implements Camera.AutoFocusCallback {
    public final CameraController controller;

    public FocusSuccessCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        controller.scheduleCapture();
    }
}
