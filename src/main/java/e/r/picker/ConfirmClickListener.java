/*
 * Dialog button handler that cancels the dialog, runs the selector activity's confirm step, and
 * records that the confirm was made.
 */
package e.r.picker;

import android.content.DialogInterface;

import com.gallery.imageselector.ImageSelectorActivity;

/**
 * Confirm listener
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ImageSelectorActivity activity;

    public ConfirmClickListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ImageSelectorActivity.onDialogConfirm(activity);
        // The flag is set after onDialogConfirm returns, so code running inside that call still
        // sees its earlier value.
        activity.dialogConfirmed = true;
    }
}
