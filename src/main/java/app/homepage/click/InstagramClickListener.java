/*
 * Handles the homepage Instagram tap. After the shared 500 ms debounce and a storage permission
 * check, it writes entry flags and starts the image production screen. Without permission it hands
 * off to the activity's request flow and returns before stamping the time.
 */
package app.homepage.click;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.common.code.util.PermissionUtils;
import com.image.singleselector.ImageProductionActivity;

import app.common.util.StringUtils;

public class InstagramClickListener implements View.OnClickListener {
    public final CameraHomepageActivity activity;

    public InstagramClickListener(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (System.currentTimeMillis() - activity.lastSelectTime > 500) {
            // API 33 and up check media images; older releases check external storage read.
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
            StringUtils.putBoolean(activity, "only_load_image", true);
            StringUtils.putBoolean(activity, "is_need_to_show_ad", true);
            StringUtils.putBoolean(activity, "from_homepage_instagram", true);
            // The homepage entry flag goes straight to the default shared preferences rather than
            // through StringUtils like the flags above.
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putBoolean("is_enter_from_homepage", true).apply();

            Intent intent = new Intent(activity, ImageProductionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starts only when the intent resolves, avoiding ActivityNotFoundException. The flags
            // stay written either way.
            if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in, 0);
            }

            // Stamped whether or not anything started, so the debounce still holds.
            activity.lastSelectTime = System.currentTimeMillis();
        }
    }
}
