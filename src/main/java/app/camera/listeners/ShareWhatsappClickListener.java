/*
 * On click, asks the picture screen's static shareToApp to share through the app with package name
 * com.whatsapp; the clicked view is ignored.
 */
package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraShowPictureActivity;

/**
 * Whatsapp 分享点击监听器
 */
public class ShareWhatsappClickListener implements View.OnClickListener {
    public final CoolCameraShowPictureActivity activity;

    public ShareWhatsappClickListener(CoolCameraShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CoolCameraShowPictureActivity.shareToApp(this.activity, "com.whatsapp");
    }
}
