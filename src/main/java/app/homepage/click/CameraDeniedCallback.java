/*
 * Reacts to a camera permission request result. A permanent denial sends the user to the camera
 * permission settings, and a grant does nothing.
 */
package app.homepage.click;

import android.widget.Toast;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.common.code.util.PermissionUtils;

import app.camera.listeners.FilterPrefs;

import app.promo.widget.ToastUtils;

import java.util.List;

public class CameraDeniedCallback implements PermissionUtils.FullCallback {
    public final CameraHomepageActivity activity;

    public CameraDeniedCallback(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> deniedForever, List<String> denied) {
        // Only acts when something was denied for good: settings open, or a toast if that throws. Both
        // failures are swallowed.
        if (!deniedForever.isEmpty()) {
            try {
                FilterPrefs.openCameraPermissionSettings();
            } catch (Exception ignored) {
                try {
                    // The fallback toast spells out the settings path by hand, since the settings
                    // screen could not be opened.
                    ToastUtils.makeText(activity, "Go to Settings>Apps>OS14 Camera>Permissions to allow camera permission", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored1) {
                }
            }
        }
    }

    /**
     * Granting does nothing here, so the camera tap must be repeated to open the camera.
     */
    @Override
    public void onGranted(List<String> list) {
    }
}
