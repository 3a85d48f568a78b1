/*
 * Sends ad debug messages to Logcat only while DebugFlags.debugEnabled is set.
 */
package app.ads.debug;

import android.util.Log;

public class AdLog {
    public static void log(String tag, String msg) {
        if (DebugFlags.debugEnabled) {
            Log.d(tag, msg);
        }
    }
}
