/*
 * Opens or closes the posture picker from the posture button. In gallery mode it first restores
 * the controls, and if the posture tab was already selected it only clears that flag and stops.
 * Otherwise it collapses the indicator, then either opens posture or, when posture is already
 * open, only shows the controls. Opening hides the sticker, filter, beauty and adjust views, shows
 * the posture lists and dividers, and hides the controls.
 */
package com.camera.core.ui;

import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class PostureButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public PostureButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.galleryEnabled) {
            activity.showControls();
            if (activity.isPostureTabSelected) {
                activity.isPostureTabSelected = false;
                return;
            }
        }
        // Otherwise the more panel is closed first; the panel then opens, or closes if
        // posture is already open.
        CoolCameraMainActivity.collapseIndicator(activity);
        // This listener never clears isPostureOpen. Until other code does, every later click that
        // gets here takes the else branch.
        if (!activity.isPostureOpen) {
            activity.isPostureTabSelected = true;
            activity.isPostureOpen = true;
            // The sticker flag is cleared so only the posture tab counts as selected.
            activity.isStickerTabSelected = false;
            activity.effectScrollView.setVisibility(View.INVISIBLE);
            activity.removeFilterEffectView.setVisibility(View.GONE);
            activity.stickerList.setVisibility(View.INVISIBLE);
            activity.beautyLayout.setVisibility(View.INVISIBLE);
            activity.filterList.setVisibility(View.INVISIBLE);
            activity.removeStickerEffectView.setVisibility(View.INVISIBLE);
            activity.adjustSeekBar.setVisibility(View.INVISIBLE);
            // GONE for the sticker tab list and the other dividers frees their space for the
            // posture lists.
            activity.stickerTabList.setVisibility(View.GONE);
            activity.findViewById(R.id.posture_tab_divider).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.sticker_tab_divider).setVisibility(View.GONE);
            activity.findViewById(R.id.effect_top_divider).setVisibility(View.GONE);
            activity.findViewById(R.id.effect_bottom_divider).setVisibility(View.GONE);
            activity.postureKindList.setVisibility(View.VISIBLE);
            activity.postureList.setVisibility(View.VISIBLE);
            // Controls are hidden last, after the posture lists are visible.
            activity.hideControls();
        } else {
            activity.showControls();
        }
    }
}
