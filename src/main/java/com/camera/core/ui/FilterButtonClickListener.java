package com.camera.core.ui;

import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * The button's selected state decides the direction. The tint becomes the accent colour when
 * turning on and white (-1) when turning off.
 */
public class FilterButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public FilterButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.filterButton.isSelected()) {
            this.activity.enableFilterMode();
            this.activity.filterButton.setColorFilter(this.activity.getResources().getColor(R.color.os14_accent_color));
        } else {
            this.activity.disableFilterMode();
            this.activity.filterButton.setColorFilter(-1);
        }

    }
}
