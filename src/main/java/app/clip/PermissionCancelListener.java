/*
 * Handles the tip's button by dismissing the dialog before finishing the picker activity that owns
 * it, so the dialog is not left showing over a closing window.
 */
package app.clip;

import android.content.DialogInterface;

import com.image.singleselector.ImageProductionActivity;

/** Storage permission refused, and the tip dismissed: the picker closes. */
public class PermissionCancelListener implements DialogInterface.OnClickListener {
    public final ImageProductionActivity activity;

    public PermissionCancelListener(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
