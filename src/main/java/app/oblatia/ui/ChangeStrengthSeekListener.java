package app.oblatia.ui;

import com.bramerel.oblatia.AdjustLegActivity;

/** The change strength bar: narrows the marked band evenly, together with the slim waist bar. */
public class ChangeStrengthSeekListener extends SlimWaistSeekListener {
    public ChangeStrengthSeekListener(AdjustLegActivity activity) {
        super(activity);
    }

    @Override
    public void markChanged() {
        activity.changeStrengthChanged = true;
    }
}
