package app.blend;

import android.view.View;

import com.example.blendexposure.DoubleExposureActivity;

public class DoubleExposureCloseListener implements View.OnClickListener {
    public final DoubleExposureActivity activity;

    public DoubleExposureCloseListener(DoubleExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Enter animation 0 means the screen returned to appears without animation; only
        // AnimRes.activity_out plays.
        activity.overridePendingTransition(0, AnimRes.activity_out);
    }
}
