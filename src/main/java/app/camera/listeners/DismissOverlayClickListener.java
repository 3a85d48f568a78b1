package app.camera.listeners;

import android.view.View;

import app.camera.CameraController;
import app.camera.capture.ClickDebouncer;
import app.camera.gesture.CameraPreviewHost;

import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * The sleep tip (sleepTipText), shown once the idle message 273 released the camera: a tap
 * restarts the camera, checks the click, hides the tip, removes pending message 273 and starts the
 * idle clock anew.
 */
public class DismissOverlayClickListener implements View.OnClickListener {

    public final CoolCameraMainActivity activity;

    public DismissOverlayClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The camera restart happens before the check below, so it runs even when the click is
        // then ignored.
        CameraPreviewHost previewController = activity.previewController;
        if (previewController != null) {
            CameraController cameraController = previewController.cameraManager;
            if (cameraController != null) {
                cameraController.restartCamera();
            }
        }
        if (ClickDebouncer.isPackageMismatch(activity.getPackageName())) {
            return;
        }
        activity.sleepTipText.setVisibility(View.GONE);
        // Drops any message 273 still queued on the idle handler, then records when the tip was
        // dismissed.
        activity.idleHandler.removeMessages(273);
        activity.lastActivityTime = System.currentTimeMillis();
    }
}
