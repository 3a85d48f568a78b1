/*
 * Starts saving the edited shape. It marks the activity as saving and shows the item layout as
 * pressed. It then runs a new SaveTask on a mutable copy of the static shapeBitmap, cancelling any
 * task still in progress first.
 */
package app.clipboard;

import android.graphics.Bitmap;
import android.view.View;

import com.bramerel.clipboard.ClipboardShapeActivity;

public class ShapeSaveClickListener implements View.OnClickListener {
    public final ClipboardShapeActivity activity;

    public ShapeSaveClickListener(ClipboardShapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isSaving = true;
        if(activity.itemLayout != null) {
            activity.itemLayout.pressed = true;
            activity.itemLayout.refreshState();
        }
        // The task gets its own mutable copy, taken with the source's config.
        Bitmap copyBitmap = ClipboardShapeActivity.shapeBitmap.copy(ClipboardShapeActivity.shapeBitmap.getConfig(), true);
        // An AsyncTask can execute only once, so each save cancels the previous task and builds a
        // new instance.
        if (activity.saveTask != null) {
            activity.saveTask.cancel(true);
            activity.saveTask = null;
        }
        activity.saveTask = activity.new SaveTask();
        activity.saveTask.execute(copyBitmap);
    }
}
