package com.camera.core.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * An entry of the video size menu ("video_size_fhd", "video_size_hd"): closes the menu, stores
 * the size for the camera in use (front and rear keep their own), marks it and applies it.
 */
public class VideoSizeItemClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;
    public final String size;

    public VideoSizeItemClickListener(CoolCameraMainActivity activity, String size) {
        this.activity = activity;
        this.size = size;
    }

    @Override
    public void onClick(View view) {
        activity.videoSizeLayout.setVisibility(View.GONE);
        String camera = activity.glRender.frontCamera ? "front" : "rear";
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        preferences.edit().putBoolean("change_" + camera + "_video_size", true)
                .putString(camera + "_camera_video_size", size).apply();
        activity.updateVideoSizeIcons();
        CoolCameraMainActivity.applyVideoSize(activity);
    }
}
