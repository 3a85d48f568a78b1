package app.camera.listeners;

import android.view.View;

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
        // Checks the filter from FilterPrefs.getSelectedFilter(). When that filter is locked,
        // nothing opens.
        if (FilterPrefs.isFilterLocked(FilterPrefs.getSelectedFilter())) {
            return;
        }
        activity.showModeBar();
        activity.modeBarButton.setVisibility(View.INVISIBLE);
        activity.activeIndicator.setVisibility(View.GONE);
        // The indicator ends visible only when the mode bar or an effect is active.
        if (activity.isModeBarActive || activity.isEffectActive) {
            activity.activeIndicator.setVisibility(View.VISIBLE);
        }
    }
}
