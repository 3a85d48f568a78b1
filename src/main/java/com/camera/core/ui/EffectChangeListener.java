package com.camera.core.ui;

import com.camera.function.main.openglfilter.CoolEffectAdapter;
import com.camera.effect.download.resource.EffectResource;
import com.camera.function.main.ui.CoolCameraMainActivity;

/** The built-in effect list's listener: applies the tapped effect. */
public class EffectChangeListener implements CoolEffectAdapter.EffectChangeListener {
    public final CoolCameraMainActivity activity;

    public EffectChangeListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    /** A bundled effect was tapped: the activity applies it and the reduction button shows. */
    @Override
    public void onEffectSelected(EffectResource effect) {
        activity.applyFilterItem(effect);
        activity.reductionButton.setVisibility(android.view.View.VISIBLE);
    }
}
