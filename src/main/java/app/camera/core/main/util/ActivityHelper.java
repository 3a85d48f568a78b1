package app.camera.core.main.util;

import android.app.Activity;

/** The CameraX screen's helper: it keeps the screen that created it. */
public class ActivityHelper {
    public final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
