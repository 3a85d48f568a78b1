/*
 * Copies the bubble seek bar's integer progress into the activity's current state and applies that
 * stored value to the perspective view as a horizontal adjustment. The float progress and the
 * boolean flag are ignored.
 */
package app.colorcorrect.listeners;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.xw.repo.BubbleSeekBar;

public class BubbleProgressListener extends BubbleSeekBar.OnProgressChangedListenerAdapter {
    public final ColorCorrectionActivity activity;

    public BubbleProgressListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
        activity.currentState.firstValue = i;
        activity.perspectiveView.applyHorizontal(activity.currentState.firstValue);
    }
}
