package com.camera.core.ui;

import app.state.EffectState;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;

import java.util.ArrayList;
import java.util.Map;

import app.camera.CameraController;
import app.camera.capture.PhotoSaver;

/**
 * Video and food modes toggle only between off and torch. Other photo modes cycle off, auto, on,
 * torch, then back to off, passing over the modes that the camera does not support.
 */
public class FlashButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public FlashButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        CoolCameraMainActivity.collapseIndicator(activity);
        activity.hideOverlayLayout();

        // The click is ignored while PhotoSaver.isValid accepts the guard value, and while the
        // camera is not ready. Both checks come after the hints and popups are hidden.
        if (PhotoSaver.isValid(new StringBuilder(activity.getPackageName()).reverse().toString()))
            return;

        if (!activity.glRender.ready)
            return;
        CameraController cameraController = activity.previewController.cameraManager;
        if (EffectState.mode == 0) {
            if (activity.flashMode.equals("flash_off")) {
                activity.flashMode = "flash_torch";
                cameraController.setFlashMode("flash_torch");
                activity.flashButton.setImageResource(R.drawable.ic_flash_on);
            } else {
                activity.flashMode = "flash_off";
                cameraController.setFlashMode("flash_off");
                activity.flashButton.setImageResource(R.drawable.ic_flash_off);
            }
        } else {
            if (EffectState.mode == 3) {
                // Only food mode stores its torch choice, under "preference_open_torch_in_food".
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                if (activity.flashMode.equals("flash_off")) {
                    activity.flashMode = "flash_torch";
                    cameraController.setFlashMode("flash_torch");
                    activity.flashButton.setImageResource(R.drawable.ic_food_flash_torch);

                    editor.putBoolean("preference_open_torch_in_food", true);
                } else {
                    activity.flashMode = "flash_off";
                    cameraController.setFlashMode("flash_off");
                    activity.flashButton.setImageResource(R.drawable.ic_food_flash_off);

                    editor.putBoolean("preference_open_torch_in_food", false);
                }
                editor.apply();
            } else {
                ArrayList<String> initial_flash_values = new ArrayList<String>();
                initial_flash_values.add("flash_off");
                initial_flash_values.add("flash_auto");
                initial_flash_values.add("flash_on");
                initial_flash_values.add("flash_torch");
                // A current mode missing from the list gives -1, which increments to 0,
                // "flash_off". Values the camera does not support are passed over, for at most
                // one round of the list.
                int index = initial_flash_values.indexOf(activity.flashMode);
                int steps = 0;
                do {
                    if (index != initial_flash_values.size() - 1)
                        index++;
                    else
                        index = 0;
                } while (++steps < initial_flash_values.size() && !activity.previewController.supportsMode(initial_flash_values.get(index)));
                String flash_value = initial_flash_values.get(index);
                // When no value of the round is supported, flashMode and the icon stay unchanged.
                // The preference below is still written with the current mode.
                if (activity.previewController.supportsMode(flash_value)) {
                    cameraController.setFlashMode(flash_value);
                    Map<String, Integer> map = activity.getFlashIcons();
                    Integer drawableId = map.get(flash_value);
                    activity.flashButton.setImageResource(drawableId);

                    activity.flashMode = flash_value;
                }
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("preference_flash", activity.flashMode).apply();
            }
        }
    }
}
