/*
 * Selects 1x zoom on the front camera: the 1x icon shows as selected, the 2x icon as unselected,
 * and the camera zoom is set to 0.
 */
package app.camera.listeners;

import android.view.View;

import camera.os.cam.editor.R;

import app.camera.CameraController;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class FrontCamera1xClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public FrontCamera1xClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until the GL renderer reports ready, so neither the icons nor the
        // zoom change before then.
        if (!activity.glRender.ready) {
            return;
        }
        activity.frontZoom1xIcon.setImageResource(R.drawable.ic_front_camera_faous_1x_select);
        activity.frontZoom1xIcon.setBackgroundResource(0);
        activity.frontZoom2xIcon.setImageResource(R.drawable.ic_front_camera_faous_2x);
        activity.frontZoom2xIcon.setBackgroundResource(0);
        CameraController cameraController = activity.previewController.cameraManager;
        // When there is no camera controller, only the icons change.
        if (cameraController != null) {
            cameraController.setZoom(0);
        }
    }
}
