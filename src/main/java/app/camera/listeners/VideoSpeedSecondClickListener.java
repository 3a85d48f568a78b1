/*
 * Selects the normal video speed. Its label gets the highlight background and black text, and the
 * other two labels lose their background and turn white. The static flags, shared by every
 * instance, are set so that only secondSpeedSelected is true.
 */
package app.camera.listeners;

import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class VideoSpeedSecondClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public VideoSpeedSecondClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.speedSlowerText.setBackgroundResource(0);
        this.activity.speedNormalText.setBackgroundResource(R.drawable.video_speed_item_bg);
        this.activity.speedFasterText.setBackgroundResource(0);
        // -16777216 is 0xFF000000, opaque black; -1 is opaque white.
        this.activity.speedSlowerText.setTextColor(-1);
        this.activity.speedNormalText.setTextColor(-16777216);
        this.activity.speedFasterText.setTextColor(-1);
        CoolCameraMainActivity.firstSpeedSelected = false;
        CoolCameraMainActivity.secondSpeedSelected = true;
        CoolCameraMainActivity.thirdSpeedSelected = false;
    }
}
