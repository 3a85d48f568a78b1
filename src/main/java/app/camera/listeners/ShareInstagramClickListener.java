/*
 * On click, asks the picture screen's static shareToApp to share through the app with package name
 * com.instagram.android; the clicked view is ignored.
 */
package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraShowPictureActivity;

public class ShareInstagramClickListener implements View.OnClickListener {
    public final CoolCameraShowPictureActivity activity;

    public ShareInstagramClickListener(CoolCameraShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CoolCameraShowPictureActivity.shareToApp(this.activity, "com.instagram.android");
    }
}
