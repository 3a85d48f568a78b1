/*
 * Handles the album tap. After a debounce and a storage permission check, it marks the homepage
 * entry and opens the image selector for a result.
 */
package app.homepage.click;

import android.Manifest;
import android.os.Build;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.common.code.util.PermissionUtils;
import com.gallery.imageselector.ImageSelectorActivity;

import app.common.util.StringUtils;

public class AlbumClickListener implements View.OnClickListener {
    public final CameraHomepageActivity activity;

    public AlbumClickListener(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Taps within 500 ms of the last launch are dropped. The timestamp lives on the activity
        // and is shared by the other buttons.
        if (System.currentTimeMillis() - activity.lastSelectTime > 500) {
            // API 33 and up check the media images permission; older releases check external
            // storage read.
            if (Build.VERSION.SDK_INT >= 33) {
                if (!PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                    CameraHomepageActivity.requestStoragePermissions(activity);
                    return;
                }
            } else {
                if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    CameraHomepageActivity.requestStoragePermissions(activity);
                    return;
                }
            }
            StringUtils.putBoolean(activity, "is_enter_from_homepage", true);
            ImageSelectorActivity.openForResult(activity, 275, false, 9);
            activity.overridePendingTransition(R.anim.activity_in, 0);
            // Only a launch stamps the time, so a permission prompt leaves the next tap free.
            activity.lastSelectTime = System.currentTimeMillis();
        }
    }
}
