/*
 * Handles the update dialog's later button: it counts the postponement in shared static state,
 * saves the count to preferences, then closes the dialog.
 */
package app.camera.capture;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class LaterClickListener implements View.OnClickListener {
    public final ShowUpdateDialogTask task;
    public final AlertDialog dialog;

    public LaterClickListener(ShowUpdateDialogTask task, AlertDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        StickerUpdater.laterClickCount++;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(task.owner.activity);
        // ShowUpdateDialogTask reads the stored click_later_count the next time it builds the
        // dialog, and disables this button when the count is three.
        prefs.edit().putInt("click_later_count", StickerUpdater.laterClickCount).apply();
        dialog.dismiss();
    }
}
