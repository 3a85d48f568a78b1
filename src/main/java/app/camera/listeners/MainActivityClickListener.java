/*
 * Forwards every click to the main activity's static click handler and passes only the activity,
 * so the clicked view is not used.
 */
package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class MainActivityClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public MainActivityClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CoolCameraMainActivity.handleClick(activity);
    }
}
