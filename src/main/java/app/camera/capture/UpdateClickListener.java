package app.camera.capture;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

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
        b.a.a.b.g.h_2.C(task.owner.activity, task.targetPackage);
    }
}
