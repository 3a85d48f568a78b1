/*
 * Closes the shape screen with no enter animation and a scale-out exit, the reverse of the
 * scale-in that ShapeEditClickListener opens it with.
 */
package app.clipboard;

import android.view.View;

import com.bramerel.clipboard.ClipboardShapeActivity;

public class ShapeActivityCloseListener implements View.OnClickListener {
    public final ClipboardShapeActivity activity;

    public ShapeActivityCloseListener(ClipboardShapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, AnimationRes.clipboard_scale_out);
    }
}
