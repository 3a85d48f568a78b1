package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** The timer button: steps the self-timer to its next value. */
public class TimerButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public TimerButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CoolCameraMainActivity.cycleTimer(activity);
    }
}
