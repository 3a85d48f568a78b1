/*
 * Listener for the indicator scroller that only keeps a reference to the main camera activity and
 * adds no methods of its own.
 */
package app.camera.listeners;

import com.camera.function.main.indicator.IndicatorScroller;
import com.camera.function.main.ui.CoolCameraMainActivity;

public class IndicatorScrollListener implements IndicatorScroller.IndicatorScrollerListener {
    public final com.camera.function.main.ui.CoolCameraMainActivity activity;

    public IndicatorScrollListener(com.camera.function.main.ui.CoolCameraMainActivity activity) {
        this.activity = activity;
    }
}
