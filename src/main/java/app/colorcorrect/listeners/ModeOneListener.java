/*
 * Switches the curve editor to mode 1 and shows only the red bar's selected marker, hiding the
 * RGB, green and blue markers.
 */
package app.colorcorrect.listeners;

import android.view.View;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class ModeOneListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public ModeOneListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE rather than GONE keeps each hidden marker's layout space, so the bar does not
        // shift as the selection moves.
        activity.curveView.setCurrentMode(1);
        activity.curveBarRgbSelected.setVisibility(View.INVISIBLE);
        activity.curveBarRedSelected.setVisibility(View.VISIBLE);
        activity.curveBarGreenSelected.setVisibility(View.INVISIBLE);
        activity.curveBarBlueSelected.setVisibility(View.INVISIBLE);
    }
}
