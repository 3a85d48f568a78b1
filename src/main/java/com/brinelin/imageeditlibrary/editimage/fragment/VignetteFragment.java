/*
 * Shows the vignette over the original bitmap and lets the slider set its strength, starting from
 * none each time the tool opens.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

import android.view.View;
import android.widget.SeekBar;

import com.brinelin.imageeditlibrary.editimage.view.VignetteImageView;

/**
 * The vignette tool's page: the vignette slider sets strength (0 to 1), how far vignetteView
 * darkens the photo's edges.
 */
public class VignetteFragment extends BaseEditFragment {
    public VignetteImageView vignetteView;
    public float strength;

    @Override
    public void show() {
        vignetteView = activity.vignettePanel;
        vignetteView.originBitmap = activity.originalBitmap;
        // strength and the paint alpha both start at 0, matching the slider's start of 0.
        strength = 0;
        vignetteView.setPaintAlpha(0);
        showPanel(vignetteView);
        showSlider(activity.vignetteSeekbarLayout, activity.vignetteSeekbar, 100, 0);
        activity.vignetteBackToType.setVisibility(View.GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Float division maps slider 0..100 to 0..1: progress 35 gives 0.35, which is passed
        // straight to setPaintAlpha.
        strength = progress / 100f;
        vignetteView.setPaintAlpha(strength);
    }
}
