/*
 * Applies an exposure step when the bubble seek bar moves. It scans indices baseIndex through
 * baseIndex + stepCount, and for a step whose getZoomValue lies within 0.01 of the reported
 * progress, passes that index to setExposureCompensation and shows its value, rounded to one
 * decimal, in both exposure labels.
 */
package app.camera.listeners;

import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.seekbar.BubbleSeekBar;

/**
 * Seek bar listener that applies the step whose value matches the seek bar progress
 * and shows that value.
 */
public class ProgressChangeListener implements BubbleSeekBar.k_2 {

    public final CoolCameraMainActivity activity;
    public final int stepCount;
    public final int baseIndex;

    public ProgressChangeListener(CoolCameraMainActivity activity, int stepCount, int baseIndex) {
        this.activity = activity;
        this.stepCount = stepCount;
        this.baseIndex = baseIndex;
    }

    public void a(BubbleSeekBar seekBar, int progressPx, float progress) {
        // The bound is inclusive, so stepCount + 1 indices are checked; e.g. stepCount 4 with
        // baseIndex -2 checks -2 through 2.
        for (int i = 0; i <= stepCount; i++) {
            try {
                if (activity.previewController != null && Math.abs(progress - activity.previewController.getZoomValue(baseIndex + i)) < 0.01f) {
                    activity.previewController.cameraManager.setExposureCompensation(baseIndex + i);
                    String valueText = String.valueOf(
                        CoolCameraMainActivity.roundToOneDecimal(activity,
                            activity.previewController.getZoomValue(baseIndex + i)));
                    // A zero value shows as "0" rather than "0.0", matching the label's initial
                    // text.
                    if (valueText.equals("0.0")) {
                        valueText = "0";
                    }
                    if (activity.marqueeTextExtra != null) {
                        activity.marqueeTextExtra.setText(valueText);
                    }
                    if (activity.exposureValueText != null) {
                        activity.exposureValueText.setText(valueText);
                    }
                }
            } catch (Exception e) {
            }
        }
        // The exposure panel's 3 s hide countdown restarts after every change, whether or not a step matched.
        activity.scheduleHide(activity.new ExposureHideTask());
    }
}
