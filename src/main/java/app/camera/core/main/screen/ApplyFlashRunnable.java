package app.camera.core.main.screen;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** Applies the activity's flash mode to the camera again, once the preview has settled. */
public class ApplyFlashRunnable implements Runnable {
    public final CoolCameraMainActivity activity;

    public ApplyFlashRunnable(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.previewController != null) {
            activity.previewController.setFlashMode(activity.flashMode);
        }
    }
}
