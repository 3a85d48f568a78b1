package app.camera.listeners;

import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.module.TakePhotoButton;

/**
 * Sliding the shutter button sideways zooms: each step the button reports is added to the camera's
 * zoom. A step of 0 is the camera's zoom reset, so a slide that reports no step leaves the zoom.
 */
public class CameraScrollListener implements TakePhotoButton.ScrollListener {
    public final CoolCameraMainActivity activity;

    public CameraScrollListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    public void onScroll(float delta) {
        if (delta != 0.0F && activity.previewController != null && activity.previewController.cameraManager != null) {
            activity.previewController.cameraManager.zoomBy(delta);
        }
    }
}
