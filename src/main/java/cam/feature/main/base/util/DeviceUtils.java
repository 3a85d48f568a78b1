package cam.feature.main.base.util;

import android.content.Context;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class DeviceUtils {
    /** The camera is busy while the controller reopens it (a switch or restart in progress). */
    public static boolean isCameraBusy(Context context) {
        CoolCameraMainActivity activity = CoolCameraMainActivity.instance;
        return activity != null && activity.previewController != null
                && activity.previewController.cameraManager.restarting;
    }
}
