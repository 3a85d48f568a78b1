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
        // A second tap while the posture panel is shown only closes it and clears the posture
        // selection flag.
        if (activity.isBottomPanelShown) {
            activity.hideBottomPanel();
            if (activity.isPostureTabSelected) {
                activity.isPostureTabSelected = false;
                return;
            }
        }
        // Otherwise shared tab-switch preparation runs first; the panel then opens, or closes if
        // posture is already open.
        activity.prepareTabSwitch();
        if (!activity.isPostureOpen) {
            activity.isPostureTabSelected = true;
            activity.isPostureOpen = true;
            activity.isStickerTabSelected = false;
            // Every sibling panel, seek bar and divider is hidden so only the posture panel and
            // its list stay visible.
            activity.effectPanel.setVisibility(View.INVISIBLE);
            activity.removeFilterEffectView.setVisibility(View.GONE);
            activity.stickerPanel.setVisibility(View.INVISIBLE);
            activity.beautyPanel.setVisibility(View.INVISIBLE);
            activity.makeupPanel.setVisibility(View.INVISIBLE);
            activity.textPanel.setVisibility(View.INVISIBLE);
            activity.adjustSeekBar.setVisibility(View.INVISIBLE);
            activity.stickerTabLayout.setVisibility(View.GONE);
            activity.findViewById(R.id.posture_tab_divider).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.sticker_tab_divider).setVisibility(View.GONE);
            activity.findViewById(R.id.effect_top_divider).setVisibility(View.GONE);
            activity.findViewById(R.id.effect_bottom_divider).setVisibility(View.GONE);
            activity.posturePanel.setVisibility(View.VISIBLE);
            activity.postureList.setVisibility(View.VISIBLE);
            activity.showPosturePanel();
        } else {
            activity.hideBottomPanel();
        }
    }
}
