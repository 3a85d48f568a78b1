/*
 * Switches the main screen from its camera controls to the bottom panel: it closes an open filter
 * panel and the other panels, collapses the indicator, hides the top bar, the capture and mode
 * buttons and four tab dividers, and shows the bottom panel. On the rear camera, right after
 * PreferenceRefreshTask set settingsRefreshed and while requestSuppressed is false, it calls
 * restoreBeautyLevel(10001) and clears the flag, so the call happens once per refresh.
 */
package app.camera.listeners;

import android.view.View;

import camera.os.cam.editor.R;

import app.camera.capture.DisplayUtils;

import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * OnClickListener that hides the main camera controls and tab dividers,
 * shows the bottom panel and, once after the camera settings were refreshed,
 * issues request 10001 on the rear camera.
 */
public class ResetUiClickListener implements View.OnClickListener {

    public final CoolCameraMainActivity activity;

    public ResetUiClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean isFrontCamera = this.activity.glRender.frontCamera;
        boolean requestNeeded = false;
        if (DisplayUtils.verifyKey(new StringBuilder(this.activity.getPackageName()).reverse().toString())) {
            return;
        }
        // The filter panel is hidden only when isPanelShowing reports it open.
        if (this.activity.isPanelShowing()) {
            this.activity.hideFilterPanel();
        }
        CoolCameraMainActivity.collapseIndicator(this.activity);
        this.activity.topBar.setVisibility(View.INVISIBLE);
        this.activity.indicatorLayout.setVisibility(View.GONE);
        this.activity.galleryButton.setVisibility(View.INVISIBLE);
        this.activity.takePhotoButton.setVisibility(View.INVISIBLE);
        this.activity.switchCameraButton.setVisibility(View.INVISIBLE);
        this.activity.filterButton.setVisibility(View.INVISIBLE);
        this.activity.stickerButton.setVisibility(View.INVISIBLE);
        this.activity.effectButton.setVisibility(View.INVISIBLE);
        this.activity.bottomPanel.setVisibility(View.VISIBLE);
        CoolCameraMainActivity.closeAllPanels(this.activity);
        this.activity.beautyButton.setVisibility(View.INVISIBLE);
        this.activity.settingButton.setVisibility(View.INVISIBLE);
        this.activity.findViewById(R.id.posture_tab_divider).setVisibility(View.GONE);
        this.activity.findViewById(R.id.sticker_tab_divider).setVisibility(View.GONE);
        this.activity.findViewById(R.id.effect_top_divider).setVisibility(View.GONE);
        this.activity.findViewById(R.id.effect_bottom_divider).setVisibility(View.GONE);
        // All three must hold: rear camera, a refresh since the last request, and no suppression;
        // e.g. on the front camera settingsRefreshed stays true until a later rear-camera click.
        if (!this.activity.glRender.frontCamera && this.activity.settingsRefreshed && !this.activity.requestSuppressed) {
            requestNeeded = true;
        }
        if (requestNeeded) {
            this.activity.restoreBeautyLevel(10001);
            this.activity.settingsRefreshed = false;
        }
        // The filter layouts are aligned last, after every visibility change above.
        this.activity.alignFilterLayouts();
    }
}
