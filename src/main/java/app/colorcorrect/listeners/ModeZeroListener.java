/*
 * Switches the curve editor to mode 0 and shows only the RGB bar's selected marker, hiding the
 * red, green and blue markers.
 */
package app.colorcorrect.listeners;

import android.view.View;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class ModeZeroListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public ModeZeroListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 pairs with the RGB marker, just as modes 1, 2 and 3 pair with red, green and blue
        // in the sibling listeners.
        activity.curveView.setCurrentMode(0);
        activity.curveBarRgbSelected.setVisibility(View.VISIBLE);
        activity.curveBarRedSelected.setVisibility(View.INVISIBLE);
        activity.curveBarGreenSelected.setVisibility(View.INVISIBLE);
        activity.curveBarBlueSelected.setVisibility(View.INVISIBLE);
    }
}
