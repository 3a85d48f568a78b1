/*
 * Cycles the auto-collage timing through four states on each tap, showing the matching icon on the
 * button, then resets the activity's collage controller and pushes its collage flag to the
 * indicator.
 */
package app.camera.listeners;

import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** 拼图模式按钮点击事件 */
public class CollageModeClickListener implements View.OnClickListener {
    private final CoolCameraMainActivity activity;

    public CollageModeClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // lastTouchTime steps 0 → 1 → 2 → 3 → 0, with icons for 125 ms, 500 ms, 2 s and manual.
        // Any other value is left unchanged, but the collage reset below still runs.
        if (activity.lastTouchTime == 2) {
            activity.lastTouchTime = 3;
            activity.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_2s);
        } else if (activity.lastTouchTime == 3) {
            activity.lastTouchTime = 0;
            activity.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_manual);
        } else if (activity.lastTouchTime == 0) {
            activity.lastTouchTime = 1;
            activity.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_125ms);
        } else if (activity.lastTouchTime == 1) {
            activity.lastTouchTime = 2;
            activity.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_500ms);
        }

        CollageController collageController = activity.collageHelper;
        // Reset runs first, so the indicator receives the flag as it stands after the reset.
        collageController.reset();
        collageController.collageIndicator.setCollageFlag(collageController.collageFlag);
    }
}
