/*
 * A tap calls the video viewer's shareToApp with the package name com.whatsapp, the WhatsApp app,
 * as the share target.
 */
package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraShowVideoActivity;

/**
 * OnClickListener for sharing a video directly to WhatsApp.
 */
public class VideoShareWhatsappClickListener implements View.OnClickListener {

    public final CoolCameraShowVideoActivity activity;

    public VideoShareWhatsappClickListener(CoolCameraShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CoolCameraShowVideoActivity.shareToApp(activity, "com.whatsapp");
    }
}
