/*
 * Flips the posture image's mirroring on each click by negating its current mirror factor, so 1
 * becomes -1 and -1 becomes 1.
 */
package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class MirrorClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public MirrorClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postureChangeImage.mirrorPic(activity.postureChangeImage.getMirror() * (-1));
    }
}
