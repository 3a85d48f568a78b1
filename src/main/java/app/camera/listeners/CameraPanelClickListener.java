package app.camera.listeners;

import android.view.View;

import app.camera.capture.ClickDebouncer;

import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * Opens the camera panel, effect mode, and resets the effect list's scroll position when needed.
 */
public class CameraPanelClickListener implements View.OnClickListener {

    public final CoolCameraMainActivity activity;

    public CameraPanelClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the package check fails, nothing is opened and no view changes.
        if (ClickDebouncer.isPackageMismatch(CoolCameraApplication.instance.getPackageName())) {
            return;
        }
        activity.enterEffectMode();
        activity.modeBarButton.setVisibility(View.INVISIBLE);
        // The indicator ends visible only when the camera panel or an effect is active.
        activity.activeIndicator.setVisibility(View.GONE);
        if (activity.effectModeOn || activity.hasDownloadedEffects) {
            activity.activeIndicator.setVisibility(View.VISIBLE);
        }

        // The flag is cleared first, so the reset runs once for each time it is set. Jumping to
        // position 6 before smooth-scrolling to 0 keeps the animated scroll short.
        if (activity.needsListReset) {
            activity.needsListReset = false;
            activity.effectList.scrollToPosition(6);
            activity.effectList.smoothScrollToPosition(0);
        }
    }
}
