/*
 * Permission-request theme callback that sets full screen on the window of the activity it
 * receives, as that activity is created.
 */
package app.homepage.click;

import android.app.Activity;
import android.view.WindowManager;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.common.code.util.PermissionUtils;

public class FullScreenWindowCallback implements PermissionUtils.ThemeCallback {
    public final CameraHomepageActivity activity;

    public FullScreenWindowCallback(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreate(Activity activity) {
        // The parameter, not the homepage field, gets the flag.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
