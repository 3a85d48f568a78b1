/*
 * Marks the 2x rear zoom icon as selected, resets the 1x and 3x icons to their plain drawables
 * with no background, and sets the camera controller's zoom to 15.
 */
package app.camera.listeners;

import android.view.View;

import app.camera.CameraController;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class RearCameraZoomClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public RearCameraZoomClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without zoom support nothing changes, not even the icons.
        if (!activity.previewController.zoomSupported) {
            return;
        }

        this.activity.rearZoom1xIcon.setImageResource(R.drawable.ic_rear_camera_faous_1x);
        this.activity.rearZoom1xIcon.setBackgroundResource(0);
        this.activity.rearZoom2xIcon.setImageResource(R.drawable.ic_rear_camera_faous_2x_select);
        this.activity.rearZoom2xIcon.setBackgroundResource(0);
        this.activity.rearZoom3xIcon.setImageResource(R.drawable.ic_rear_camera_faous_3x);
        this.activity.rearZoom3xIcon.setBackgroundResource(0);
        CameraController cameraControler = this.activity.previewController.cameraManager;
        if (null != cameraControler) {
            // The value 15 is passed to setZoom as is; when the controller is null, the icons have
            // already changed but the zoom has not.
            cameraControler.setZoom(15);
        }
    }
}
