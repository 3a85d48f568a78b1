/*
 * Scrolls the main activity's filter list back to its first item whenever the bound view is
 * clicked.
 */
package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class ScrollToTopClickListener implements View.OnClickListener {
    private final CoolCameraMainActivity activity;

    public ScrollToTopClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterList.scrollToPosition(0);
    }
}
