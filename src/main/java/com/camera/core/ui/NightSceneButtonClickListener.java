package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** The night scene button: turns night scene on or off. */
public class NightSceneButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public NightSceneButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CoolCameraMainActivity.toggleNightScene(activity);
    }
}
