/*
 * Toggles the vignette effect on the main camera activity, using the button's selected flag as the
 * state. Turning it on deselects HDR if needed, enables the GL effect and resets the seek bar to
 * 5. Turning it off disables the effect and hides the bar. The seek bar is optional and is skipped
 * when null.
 */
package com.camera.core.ui;

import android.graphics.Color;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class VignetteButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public VignetteButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.vignetteButton.isSelected()) {
            if (activity.hdrButton.isSelected()) {
                activity.hdrButton.setSelected(false);
                activity.hdrButton.setColorFilter(Color.WHITE);
            }
            activity.vignetteButton.setSelected(true);
            activity.glRender.setEffectEnabled(true);
            if (activity.vignetteSeekBar != null) {
                activity.vignetteSeekBar.setVisibility(View.VISIBLE);
                activity.vignetteSeekBar.setProgress(5);
            }
            // Accent tint means on and white means off, matching the HDR button.
            activity.vignetteButton.setColorFilter(activity.getResources().getColor(R.color.os14_accent_color));
        } else {
            activity.vignetteButton.setSelected(false);
            activity.glRender.setEffectEnabled(false);
            if (activity.vignetteSeekBar != null) {
                activity.vignetteSeekBar.setVisibility(View.GONE);
            }
            activity.vignetteButton.setColorFilter(Color.WHITE);
        }

    }
}
