/*
 * Toggles the filter panel, using the filter button's own selected state as the switch. The first
 * click selects the button, shows filterList in place of the beauty, effect and posture views,
 * hides the other controls and tints the button with the accent color. The next click calls
 * hideFilterPanel and tints the button white.
 */
package com.camera.core.ui;

import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class FilterButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public FilterButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.filterButton.isSelected()) {
            // The filter list takes the bottom panel.
            this.activity.filterButton.setSelected(true);
            this.activity.beautyLayout.setVisibility(View.GONE);
            this.activity.effectScrollView.setVisibility(View.INVISIBLE);
            this.activity.postureList.setVisibility(View.GONE);
            this.activity.filterList.setVisibility(View.VISIBLE);
            this.activity.hideControls();
            this.activity.filterButton.setColorFilter(this.activity.getResources().getColor(R.color.os14_accent_color));
        } else {
            this.activity.hideFilterPanel();
            // -1 is opaque white, the button's untinted look.
            this.activity.filterButton.setColorFilter(-1);
        }

    }
}
