package app.oblatia.ui;

import com.bramerel.oblatia.AdjustLegActivity;

/** The compare button of a tool: while pressed, shows the photo as it was loaded. */
public class CompareBtnTouchListener extends CompareTouchListener {
    public CompareBtnTouchListener(AdjustLegActivity activity) {
        super(activity);
    }
}
