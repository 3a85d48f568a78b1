/*
 * Opens CoolCameraSettingsActivity from the homepage after the shared 500 ms debounce, with no
 * permission check and no stored flags.
 */
package app.homepage.click;

import android.content.Intent;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.camera.function.main.ui.CoolCameraSettingsActivity;

public class SettingsClickListener implements View.OnClickListener {

    public final CameraHomepageActivity activity;

    public SettingsClickListener(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The comparison is strictly greater than 500 ms, so a tap 500 ms after the last accepted
        // one is ignored and does not reset lastSelectTime.
        if (System.currentTimeMillis() - this.activity.lastSelectTime > 500) {
            Intent intent = new Intent(this.activity, CoolCameraSettingsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The launch is skipped when nothing resolves, while the timestamp below is updated
            // regardless.
            if (this.activity.getPackageManager().resolveActivity(intent, 0) != null) {
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.activity_in, 0);
            }
            this.activity.lastSelectTime = System.currentTimeMillis();
        }
    }
}
