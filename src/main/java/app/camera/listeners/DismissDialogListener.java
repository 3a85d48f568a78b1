/*
 * Click handler that dismisses the dialog passed to its constructor; each click calls dismiss on
 * that same dialog.
 */
package app.camera.listeners;

import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(CameraSettingsFragment cameraSettingsFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
