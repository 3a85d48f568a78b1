package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** The remove button of the filter list: the preview goes back to no filter. */
public class RemoveFilterEffectClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public RemoveFilterEffectClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resetFilter();
    }
}
