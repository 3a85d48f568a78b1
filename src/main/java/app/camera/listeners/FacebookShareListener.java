/*
 * Click handler on the picture screen that calls CoolCameraShowPictureActivity.shareToApp to share
 * into the app with the hard-coded package name.
 */
package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraShowPictureActivity;

public class FacebookShareListener implements View.OnClickListener {
    public final CoolCameraShowPictureActivity activity;

    public FacebookShareListener(CoolCameraShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CoolCameraShowPictureActivity.shareToApp(this.activity, "com.facebook.katana");
    }
}
