package app.promo.widget;

import android.content.Context;
import android.widget.Toast;

/** Builds the app's toasts. */
public class ToastUtils {
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
