/*
 * Shows the shape item layout as pressed on every touch event, and consumes the event so that
 * views beneath it never receive it.
 */
package app.clipboard;

import android.view.MotionEvent;
import android.view.View;

import com.bramerel.clipboard.ClipboardShapeActivity;

public class ShapeTouchListener implements View.OnTouchListener {
    public final ClipboardShapeActivity activity;

    public ShapeTouchListener(ClipboardShapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(activity.itemLayout != null) {
            activity.itemLayout.pressed = true;
            activity.itemLayout.refreshState();
        }
        return true;
    }
}
