package app.oblatia.ui;

import com.bramerel.oblatia.AdjustLegActivity;
import com.bramerel.oblatia.AdjustLegView;

/**
 * When the user moves the longer-legs band (this one), the slim band or the plumper's circle, the
 * change so far stays and the tool's bars start again from 0 for a new change.
 */
public class LegSeekController implements AdjustLegView.SeekBarController {
    public final AdjustLegActivity activity;

    public LegSeekController(AdjustLegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaChanged() {
        resetBars();
        activity.photoView.applyParams();
    }

    public void resetBars() {
        AdjustLegActivity.resetSlimBody(activity);
    }
}
