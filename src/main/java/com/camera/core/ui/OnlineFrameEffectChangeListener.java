package com.camera.core.ui;

import com.camera.function.main.openglfilter.CoolOnlineFrameEffectAdapter;
import com.camera.function.main.ui.CoolCameraMainActivity;

/** The online frame list's listener: holds the activity (the adapter's interface declares no method). */
public class OnlineFrameEffectChangeListener implements CoolOnlineFrameEffectAdapter.OnEffectChangeListener {
    public final CoolCameraMainActivity activity;

    public OnlineFrameEffectChangeListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }
}
