package com.camera.core.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.camera.listeners.AnimationEndSwapListener;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** The open button: slides the more panel down, or back up (collapseIndicator) when it is open. */
public class OpenButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public OpenButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.openButton.isSelected()) {
            CoolCameraMainActivity.collapseIndicator(activity);
            return;
        }
        activity.openButton.setSelected(true);
        // The reverse of collapseIndicator: the panel comes down 120 px and the indicator follows.
        AnimatorSet set = new AnimatorSet();
        set.setDuration(0L);
        set.playTogether(ObjectAnimator.ofFloat(activity.expandPanel, "translationY", -120.0F, 0.0F),
                ObjectAnimator.ofFloat(activity.indicatorView, "translationY", 0.0F, 120.0F));
        set.addListener(new AnimationEndSwapListener(activity));
        set.start();
    }
}
