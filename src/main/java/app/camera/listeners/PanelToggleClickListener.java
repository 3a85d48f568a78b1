/*
 * Toggles the main activity's options panel. Closing it also clears the sticker and posture tab
 * flags. Opening it first restores the controls when gallery mode is on, then shows the panel and
 * calls the activity's panel-shown hook.
 */
package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class PanelToggleClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public PanelToggleClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null panel counts as closed, so a click then takes the opening branch.
        if (activity.optionsLayout != null && activity.optionsLayout.getVisibility() == View.VISIBLE) {
            activity.optionsLayout.setVisibility(View.GONE);
            if (activity.isStickerTabSelected) {
                activity.isStickerTabSelected = false;
            }
            if (activity.isPostureTabSelected) {
                activity.isPostureTabSelected = false;
            }
        } else {
            // Controls are restored before the panel becomes visible.
            if (activity.galleryEnabled) {
                activity.showControls();
            }
            if (activity.optionsLayout != null) {
                activity.optionsLayout.setVisibility(View.VISIBLE);
            }
            // The activity hook runs even when the options panel (optionsLayout) is null.
            CoolCameraMainActivity.onOptionsPanelShown(activity);
        }
    }
}
