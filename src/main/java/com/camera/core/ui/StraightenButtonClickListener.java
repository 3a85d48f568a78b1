package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** The straighten button: turns the straighten preference on or off. */
public class StraightenButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public StraightenButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CoolCameraMainActivity.toggleStraighten(activity);
    }
}
