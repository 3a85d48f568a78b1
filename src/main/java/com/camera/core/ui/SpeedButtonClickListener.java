package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** The video speed button: shows or hides the speed choices (video mode only). */
public class SpeedButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public SpeedButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CoolCameraMainActivity.toggleVideoSpeed(activity);
    }
}
