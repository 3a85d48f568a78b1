/*
 * Back-button handler for the settings screen. It either closes the whole activity or steps back
 * one settings page and restores the top-level title.
 */
package app.camera.listeners;

import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraSettingsActivity;

public class SettingsBackClickListener implements View.OnClickListener {
    public final CoolCameraSettingsActivity activity;

    public SettingsBackClickListener(CoolCameraSettingsActivity coolCameraSettingsActivity) {
        this.activity = coolCameraSettingsActivity;
    }

    @Override
    public void onClick(View view) {
        // A count of exactly one means only the first page remains, so the activity is closed. Any
        // other count, including zero, pops the back stack instead.
        if (this.activity.getFragmentManager().getBackStackEntryCount() == 1) {
            this.activity.finish();
            this.activity.overridePendingTransition(0, R.anim.activity_out);
        } else {
            this.activity.getFragmentManager().popBackStack();
            activity.titleText.setText(activity.getResources().getString(R.string.camera_settings));
        }
    }
}
