package editor.adjust;

import com.adjust.AdjustPhotoActivity;

/** The same take-over as SharpnessApplyRunnable, when switching to a colour-matrix tab. */
public class SharpnessRefreshRunnable extends SharpnessApplyRunnable {
    public SharpnessRefreshRunnable(AdjustPhotoActivity activity) {
        super(activity);
    }
}
