package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** The video size button: shows the list of video sizes, or hides it when it shows. */
public class VideoSizeButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public VideoSizeButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.videoSizeLayout.setVisibility(activity.videoSizeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
