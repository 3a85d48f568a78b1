/*
 * Makes the permission request activity full screen when it is created.
 */
package app.homepage.click;

import android.app.Activity;
import android.view.WindowManager;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.common.code.util.PermissionUtils;

public class CameraFullScreenCallback implements PermissionUtils.ThemeCallback {
    public final CameraHomepageActivity activity;

    public CameraFullScreenCallback(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreate(Activity activity) {
        // The parameter shadows the field, so the flag goes on the request activity, not the
        // homepage.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
