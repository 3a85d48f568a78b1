/*
 * Dialog button listener that sends the user to this app's details page in system settings.
 */
package app.camera.capture;

import android.content.DialogInterface;

import com.common.code.util.PermissionUtils;

public class OpenSettingsListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionUtils.launchAppDetailsSettings();
    }
}
