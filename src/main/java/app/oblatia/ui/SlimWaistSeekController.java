package app.oblatia.ui;

import com.bramerel.oblatia.AdjustLegActivity;

/** When the user moves the slim marker, the tool's bars start again from 0 for a new change. */
public class SlimWaistSeekController extends LegSeekController {
    public SlimWaistSeekController(AdjustLegActivity activity) {
        super(activity);
    }

    @Override
    public void resetBars() {
        AdjustLegActivity.resetSlimWaist(activity);
    }
}
