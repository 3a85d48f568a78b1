package app.camera.listeners;

import android.content.Context;
import android.util.Log;

import app.ads.core.util.AdUtils;
import app.camera.capture.DisplayUtils;

/** Shared helpers of the app. */
public class BitmapUtils {
    /**
     * Where the app config is fetched from. The system property "camera.config.url" points it at
     * another server, such as one on this machine.
     */
    public static String getConfigUrl() {
        return System.getProperty("camera.config.url", "https://config.example/camera_config.txt");
    }

    /** Sets up what the splash would have, when it is turned off. */
    public static void initWithoutSplash(Context context) {
        AdUtils.init(context);
    }

    public static int getScreenWidth() {
        return DisplayUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return DisplayUtils.getScreenHeight();
    }

    /** Records a user event; no analytics service is served, so it goes to the log. */
    public static void logEvent(Context context, String event) {
        Log.i("Event", event);
    }
}
