/*
 * A click first checks the package name from FilterPrefs and then opens the mode bar. It hides the
 * mode bar button and shows the active indicator only when the mode bar or an effect is active.
 */
package app.camera.listeners;

import android.view.View;

import app.camera.capture.ClickDebouncer;

import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * Opens the mode bar panel.
 */
public class ModeBarClickListener implements View.OnClickListener {

    public final CoolCameraMainActivity activity;

    public ModeBarClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the package check fails, nothing opens.
        if (ClickDebouncer.isPackageMismatch(FilterPrefs.getAppPackage())) {
            return;
        }
        activity.showModeBar();
        activity.modeBarButton.setVisibility(View.INVISIBLE);
        // The indicator is hidden first, so it ends up GONE when both flags are false.
        activity.activeIndicator.setVisibility(View.GONE);
        if (activity.isModeBarActive || activity.isEffectActive) {
            activity.activeIndicator.setVisibility(View.VISIBLE);
        }
    }
}
