/*
 * Handles the outcome of a storage permission request. A permanent denial sends the user to the
 * storage permission settings, while a grant is left to the next tap.
 */
package app.homepage.click;

import android.widget.Toast;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.common.code.util.PermissionUtils;

import app.camera.listeners.FilterPrefs;

import app.promo.widget.ToastUtils;

import java.util.List;

public class StorageDeniedCallback implements PermissionUtils.FullCallback {
    public final CameraHomepageActivity activity;

    public StorageDeniedCallback(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> deniedForever, List<String> denied) {
        // An empty denied-for-good list does nothing; otherwise open storage settings, falling back to a
        // toast, with every exception swallowed.
        if (!deniedForever.isEmpty()) {
            try {
                FilterPrefs.openStoragePermissionSettings();
            } catch (Exception ignored) {
                try {
                    // The toast spells out the settings path for when the screen cannot be opened.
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
