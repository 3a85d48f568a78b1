/*
 * On click, passes the show-video activity and a fixed app package name to shareToPackage, which
 * does the sharing; the clicked view is not used.
 */
package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraShowVideoActivity;

/**
 * Shares through the Twitter app.
 */
public class ShareClickListener implements View.OnClickListener {

    public final CoolCameraShowVideoActivity activity;

    public ShareClickListener(CoolCameraShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CoolCameraShowVideoActivity.shareToPackage(activity, "com.twitter.android");
    }
}
