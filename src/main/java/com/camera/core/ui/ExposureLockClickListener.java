package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** The exposure lock button: locks or frees the camera's exposure. */
public class ExposureLockClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public ExposureLockClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.previewController.toggleExposureLock();
    }
}
