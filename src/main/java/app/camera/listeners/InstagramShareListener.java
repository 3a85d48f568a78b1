/*
 * Handles a tap by passing its activity and the Instagram package name to the static
 * CoolCameraShowVideoActivity.shareVideoTo, the same call on every click.
 */
package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraShowVideoActivity;

public class InstagramShareListener implements View.OnClickListener {
    public final CoolCameraShowVideoActivity activity;

    public InstagramShareListener(CoolCameraShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CoolCameraShowVideoActivity.shareVideoTo(this.activity, "com.instagram.android");
    }
}
