/*
 * Opens the settings screen from the main camera screen. It first cancels a scheduled timer if
 * capture is active and collapses the indicator. It then runs the check on the reversed package
 * name. Only a false result starts the settings activity, which receives the current camera facing
 * and collage mode as extras.
 */
package app.camera.listeners;

import android.content.Intent;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.CoolCameraSettingsActivity;

import app.camera.capture.DisplayUtils;

public class SettingsOpenClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public SettingsOpenClickListener(CoolCameraMainActivity coolCameraMainActivity) {
        this.activity = coolCameraMainActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.isCaptureStateActive()) {
            activity.cancelScheduledTimer();
        }

        CoolCameraMainActivity.collapseIndicator(activity);

        // Settings are opened only when the check does not block it
        if (!DisplayUtils.verifyKey(new StringBuilder(activity.getPackageName()).reverse().toString())) {
            Intent intent = new Intent(activity, CoolCameraSettingsActivity.class);
            intent.putExtra("isCameraFacingFront", activity.glRender.frontCamera);
            intent.putExtra("isCollageMode", activity.collageMode);
            // CLEAR_TOP reuses an existing settings instance instead of stacking another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            // Only an enter animation is given; 0 means the outgoing main screen gets no custom
            // animation.
            activity.overridePendingTransition(R.anim.activity_in, 0);
        }
    }
}
