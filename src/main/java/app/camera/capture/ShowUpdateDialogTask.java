/*
 * Runs on the UI thread to show a non-cancelable dialog with a server-provided message and two
 * buttons. The update button opens the market for the target package, and the later button records
 * a postponement. It reads the stored postponement count to decide whether later stays enabled,
 * and passes itself to both listeners so they can reach the owning activity and target package.
 */
package app.camera.capture;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import camera.os.cam.editor.R;

public class ShowUpdateDialogTask implements Runnable {
    public final String message;
    public final String targetPackage;
    public final UpdateCheckCallback owner;

    public ShowUpdateDialogTask(UpdateCheckCallback owner, String message, String targetPackage) {
        this.owner = owner;
        this.message = message;
        this.targetPackage = targetPackage;
    }

    @Override
    public void run() {
        final SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(owner.activity);

        int clickCount = preferences.getInt("click_later_count", 0);

        View contentView = View.inflate(owner.activity, R.layout.dialog_update, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(owner.activity);
        // With cancel turned off, the back key and outside taps do not close the dialog, so it
        // closes only through the button listeners.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(contentView);

        TextView messageText = (TextView) contentView.findViewById(com.bramerel.posture.R.id.content);
        TextView updateButton = (TextView) contentView.findViewById(R.id.update);
        TextView laterButton = (TextView) contentView.findViewById(R.id.later);

        messageText.setText(message);

        // after three postponements the "later" button is disabled
        if (clickCount == 3) {
            // The greyed text color signals visually that the button no longer responds.
            laterButton.setTextColor(0xff999999);
            laterButton.setEnabled(false);
        }

        final AlertDialog dialog = dialogBuilder.create();
        updateButton.setOnClickListener(new UpdateClickListener(this, dialog));
        laterButton.setOnClickListener(new LaterClickListener(this, dialog));

        try {
            // show can throw when the activity's window is no longer valid. Such failures are
            // swallowed and no dialog appears.
            dialog.show();
        } catch (Exception ignored) {
        }
    }
}
