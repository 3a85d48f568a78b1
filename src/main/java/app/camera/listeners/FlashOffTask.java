/*
 * Turns the flash off when run. It first checks that the activity's preview controller exists and
 * supports the "flash_off" mode.
 */
package app.camera.listeners;

import app.camera.CameraController;
import app.camera.gesture.CameraPreviewHost;
import com.camera.function.main.ui.CoolCameraMainActivity;

public class FlashOffTask implements Runnable {
    private final CoolCameraMainActivity activity;

    public FlashOffTask(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraPreviewHost previewController = activity.previewController;
        // Both the mode check and the camera controller null check must pass before setFlashMode
        // is called. Otherwise nothing happens.
        if (previewController != null && previewController.supportsMode("flash_off")) {
            CameraController cameraController = activity.previewController.cameraManager;
            if (cameraController != null) {
                cameraController.setFlashMode("flash_off");
            }
        }
    }
}
