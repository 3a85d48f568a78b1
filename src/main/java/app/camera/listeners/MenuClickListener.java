package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * OnClickListener that forwards clicks to the main activity's menu handler.
 */
public class MenuClickListener implements View.OnClickListener {

    public final CoolCameraMainActivity activity;

    public MenuClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Stateless forwarder: every click goes to the static menu handler with this activity.
        CoolCameraMainActivity.handleMenuClick(activity);
    }
}
