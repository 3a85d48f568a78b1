package com.camera.core.ui;

import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** The colour temperature button: shows its seek bar, or resets the temperature when it is on. */
public class ColorTemperatureButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public ColorTemperatureButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.colorTemperatureButton.isSelected()) {
            activity.resetColorTemperature();
        } else {
            activity.colorTemperatureButton.setSelected(true);
            activity.findViewById(R.id.sb_color_temperature).setVisibility(View.VISIBLE);
        }
    }
}
