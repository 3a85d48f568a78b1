/*
 * Selects the faster video speed. Its label gets the highlight background and black text, and the
 * other two labels lose their background and turn white. The static flags, shared by every
 * instance, are set so that only thirdSpeedSelected is true.
 */
package app.camera.listeners;

import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class VideoSpeedThirdClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public VideoSpeedThirdClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.speedSlowerText.setBackgroundResource(0);
        this.activity.speedNormalText.setBackgroundResource(0);
        this.activity.speedFasterText.setBackgroundResource(R.drawable.video_speed_item_bg);
        // -1 is opaque white; -16777216 is 0xFF000000, opaque black.
        this.activity.speedSlowerText.setTextColor(-1);
        this.activity.speedNormalText.setTextColor(-1);
        this.activity.speedFasterText.setTextColor(-16777216);
        CoolCameraMainActivity.firstSpeedSelected = false;
        CoolCameraMainActivity.secondSpeedSelected = false;
        CoolCameraMainActivity.thirdSpeedSelected = true;
    }
}
