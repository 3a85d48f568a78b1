/*
 * Turns a bubble seek bar's position into an amount. On every progress change it stores the amount
 * in the activity's current state and applies it to the perspective view as a drag.
 */
package app.colorcorrect.listeners;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.xw.repo.BubbleSeekBar;

public class AmountSeekListener extends BubbleSeekBar.OnProgressChangedListenerAdapter {
    public final ColorCorrectionActivity activity;

    public AmountSeekListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override  // com.xw.repo.BubbleSeekBar.OnProgressChangedListenerAdapter
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        // The float progress is scaled by 0.005, so a progress of 100 gives an amount of 0.5.
        float amount = progressFloat * 0.005f;
        this.activity.currentState.thirdValue = amount;
        this.activity.perspectiveView.applyDrag(amount);
    }
}
