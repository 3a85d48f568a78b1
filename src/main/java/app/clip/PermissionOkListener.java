package app.clip;

import android.content.DialogInterface;

import com.image.singleselector.ImageProductionActivity;

/** Storage permission refused, and the tip accepted: opens the app's settings; back in the
 * picker, onStart asks again. */
public class PermissionOkListener implements DialogInterface.OnClickListener {
    public final ImageProductionActivity activity;

    public PermissionOkListener(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.needPermissionRecheck = true;
        ImageProductionActivity.openAppSettings(activity);
    }
}
