/*
 * Shares to one fixed app package by passing the video activity and that package name to
 * CoolCameraShowVideoActivity.shareToApp.
 */
package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraShowVideoActivity;

public class FacebookShareClickListener implements View.OnClickListener {
    private final CoolCameraShowVideoActivity activity;

    public FacebookShareClickListener(CoolCameraShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CoolCameraShowVideoActivity.shareToApp(activity, "com.facebook.katana");
    }
}
