package app.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Builds file names and paths from a prefix, the current time and an extension. */
public class StringUtils {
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
}
