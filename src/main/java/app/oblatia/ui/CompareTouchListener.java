/*
 * Turns photoView.comparing on at press and off at release, then redraws.
 */
package app.oblatia.ui;

import android.view.MotionEvent;
import android.view.View;

import com.bramerel.oblatia.AdjustLegActivity;

/** While pressed, shows the photo as it was loaded. */
public class CompareTouchListener implements View.OnTouchListener {
    public final AdjustLegActivity activity;

    public CompareTouchListener(AdjustLegActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Moves are ignored, and CANCEL clears comparing as UP does, so a broken-off touch cannot
        // leave the loaded photo showing.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            activity.photoView.comparing = action == MotionEvent.ACTION_DOWN;
            activity.photoView.invalidate();
        }
        // Returning true claims the gesture, so UP and CANCEL come here.
        return true;
    }
}
