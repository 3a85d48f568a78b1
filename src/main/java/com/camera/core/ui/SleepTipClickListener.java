package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * The sleep tip, shown once an idle camera was released: a tap hides it, opens the camera again
 * and starts the idle clock anew.
 */
public class SleepTipClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public SleepTipClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.setVisibility(View.GONE);
        activity.previewController.resume();
        CoolCameraMainActivity.startSleepTimer(activity);
    }
}
