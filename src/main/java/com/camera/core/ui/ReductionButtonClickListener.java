package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** The reduction button: takes off the beauty levels, the filter and the effect, and hides itself. */
public class ReductionButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public ReductionButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resetBeautyLevels();
        activity.resetFilter();
        activity.resetEffects();
        activity.reductionButton.setVisibility(View.GONE);
    }
}
