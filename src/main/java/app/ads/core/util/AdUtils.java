package app.ads.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdManager;

/**
 * The ad settings. The ad config is the JSON that AdManager reads its slots from, kept under
 * "ad_config" in the "damixgg_pref" preferences; its numbers fall back to the defaults below.
 */
public class AdUtils {
    /** Where the app config is fetched from. */
    public static String configUrl;
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String loadConfigString(Context context) {
        return prefs(context).getString("ad_config", "");
    }

    /** Seconds the splash waits for its app-open ad. */
    public static int getAppOpenTimeout(Context context) {
        return configInt(context, "app_open_timeout", 5);
    }

    /** Seconds between two loads of one slot. */
    public static int getAdInterval(Context context) {
        return configInt(context, "ad_interval", 30);
    }

    /** Minutes in the background before an app-open ad may show again. */
    public static float getMinuteInterval(Context context) {
        return configInt(context, "app_open_interval_minute", 0);
    }

    public static boolean isAppOpenEnabled(Context context) {
        return configInt(context, "app_open_enable", 1) > 0;
    }

    public static void recordAppOpenShown(Context context) {
        AdManager.incrementCounter(context, "app_open_shown");
    }

    public static void markShown(Context context) {
        AdManager.incrementCounter(context, "daily_show_ad");
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
    }

    public static int configInt(Context context, String key, int fallback) {
        try {
            return new JSONObject(loadConfigString(context)).optInt(key, fallback);
        } catch (JSONException e) {
            return fallback;
        }
    }
}
