package app.oblatia.ui;

import android.app.Activity;

import com.bramerel.oblatia.AdjustLegActivity;

/** The body shape screen as the activity that an ad is shown over. */
public class AdjustLegHelper {
    public static Activity getActivity(AdjustLegActivity activity) {
        return activity;
    }
}
