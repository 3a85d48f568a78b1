package app.camera.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on any click. The fragment or activity argument is not stored.
 */
public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(CameraSettingsFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    public DialogDismissClickListener(android.app.Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
