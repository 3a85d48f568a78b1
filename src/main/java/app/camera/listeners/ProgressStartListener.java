package app.camera.listeners;

import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.seekbar.BubbleSeekBar;

/**
 * Seek bar listener that keeps the step count and base index of its range.
 */
public class ProgressStartListener implements BubbleSeekBar.j_2 {

    /**
     * Defines no behaviour of its own; it only keeps the activity and the step range.
     */
    public final CoolCameraMainActivity activity;
    public final int stepCount;
    public final int baseIndex;

    public ProgressStartListener(CoolCameraMainActivity activity, int stepCount, int baseIndex) {
        this.activity = activity;
        this.stepCount = stepCount;
        this.baseIndex = baseIndex;
    }
}
