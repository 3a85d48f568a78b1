/*
 * Switches the curve editor to mode 2 and makes the green bar's selected marker the only visible
 * one among the four.
 */
package app.colorcorrect.listeners;

import android.view.View;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class ModeTwoListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public ModeTwoListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hidden markers use INVISIBLE, not GONE, so they keep their layout space and the bar
        // layout stays fixed between selections.
        activity.curveView.setCurrentMode(2);
        activity.curveBarRgbSelected.setVisibility(View.INVISIBLE);
        activity.curveBarRedSelected.setVisibility(View.INVISIBLE);
        activity.curveBarGreenSelected.setVisibility(View.VISIBLE);
        activity.curveBarBlueSelected.setVisibility(View.INVISIBLE);
    }
}
