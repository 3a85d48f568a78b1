package app.oblatia.ui;

import com.bramerel.oblatia.AdjustLegActivity;

/** When the user moves the plumper marker, the tool's bars start again from 0 for a new change. */
public class PlumpSeekController extends LegSeekController {
    public PlumpSeekController(AdjustLegActivity activity) {
        super(activity);
    }

    @Override
    public void resetBars() {
        AdjustLegActivity.resetPlumper(activity);
    }
}
