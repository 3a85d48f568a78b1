/*
 * On click, clears isProcessing, marks the item layout pending and refreshes it, then captures the
 * workspace. It cancels any running preview task and starts a new ShapePreviewTask with the
 * capture, so activity.task holds at most one task.
 */
package app.clipboard;

import android.graphics.Bitmap;
import android.view.View;

import com.bramerel.clipboard.ClipboardShapeActivity;

import app.camera.listeners.BitmapUtils;

public class ShapeClickListener implements View.OnClickListener {

    public final ClipboardShapeActivity activity;

    public ShapeClickListener(ClipboardShapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isProcessing = false;
        if (activity.itemLayout != null) {
            activity.itemLayout.pending = true;
            activity.itemLayout.refresh();
        }
        Bitmap result = BitmapUtils.captureView(activity.workspace);
        // The old task is cancelled before the field is replaced, so only the task for the newest
        // capture stays referenced.
        if (activity.task != null) {
            activity.task.cancel(true);
            activity.task = null;
        }
        // ShapePreviewTask is an inner class of the activity, so it is created through this
        // activity instance.
        activity.task = activity.new ShapePreviewTask();
        activity.task.execute(result);
    }
}
