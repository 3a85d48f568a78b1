package app.common.util;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Small text and message helpers shared by the screens. */
public class StringUtils {
    /** Sends an in-app broadcast carrying only the action. */
    public static void sendLocalBroadcast(String action, LocalBroadcastManager manager) {
        manager.sendBroadcast(new Intent(action));
    }
}
