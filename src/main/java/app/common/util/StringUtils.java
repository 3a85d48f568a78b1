package app.common.util;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Builds texts and names, and sends the app's local broadcasts. */
public class StringUtils {
    /** Appends the parts to the builder and returns the whole text. */
    public static String concat(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static StringBuilder newBuilder(Object start) {
        return new StringBuilder().append(start);
    }

    /** prefix, then the current time in the format, then the extension: IMG_20250101_120000.jpg. */
    public static String buildDatedName(SimpleDateFormat format, StringBuilder prefix, String extension) {
        return concat(prefix, format.format(new Date()), extension);
    }

    /** Stores the current time under the key. */
    public static void putCurrentTime(SharedPreferences.Editor editor, String key) {
        editor.putLong(key, System.currentTimeMillis()).apply();
    }

    public static void sendLocalBroadcast(String action, LocalBroadcastManager manager) {
        manager.sendBroadcast(new Intent(action));
    }
}
