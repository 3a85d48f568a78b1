package app.base.util.network;

import android.content.Context;

import app.ads.core.util.AdUtils;

/** The network check under the name the font list calls. */
public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        return AdUtils.isNetworkAvailable(context);
    }
}
