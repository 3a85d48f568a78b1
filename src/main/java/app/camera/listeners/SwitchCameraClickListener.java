package app.camera.listeners;

import android.view.View;

import camera.os.cam.editor.R;

import app.camera.capture.ClickDebouncer;
import app.state.EffectState;

import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * Click listener for the switch camera button.
 */
public class SwitchCameraClickListener implements android.view.View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public SwitchCameraClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Pending actions are cancelled and menus hidden on every click, including clicks the
        // debounce check then drops.
        CoolCameraMainActivity.cancelCountdown(activity);
        activity.hideMenus();
        if (ClickDebouncer.isRapidClick(R.id.switch_camera)) {
            return;
        }
        // Only a recording in mode 0 takes the in-recording capture. Otherwise switchCamera runs
        // once the last camera switch has finished (modeSwitchPending), and any exception it throws is discarded.
        if (activity.isFilterApplied && EffectState.mode == 0) {
            activity.requestCapture();
        } else {
            activity.switchCameraButton.setImageResource(R.drawable.switch_camera_icon);
            try {
                if (CoolCameraMainActivity.modeSwitchPending) {
                    CoolCameraMainActivity.switchCamera(activity, 0);
                }
            } catch (Exception e) {
            }
        }
    }
}
