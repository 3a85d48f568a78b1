/*
 * Forwards each click to the static CoolCameraMainActivity.onToggleButtonClick with the stored
 * activity; the clicked view is ignored.
 */
package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class ActivityToggleClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public ActivityToggleClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CoolCameraMainActivity.onToggleButtonClick(this.activity);
    }
}
