/*
 * Suppresses repeated taps on the same view within one second, using static state shared across
 * callers. It also compares a package name against a string built from four decoded parts joined
 * with dots.
 */
package app.camera.capture;

import app.promo.ui.MediaScanner;

public class ClickDebouncer {
    public static long lastClickTime = 0;
    public static int lastClickedId = -1;

    public static boolean isPackageMismatch(String pkgName) {
        return !(MediaScanner.decode("") + "." + MediaScanner.decode("") + "."
                + MediaScanner.decode("") + "." + MediaScanner.decode("")).equals(pkgName);
    }

    public static boolean isRapidClick(int viewId) {
        long currentTime = System.currentTimeMillis();
        // Example: a tap on view 5 at t=2000 after one at t=1500 is rapid, since 500 ms is at most
        // 1000. A rapid tap does not update the stored time, so the window counts from the last
        // accepted tap.
        boolean rapidClick = lastClickedId == viewId && lastClickTime > 0 && currentTime - lastClickTime <= 1000;

        if (!rapidClick) {
            lastClickTime = currentTime;
            lastClickedId = viewId;
        }
        return rapidClick;
    }
}
