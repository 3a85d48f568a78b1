package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** The "cancel pro mode" button: closes the pro panel and resets its settings. */
public class CancelProModeClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public CancelProModeClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.restoreNormalMode();
    }
}
