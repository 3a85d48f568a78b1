package app.camera.listeners;

import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;

import app.camera.CameraController;

/**
 * OnClickListener for the 3x zoom preset option.
 * Highlights the 3x zoom button, resets the others, and applies 3x zoom.
 */
public class ZoomOptionClickListener implements View.OnClickListener {

    public final CoolCameraMainActivity activity;

    public ZoomOptionClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Without zoom support, the preset buttons ignore clicks.
        if (!activity.previewController.zoomSupported) {
            return;
        }
        // Only the 3x button gets the selected image; all backgrounds are cleared so no earlier
        // highlight stays.
        activity.rearZoom1xIcon.setImageResource(R.drawable.ic_rear_camera_faous_1x);
        activity.rearZoom1xIcon.setBackgroundResource(0);
        activity.rearZoom2xIcon.setImageResource(R.drawable.ic_rear_camera_faous_2x);
        activity.rearZoom2xIcon.setBackgroundResource(0);
        activity.rearZoom3xIcon.setImageResource(R.drawable.ic_rear_camera_faous_3x_select);
        activity.rearZoom3xIcon.setBackgroundResource(0);
        CameraController cameraController = activity.previewController.cameraManager;
        // With no camera controller, the buttons change but no zoom is applied.
        if (cameraController != null) {
            cameraController.setZoom(30);
        }
    }
}
