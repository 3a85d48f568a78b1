/*
 * Consumes every touch on the view it is attached to by returning true, so that view's own touch
 * handling never runs; the stored activity is not used.
 */
package app.camera.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class TouchBlockListener implements View.OnTouchListener {
    public final CoolCameraMainActivity activity;

    public TouchBlockListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
