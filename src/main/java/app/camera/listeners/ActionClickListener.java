package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * OnClickListener that forwards clicks to the main activity's action handler.
 */
public class ActionClickListener implements View.OnClickListener {

    public final CoolCameraMainActivity activity;

    public ActionClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Stateless forwarder: every click goes to the static handler with this activity.
        CoolCameraMainActivity.handleActionClick(activity);
    }
}
