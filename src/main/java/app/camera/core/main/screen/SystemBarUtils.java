/*
 * Colours the navigation bar of the given activity's window.
 */
package app.camera.core.main.screen;

import android.app.Activity;

public class SystemBarUtils {
    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }
}
