/*
 * Handles the homepage splash-color tap. Past the shared 500 ms debounce and a storage permission
 * check, it marks the entry flags and opens the image production screen. When the permission is
 * absent, the activity's request flow takes over and the tap ends without stamping the time.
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

public class SplashColorClickListener implements View.OnClickListener {
    public final CameraHomepageActivity activity;

    public SplashColorClickListener(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (System.currentTimeMillis() - activity.lastSelectTime > 500) {
            // The permission checked depends on API level: media images from 33, external storage
            // read below.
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
            StringUtils.putBoolean(activity, "from_homepage_splash_color", true);
            // Unlike the three flags above, the homepage entry flag is written directly to the
            // default shared preferences.
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putBoolean("is_enter_from_homepage", true).apply();

            Intent intent = new Intent(activity, ImageProductionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Guarding on resolveActivity avoids ActivityNotFoundException when nothing handles
            // the intent.
            if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in, 0);
            }

            // The timestamp is set even if no activity started.
            activity.lastSelectTime = System.currentTimeMillis();
        }
    }
}
