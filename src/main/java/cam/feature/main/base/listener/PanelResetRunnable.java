package cam.feature.main.base.listener;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** Runs after closeAllPanels has hidden the open panels: the camera's own controls show again. */
public class PanelResetRunnable implements Runnable {
    public final CoolCameraMainActivity activity;

    public PanelResetRunnable(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showControls();
    }
}
