/*
 * Returns the camera screen to its idle state. It clears the five countdown flags, cancels the
 * scheduled timer, ends recording, shows the capture controls and drops all pending work on
 * workHandler. It then resets mode 3 controls, sets the preview ratio from EffectState.mode and
 * fades the blur mask out, all through host.activity.
 */
package app.camera.listeners;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;

import app.state.EffectState;

public class CameraResetRunnable implements Runnable {
    public final IndicatorScrollListener host;

    public CameraResetRunnable(IndicatorScrollListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.countdownStarted = false;
        host.activity.countdownRunning = false;
        host.activity.countdownPaused = false;
        host.activity.countdownShowing = false;
        host.activity.countdownFinished = false;

        host.activity.cancelScheduledTimer();
        EffectState.isRecording = false;

        host.activity.showCaptureControls();
        // A null token removes every pending callback and message of the handler, not only those
        // of one kind.
        host.activity.workHandler.removeCallbacksAndMessages(null);

        if (EffectState.mode == 3) {
            host.activity.resetColorTemperature();
            host.activity.modeButton.setColorFilter(host.activity.getResources().getColor(R.color.os14_accent_color));
            host.activity.modeButton.setSelected(true);
            host.activity.modePanelOpen = false;
        }

        // 1.3333334 is 4 / 3, so modes 2 and 3 always get a 4:3 preview.
        if (EffectState.mode == 3 || EffectState.mode == 2) {
            host.activity.previewLayout.setRatio(1.3333334F);
        }

        // Mode 1 takes 16:9 (1.7777778) or 4:3 from the application's ratio flags, and keeps its
        // current ratio when neither flag is set.
        if (EffectState.mode == 1) {
            if (CoolCameraApplication.isRatioFull) {
                host.activity.previewLayout.setRatio(1.7777778F);
            } else if (CoolCameraApplication.isRatio4x3) {
                host.activity.previewLayout.setRatio(1.3333334F);
            }
        }

        host.activity.findViewById(R.id.iv_blur_mask).animate().alpha(0f).setDuration(200).start();
    }
}
