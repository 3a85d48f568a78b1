/*
 * Dialog button listener that does nothing on any button click.
 */
package app.camera.capture;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
