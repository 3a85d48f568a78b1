/*
 * Toggles the posture image on each click. INVISIBLE keeps its layout space, and any state other
 * than VISIBLE, including GONE, makes it visible.
 */
package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class PostureToggleClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public PostureToggleClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.postureChangeImage.getVisibility() == View.VISIBLE) {
            activity.postureChangeImage.setVisibility(View.INVISIBLE);
        } else {
            activity.postureChangeImage.setVisibility(View.VISIBLE);
        }
    }
}
