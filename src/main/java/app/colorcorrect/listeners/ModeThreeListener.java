package app.colorcorrect.listeners;

import android.view.View;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class ModeThreeListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public ModeThreeListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the mode 3 indicator is left visible. INVISIBLE rather than GONE keeps the
        // indicator row's layout fixed.
        activity.curveView.setCurrentMode(3);
        activity.modeZeroIndicator.setVisibility(View.INVISIBLE);
        activity.modeOneIndicator.setVisibility(View.INVISIBLE);
        activity.modeTwoIndicator.setVisibility(View.INVISIBLE);
        activity.modeThreeIndicator.setVisibility(View.VISIBLE);
    }
}
