/*
 * Dialog button handler that cancels the dialog and then finishes the image selector activity, so
 * the choice closes the whole screen.
 */
package e.r.picker;

import android.content.DialogInterface;

import com.gallery.imageselector.ImageSelectorActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final ImageSelectorActivity activity;

    public CancelClickListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
