package app.common.util;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Small text and broadcast helpers. */
public class StringUtils {
    /** Sends an intent holding only the action through the given local broadcast manager. */
    public static void sendLocalBroadcast(String action, LocalBroadcastManager manager) {
        manager.sendBroadcast(new Intent(action));
    }
}
