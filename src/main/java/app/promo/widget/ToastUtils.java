package app.promo.widget;

import android.content.Context;
import android.widget.Toast;

/** The app's toasts. */
public class ToastUtils {
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int textId, int duration) {
        return Toast.makeText(context, textId, duration);
    }
}
