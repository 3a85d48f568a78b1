package com.camera.core.ui;

import android.graphics.Color;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * Toggles the effect toggle and its seek bar. Turning it on disables HDR, as HdrButtonListener
 * does in reverse.
 */
public class VignetteButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public VignetteButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.effectToggleButton.isSelected()) {
            if (activity.isHdrOn()) {
                activity.disableHdr();
            }
            activity.effectToggleButton.setSelected(true);
            activity.glRender.setToggleEffectEnabled(true);
            if (activity.effectSeekBar != null) {
                activity.effectSeekBar.setVisibility(View.VISIBLE);
                // Each time the toggle turns on, the seek bar restarts at progress 5. Earlier
                // values are not kept.
                activity.effectSeekBar.setProgress(5);
            }
            activity.effectToggleButton.setColorFilter(activity.getResources().getColor(R.color.os14_accent_color));
        } else {
            activity.effectToggleButton.setSelected(false);
            activity.glRender.setToggleEffectEnabled(false);
            if (activity.effectSeekBar != null) {
                activity.effectSeekBar.setVisibility(View.GONE);
            }
            activity.effectToggleButton.setColorFilter(Color.WHITE);
        }

    }
}
