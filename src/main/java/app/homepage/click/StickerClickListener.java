/*
 * Handles the homepage sticker tap. After the shared 500 ms debounce and a storage permission
 * check, it sets edit-mode flags and opens the image production screen. Missing permission passes
 * to the activity's request flow and returns without stamping the time.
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

public class StickerClickListener implements View.OnClickListener {
    public final CameraHomepageActivity activity;

    public StickerClickListener(CameraHomepageActivity activity) {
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
            StringUtils.putBoolean(activity, "from_homepage_edit", true);
            // Here the homepage entry flag goes through StringUtils, while the sticker flag below
            // goes to the default shared preferences.
            StringUtils.putBoolean(activity, "is_enter_from_homepage", true);
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putBoolean("edit_open_sticker", true).apply();

            Intent intent = new Intent(activity, ImageProductionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Launched only if the intent resolves, which avoids ActivityNotFoundException. The
            // flags are written regardless.
            if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in, 0);
            }

            // Stamped even when nothing launched, keeping the 500 ms window.
            activity.lastSelectTime = System.currentTimeMillis();
        }
    }
}
