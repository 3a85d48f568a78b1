package com.camera.core.ui;

import com.camera.function.main.openglfilter.CoolOnlineEffectAdapter;
import com.camera.function.main.ui.CoolCameraMainActivity;

/** The online effect list's listener: holds the activity (the adapter's interface declares no method). */
public class OnlineEffectChangeListener implements CoolOnlineEffectAdapter.EffectChangeListener {
    public final CoolCameraMainActivity activity;

    public OnlineEffectChangeListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }
}
