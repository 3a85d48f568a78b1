package com.camera.core.ui;

import android.view.View;

import app.camera.main.feature.ui.EffectSelectionHandler;

import com.camera.effect.download.resource.EffectInfo;
import com.camera.function.main.openglfilter.CoolOnlineEffectAdapter;
import com.camera.function.main.ui.CoolCameraMainActivity;

/** The online effect list's listener: applies a downloaded item as the downloaded-effect list does. */
public class OnlineEffectChangeListener implements CoolOnlineEffectAdapter.EffectChangeListener, EffectSelectionHandler {
    public final CoolCameraMainActivity activity;

    public OnlineEffectChangeListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    /** A downloaded item was tapped (or its download finished): its effect pack goes on the preview. */
    @Override
    public void applyEffect(EffectInfo effectInfo) {
        activity.applyEffectPack(effectInfo);
        activity.hasDownloadedEffects = true;
        activity.compareButton.setVisibility(View.VISIBLE);
        activity.reductionButton.setVisibility(View.VISIBLE);
    }
}
