package app.common.util;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

/** Small text and list helpers shared by the app. */
public class StringUtils {
    /** The element at size + offset: offset -1 gives the last one. */
    public static Object getAtSizePlus(List<?> list, int offset) {
        return list.get(list.size() + offset);
    }

    /** The element at size - offset: offset 1 gives the last one. */
    public static Object getAtSizeMinus(List<?> list, int offset) {
        return list.get(list.size() - offset);
    }

    /** Sends a broadcast with this action inside the app's process. */
    public static void sendLocalBroadcast(String action, LocalBroadcastManager manager) {
        manager.sendBroadcast(new Intent(action));
    }

    /** The parts' text joined: concat("effects/res/", name, ".zip"). */
    public static String concat(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) text.append(part);
        return text.toString();
    }

    /** The builder's text with first and second appended. */
    public static String appendAndToString(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
