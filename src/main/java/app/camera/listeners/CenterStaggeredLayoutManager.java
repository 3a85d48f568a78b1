/*
 * Staggered grid layout manager that stores the main camera activity and reports that it can never
 * scroll vertically, so vertical drags and vertical scroll requests on its list are ignored.
 */
package app.camera.listeners;

import com.camera.function.main.ui.CameraStaggeredGridLayoutManager;
import com.camera.function.main.ui.CoolCameraMainActivity;

public class CenterStaggeredLayoutManager extends CameraStaggeredGridLayoutManager {
    public final CoolCameraMainActivity activity;

    public CenterStaggeredLayoutManager(CoolCameraMainActivity activity, int spanCount, int orientation) {
        super(spanCount, orientation);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
