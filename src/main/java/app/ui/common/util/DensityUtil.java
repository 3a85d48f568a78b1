package app.ui.common.util;

import android.content.res.Resources;

/** Converts between dp and pixels on this screen. */
public class DensityUtil {
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
