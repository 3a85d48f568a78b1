/*
 * Passes the bubble seek bar's integer progress, as a float, to the second value of the activity's
 * current state and to the perspective view's vertical adjustment.
 */
package app.colorcorrect.listeners;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.xw.repo.BubbleSeekBar;

public class ColorBubbleSeekListener extends BubbleSeekBar.OnProgressChangedListenerAdapter {
    public final ColorCorrectionActivity activity;

    public ColorBubbleSeekListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override // com.xw.repo.BubbleSeekBar.OnProgressChangedListenerAdapter
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        // The integer progress is used rather than progressFloat, so a progress of 25 arrives as
        // 25.0.
        float value = progress;
        this.activity.currentState.secondValue = value;
        this.activity.perspectiveView.applyVertical(value);
    }
}
