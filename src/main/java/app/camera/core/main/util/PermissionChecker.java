/*
 * Returns true when the gallery read permission that fits the running API level has not been
 * granted.
 */
package app.camera.core.main.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/** Whether the gallery may be read: READ_MEDIA_IMAGES from API 33, READ_EXTERNAL_STORAGE below. */
public class PermissionChecker {
    public static boolean isDenied(Context context) {
        // From API 33, storage reads are split by media type, so images need READ_MEDIA_IMAGES
        // there.
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }
}
