/*
 * Theme hook for permission requests that adds the full-screen window flag to the request activity
 * when it is created.
 */
package app.homepage.click;

import android.app.Activity;
import android.view.WindowManager;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.common.code.util.PermissionUtils;

public class FullScreenFlagCallback implements PermissionUtils.ThemeCallback {
    public final CameraHomepageActivity activity;

    public FullScreenFlagCallback(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreate(Activity activity) {
        // Uses the parameter, which shadows the stored homepage activity.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
