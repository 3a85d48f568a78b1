package com.camera.core.ui;

import com.camera.function.main.openglfilter.CoolEffectAdapter;
import com.camera.function.main.ui.CoolCameraMainActivity;

/** The built-in effect list's listener: holds the activity (the adapter's interface declares no method). */
public class EffectChangeListener implements CoolEffectAdapter.EffectChangeListener {
    public final CoolCameraMainActivity activity;

    public EffectChangeListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }
}
