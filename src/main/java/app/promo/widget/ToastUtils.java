/*
 * Static helpers that build a Toast through Toast.makeText; makeToast forwards to the CharSequence
 * overload. None of them shows the toast, so callers still call show() on the returned Toast.
 */
package app.promo.widget;

import android.content.Context;
import android.widget.Toast;

/** Short messages to the user. */
public class ToastUtils {
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    /**
     * Mirrors Toast.LENGTH_SHORT, so callers can pass a duration without importing Toast.
     */
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
}
