/*
 * Selects 2x zoom on the front camera: the 2x icon shows as selected, the 1x icon as unselected,
 * and the camera zoom is set to 15.
 */
package app.camera.listeners;

import android.view.View;

import camera.os.cam.editor.R;

import app.camera.CameraController;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class FrontCamera2xClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public FrontCamera2xClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until the GL renderer reports ready, so neither the icons nor the
        // zoom change before then.
        if (!activity.glRender.ready) {
            return;
        }
        activity.frontZoom1xIcon.setImageResource(R.drawable.ic_front_camera_faous_1x);
        activity.frontZoom1xIcon.setBackgroundResource(0);
        activity.frontZoom2xIcon.setImageResource(R.drawable.ic_front_camera_faous_2x_select);
        activity.frontZoom2xIcon.setBackgroundResource(0);
        CameraController cameraController = activity.previewController.cameraManager;
        if (cameraController != null) {
            // Pairs with FrontCamera1xClickListener, which sets 0; the two listeners keep the
            // icons in opposite states.
            cameraController.setZoom(15);
        }
    }
}
