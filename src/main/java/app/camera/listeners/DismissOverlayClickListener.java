package app.camera.listeners;

import android.view.View;

import app.camera.CameraController;
import app.camera.capture.ClickDebouncer;
import app.camera.gesture.CameraPreviewHost;

import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * OnClickListener for dismissing an overlay on the main activity.
 * Restarts the camera, checks the click, hides the overlay, and removes pending message 273.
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
        activity.overlayView.setVisibility(View.GONE);
        // Drops any message 273 still queued on the handler, then records when the overlay was
        // dismissed.
        activity.handler.removeMessages(273);
        activity.overlayDismissTime = System.currentTimeMillis();
    }
}
