/*
 * Handles the homepage camera tap. Camera permission is checked first, then storage, and only with
 * both does it start the main camera screen. A missing camera permission starts a request through
 * PermissionUtils, with callbacks for rationale, denial and the request activity's window. A
 * missing storage permission goes to the activity's shared request flow.
 */
package app.homepage.click;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import camera.os.cam.editor.R;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.camera.function.main.ui.CoolCameraMainActivity;
import com.common.code.util.PermissionUtils;

import app.promo.widget.ToastUtils;

public class CameraClickListener implements View.OnClickListener {
    public final CameraHomepageActivity activity;

    public CameraClickListener(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same 500 ms debounce as the other homepage buttons, using the activity's shared
        // timestamp.
        if (System.currentTimeMillis() - activity.lastSelectTime > 500) {
            if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                CameraHomepageActivity activity = this.activity;
                // Callbacks are attached before utils.request() is called; any exception falls back to a
                // toast, and a failing toast is swallowed.
                try {
                    PermissionUtils utils = PermissionUtils.permission("CAMERA");
                    utils.rationale(new CameraRequestCallback(activity));
                    utils.callback(new CameraDeniedCallback(activity));
                    utils.theme(new CameraFullScreenCallback(activity));
                    utils.request();
                } catch (Exception e) {
                    try {
                        ToastUtils.makeText(activity, "Go to Settings>Apps>OS14 Camera>Permissions to allow camera permission", Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
                // Returns whatever the request outcome, so after granting the user taps again to
                // open the camera.
                return;
            }
            if (Build.VERSION.SDK_INT >= 33) {
                // API 33 and up check the media images permission; older releases check external
                // storage read.
                if (!PermissionUtils.isGranted("android.permission.READ_MEDIA_IMAGES")) {
                    CameraHomepageActivity.requestStoragePermissions(activity);
                    return;
                }
            } else {
                if (!PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    CameraHomepageActivity.requestStoragePermissions(activity);
                    return;
                }
            }
            Intent intent = new Intent(activity, CoolCameraMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starts only if the intent resolves, which avoids ActivityNotFoundException.
            if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in, 0);
            }
            // Stamped only after both permissions pass, so a permission prompt does not delay the
            // next tap.
            activity.lastSelectTime = System.currentTimeMillis();
        }
    }
}
