/*
 * Wraps an AdjustLegActivity as a PhotoSurfaceView.Listener. It only stores the activity and
 * declares no methods of its own.
 */
package app.oblatia.ui;

import com.bramerel.oblatia.AdjustLegActivity;
import com.bramerel.oblatia.PhotoSurfaceView;

public class AdjustLegListener implements PhotoSurfaceView.Listener {

    public final AdjustLegActivity activity;

    public AdjustLegListener(AdjustLegActivity activity) {
        this.activity = activity;
    }
}
