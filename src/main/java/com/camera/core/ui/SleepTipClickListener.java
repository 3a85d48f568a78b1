package com.camera.core.ui;

import com.camera.function.main.ui.CoolCameraMainActivity;

import app.camera.listeners.DismissOverlayClickListener;

/** The sleep tip, shown once an idle camera was released: the first commit's DismissOverlayClickListener. */
public class SleepTipClickListener extends DismissOverlayClickListener {
    public SleepTipClickListener(CoolCameraMainActivity activity) {
        super(activity);
    }
}
