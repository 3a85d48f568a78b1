package app.common.util;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.os.Environment;
import android.content.SharedPreferences;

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

    /** prefix + the current time in the given format + extension, e.g. "IMG_20261215_234500.jpg". */
    public static String timestampedName(SimpleDateFormat format, StringBuilder prefix, String extension) {
        return prefix.append(format.format(new Date())).append(extension).toString();
    }

    /** The same as timestampedName, for a prefix that holds a folder path. */
    public static String timestampedPath(SimpleDateFormat format, StringBuilder prefix, String extension) {
        return timestampedName(format, prefix, extension);
    }

    public static StringBuilder newPrefixBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static String joinPath(StringBuilder folder, String separator, String name) {
        return folder.append(separator).append(name).toString();
    }

    /** The width that goes with a height for the ratio width : height, rounded. */
    public static int widthFromHeight(int height, float ratioWidth, float ratioHeight) {
        return Math.round(height * ratioWidth / ratioHeight);
    }

    /** The height that goes with a width for the ratio width : height, rounded. */
    public static int heightFromWidth(int width, float ratioWidth, float ratioHeight) {
        return Math.round(width * ratioHeight / ratioWidth);
    }

    /**
     * The path of a new picture in public storage: prefix (a folder under it and the start of the
     * name), the current time in format, and suffix.
     */
    public static String buildFileName(SimpleDateFormat format, StringBuilder prefix, String suffix) {
        return Environment.getExternalStorageDirectory().getPath() + "/" + prefix + format.format(new Date()) + suffix;
    }

    /** (value - min) * factor + offset: maps a slider value onto another range. */
    public static float scaleOffset(float value, float min, float factor, float offset) {
        return (value - min) * factor + offset;
    }

    /** Appends the parts to the builder and returns the whole text. */
    public static String concat(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** The colour of the builder's prefix ("#") and the hex digits. */
    public static int parseColor(StringBuilder prefix, String hex) {
        return android.graphics.Color.parseColor(prefix.append(hex).toString());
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

    /** A boolean of the app's default preferences, read for a fragment. */
    public static boolean readBoolean(androidx.fragment.app.Fragment fragment, String key, boolean defValue) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getBoolean(key, defValue);
    }

    /** The width of one of count items side by side across screenWidth, less marginDp of margins. */
    public static int calculateItemWidth(float marginDp, int screenWidth, int count) {
        return (screenWidth - app.ui.common.util.DensityUtil.dpToPx(marginDp)) / count;
    }

    /** The index-th part of name cut at separator, as for the number before a file's extension. */
    public static String getNumberPart(java.io.File file, String separator, String name, int index) {
        return name.split(java.util.regex.Pattern.quote(separator))[index];
    }

    /** Stores the current time in milliseconds under key. */
    public static void putTimeNow(android.content.SharedPreferences.Editor editor, String key) {
        editor.putLong(key, System.currentTimeMillis()).apply();
    }

    /** Writes a flag to the app's default preferences. */
    public static void putBoolean(android.content.Context context, String key, boolean value) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /** The builder's text, then the current time in the format, then the suffix. */
    public static String appendDate(java.text.SimpleDateFormat format, StringBuilder builder, String suffix) {
        return builder.append(format.format(new java.util.Date())).append(suffix).toString();
    }

    /** Gives the text view the colour of the resource colorRes. */
    public static void setTextColorRes(android.content.Context context, int colorRes, android.widget.TextView view) {
        view.setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
    }

    /** A matrix that scales by scaleX and scaleY (a negative value mirrors). */
    public static android.graphics.Matrix scaleMatrix(float scaleX, float scaleY) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postScale(scaleX, scaleY);
        return matrix;
    }

    /** Tabs of the art flavour get their own selected background; this build is not that flavour. */
    public static boolean isArtTab(androidx.fragment.app.Fragment fragment) {
        return app.promo.ui.MediaScanner.isArtPackage(fragment.getContext().getPackageName());
    }

    /** Tabs of the poster flavour get their own selected background. */
    public static boolean isPosterTab(androidx.fragment.app.Fragment fragment) {
        return app.promo.ui.MediaScanner.isPosterPackage(fragment.getContext().getPackageName());
    }
}
