package app.common.util;

import android.content.Intent;
import android.os.Environment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Small helpers for names, sizes and in-app messages. */
public class StringUtils {
    /** The width that goes with a height for the ratio width : height, rounded. */
    public static int widthFromHeight(int height, float ratioWidth, float ratioHeight) {
        return Math.round(height * ratioWidth / ratioHeight);
    }

    /** The height that goes with a width for the ratio width : height, rounded. */
    public static int heightFromWidth(int width, float ratioWidth, float ratioHeight) {
        return Math.round(width * ratioHeight / ratioWidth);
    }

    public static void sendLocalBroadcast(String action, LocalBroadcastManager manager) {
        manager.sendBroadcast(new Intent(action));
    }

    /**
     * The path of a new picture in public storage: prefix (a folder under it and the start of the
     * name), the current time in format, and suffix.
     */
    public static String buildFileName(SimpleDateFormat format, StringBuilder prefix, String suffix) {
        return Environment.getExternalStorageDirectory().getPath() + "/" + prefix + format.format(new Date()) + suffix;
    }
}
