/*
 * Cycles the preview aspect ratio through full screen, 1:1 and 4:3. The current ratio is held in
 * three static flags on the application class, and each branch leaves exactly one of them true.
 * Each branch also changes the button icon, clears renderReady, sets the posture image ratio and
 * asks the activity to rebuild the ratio mask. Clicks do nothing unless EffectState.mode equals 1
 * and the renderer is ready.
 */
package app.camera.listeners;

import android.view.View;

import camera.os.cam.editor.R;

import app.state.EffectState;

import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;

public class RatioClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public RatioClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (EffectState.mode == 1) {
            if (activity.glRender.ready) {
                // In gallery mode the controls are restored and both tab flags are cleared before
                // the ratio changes.
                if (activity.galleryEnabled) {
                    activity.showControls();
                    if (activity.isStickerTabSelected) {
                        activity.isStickerTabSelected = false;
                    }
                    if (activity.isPostureTabSelected) {
                        activity.isPostureTabSelected = false;
                    }
                }
                // A selected open button has its own click handling run once, before the ratio
                // changes.
                if (activity.openButton != null && activity.openButton.isSelected()) {
                    activity.openButton.performClick();
                }
                // Any click that reaches this point turns the auto ratio off. If none of the three
                // flags below is true, no branch matches, and this is the only change.
                CoolCameraApplication.isRatioAuto = false;
                // Cycle full screen -> 1:1 -> 4:3 -> full screen
                if (CoolCameraApplication.isRatioFull) {
                    CoolCameraApplication.isRatioFull = false;
                    CoolCameraApplication.isRatio4x3 = false;
                    CoolCameraApplication.isRatio1x1 = true;
                    activity.ratioButton.setImageResource(R.drawable.ic_ratio_1x1);
                    // Clearing renderReady makes RenderInitRunnable re-create the render texture
                    // and surface on its next run.
                    activity.renderReady = false;
                    // 1f gives the square 1:1 frame.
                    activity.postureChangeImage.setRatio(1f);
                    CoolCameraMainActivity.updateAspectRatioMask(activity, "1x1");
                } else if (CoolCameraApplication.isRatio4x3) {
                    CoolCameraApplication.isRatioFull = true;
                    CoolCameraApplication.isRatio4x3 = false;
                    CoolCameraApplication.isRatio1x1 = false;
                    activity.ratioButton.setImageResource(R.drawable.ic_ratio_fs);
                    activity.renderReady = false;
                    // 1.7777778 is 16/9 as a float and is used for full screen.
                    activity.postureChangeImage.setRatio(1.7777778f);
                    CoolCameraMainActivity.updateAspectRatioMask(activity, "fs");
                } else if (CoolCameraApplication.isRatio1x1) {
                    CoolCameraApplication.isRatioFull = false;
                    CoolCameraApplication.isRatio4x3 = true;
                    CoolCameraApplication.isRatio1x1 = false;
                    activity.ratioButton.setImageResource(R.drawable.ic_ratio_4x3);
                    activity.renderReady = false;
                    // 1.3333334 is 4/3 as a float.
                    activity.postureChangeImage.setRatio(1.3333334f);
                    CoolCameraMainActivity.updateAspectRatioMask(activity, "4x3");
                }
            }
        }
    }
}
