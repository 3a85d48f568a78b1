package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** The posture cancel button: takes the chosen posture outline off the preview with its buttons. */
public class PostureCancelClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public PostureCancelClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.postureChangeImage.setVisibility(View.GONE);
        activity.postureButton.setSelected(false);
        activity.postureMirrorButton.setVisibility(View.GONE);
        activity.postureHideButton.setVisibility(View.GONE);
        activity.postureCancelButton.setVisibility(View.GONE);
    }
}
