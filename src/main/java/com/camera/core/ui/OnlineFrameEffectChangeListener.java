package com.camera.core.ui;

import com.camera.function.main.openglfilter.CoolOnlineFrameEffectAdapter;
import com.camera.function.main.ui.CoolCameraMainActivity;

/** The online frame list's listener: applies a downloaded item as the online effect list does. */
public class OnlineFrameEffectChangeListener extends OnlineEffectChangeListener implements CoolOnlineFrameEffectAdapter.OnEffectChangeListener {
    public OnlineFrameEffectChangeListener(CoolCameraMainActivity activity) {
        super(activity);
    }
}
