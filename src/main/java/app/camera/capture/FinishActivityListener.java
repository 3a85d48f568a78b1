/*
 * Dialog button listener that finishes the activity it was built with, whichever button was
 * pressed.
 */
package app.camera.capture;

import android.app.Activity;
import android.content.DialogInterface;

public class FinishActivityListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
