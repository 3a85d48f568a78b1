/*
 * Applies the activity's current flashMode to the camera controller. It does so only when a
 * preview controller exists, reports that mode as supported, and has a non-null cameraManager; in
 * every other case the run does nothing.
 */
package app.camera.core.main.screen;

import app.camera.CameraController;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class ApplyFlashRunnable implements Runnable {
    public final CoolCameraMainActivity activity;

    public ApplyFlashRunnable(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.previewController != null && this.activity.previewController.supportsMode(this.activity.flashMode)) {
            CameraController cameraControler = this.activity.previewController.cameraManager;
            if (null != cameraControler) {
                cameraControler.setFlashMode(this.activity.flashMode);
            }
        }
    }
}
