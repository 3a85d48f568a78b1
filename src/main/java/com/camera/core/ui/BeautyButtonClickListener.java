/*
 * Toggles the beauty panel. When the panel is showing, it hides it and restores the controls;
 * otherwise it hides the filter, effect and posture lists, shows the panel and hides the controls.
 */
package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** The beauty button: opens the beauty panel (levels and tabs) in the bottom panel, or closes it. */
public class BeautyButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public BeautyButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.beautyLayout.getVisibility() == View.VISIBLE) {
            activity.beautyLayout.setVisibility(View.GONE);
            activity.showControls();
            return;
        }
        // The filter and effect lists go INVISIBLE and keep their layout space, while the posture
        // list goes GONE.
        activity.filterList.setVisibility(View.INVISIBLE);
        activity.effectScrollView.setVisibility(View.INVISIBLE);
        activity.postureList.setVisibility(View.GONE);
        activity.beautyLayout.setVisibility(View.VISIBLE);
        activity.hideControls();
    }
}
