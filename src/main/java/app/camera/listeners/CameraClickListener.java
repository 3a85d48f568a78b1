package app.camera.listeners;

import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.module.TakePhotoButton;

/** A tap on the shutter button: TakePhotoButton calls onClick, which takes a photo or toggles recording. */
public class CameraClickListener implements TakePhotoButton.ClickListener {
    public final CoolCameraMainActivity activity;

    public CameraClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    public void onClick() {
        activity.onRecordClick();
    }
}
