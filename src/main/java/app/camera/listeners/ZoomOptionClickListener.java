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
        // While the static flag is off, all preset buttons ignore clicks.
        if (!CoolCameraMainActivity.zoomButtonsEnabled) {
            return;
        }
        // Only the 3x button gets the selected image; all backgrounds are cleared so no earlier
        // highlight stays.
        activity.zoom1xButton.setImageResource(R.drawable.ic_rear_camera_faous_1x);
        activity.zoom1xButton.setBackgroundResource(0);
        activity.zoom2xButton.setImageResource(R.drawable.ic_rear_camera_faous_2x);
        activity.zoom2xButton.setBackgroundResource(0);
        activity.zoom3xButton.setImageResource(R.drawable.ic_rear_camera_faous_3x_select);
        activity.zoom3xButton.setBackgroundResource(0);
        CameraController cameraController = activity.preview.cameraManager;
        // With no camera controller, the buttons change but no zoom is applied.
        if (cameraController != null) {
            cameraController.setZoom(30);
        }
    }
}
