package app.camera.listeners;

import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.CoolFilterAdapter;

/**
 * Filter adapter item listener bound to the main activity.
 */
public class FilterAdapterListener implements CoolFilterAdapter.FilterItemListener {

    /**
     * Activity supplied at construction and kept for this listener's lifetime.
     */
    public final CoolCameraMainActivity activity;

    public FilterAdapterListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

}
