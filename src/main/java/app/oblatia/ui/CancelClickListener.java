package app.oblatia.ui;

import com.bramerel.oblatia.AdjustLegActivity;

/** Leaves the open tool without its changes, as the back key does. */
public class CancelClickListener extends BackClickListener {
    public CancelClickListener(AdjustLegActivity activity) {
        super(activity);
    }
}
