package com.camera.core.ui;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** Posted once the bottom bar is laid out: places the shutter and the filter layouts for the screen's ratio. */
public class DelayedLayoutRunnable implements Runnable {
    public final CoolCameraMainActivity activity;

    public DelayedLayoutRunnable(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.alignFilterLayouts();
    }
}
