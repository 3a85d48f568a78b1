/*
 * Handles the homepage blur tap. After the shared 500 ms debounce and a storage permission check,
 * it writes entry flags and starts the image production screen. A denied permission hands off to
 * the activity's request flow and returns without stamping the time.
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

public class BlurClickListener implements View.OnClickListener {
    public final CameraHomepageActivity activity;

    public BlurClickListener(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (System.currentTimeMillis() - activity.lastSelectTime > 500) {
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
            StringUtils.putBoolean(activity, "from_homepage_blur", true);
            // The homepage entry flag is written straight to the default shared preferences, not
            // through StringUtils like the three flags above.
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putBoolean("is_enter_from_homepage", true).apply();

            Intent intent = new Intent(activity, ImageProductionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Launching only when something resolves the intent avoids ActivityNotFoundException.
            // Otherwise the flags stay written and nothing opens.
            if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in, 0);
            }

            // Stamped even when nothing resolved, so the debounce still applies.
            activity.lastSelectTime = System.currentTimeMillis();
        }
    }
}
