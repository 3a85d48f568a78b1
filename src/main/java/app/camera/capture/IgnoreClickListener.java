/*
 * Dialog button listener that takes no action when clicked.
 */
package app.camera.capture;

import android.content.DialogInterface;

public class IgnoreClickListener  implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
