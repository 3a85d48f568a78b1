/*
 * Update button handler: it dismisses the dialog first, then opens the market page for the task's
 * target package from the owning activity.
 */
package app.camera.capture;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.promo.ui.MediaScanner;

public class UpdateClickListener implements View.OnClickListener {
    public final ShowUpdateDialogTask task;
    public final AlertDialog dialog;

    public UpdateClickListener(ShowUpdateDialogTask task, AlertDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        MediaScanner.openMarket(task.owner.activity, task.targetPackage);
    }
}
