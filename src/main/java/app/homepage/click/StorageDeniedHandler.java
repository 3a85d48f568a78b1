/*
 * Storage permission result callback. On a permanent denial it points the user to the storage
 * settings, and a grant triggers no follow-up action.
 */
package app.homepage.click;

import android.widget.Toast;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.common.code.util.PermissionUtils;

import app.camera.listeners.FilterPrefs;

import app.promo.widget.ToastUtils;

import java.util.List;

public class StorageDeniedHandler implements PermissionUtils.FullCallback {
    public final CameraHomepageActivity activity;

    public StorageDeniedHandler(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> deniedForever, List<String> denied) {
        // Nothing happens when no permission was denied for good; otherwise storage settings are opened,
        // with a toast if that throws.
        if (!deniedForever.isEmpty()) {
            try {
                FilterPrefs.openStoragePermissionSettings();
            } catch (Exception ignored) {
                try {
                    // Fallback message giving the settings path by hand when opening the screen
                    // throws.
                    ToastUtils.makeText(activity, "Go to Settings>Apps>OS14 Camera>Permissions to allow storage permission", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored1) {
                }
            }
        }
    }

    @Override
    public void onGranted(List<String> list) {
    }
}
