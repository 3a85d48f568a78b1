package app.clipboard;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * The downloadable picture packs of the background and border panels: dream (type two), light
 * (type three) and graphic (type four). Each pack is a zip fetched from the download host (the
 * system property "camera.download.host" points it at another server) and unpacked into its own
 * folder; its preference key holds the zip's path once it is in place.
 */
public class ClipboardBgHelper {
    public static final String[] zipNames = {"ByTypeOne.zip", "ByTypeThree.zip", "ByTypeFour.zip"};
    public static final String[] zipTargets = {"clipboard_bg_type_two_path", "clipboard_bg_type_three_path",
            "clipboard_bg_type_four_path"};
    public static final String[] folders = {"bg_type_two", "bg_type_three", "bg_type_four_new"};

    public static String getHost() {
        return System.getProperty("camera.download.host", "https://download.example");
    }

    public static String getZipUrl(int pack) {
        return getHost() + "/clipboard/" + zipNames[pack];
    }

    public static String getDir(Context context, int pack) {
        return context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "clipboard" + File.separator + folders[pack];
    }

    public static boolean isDownloaded(Context context, int pack) {
        String[] files = new File(getDir(context, pack)).list();
        return PreferenceManager.getDefaultSharedPreferences(context).getString(zipTargets[pack], null) != null
                && files != null && files.length > 0;
    }

    public static String getTypeTwoDir(Context context) {
        return getDir(context, 0);
    }

    public static String getTypeThreeDir(Context context) {
        return getDir(context, 1);
    }

    public static String getTypeFourDir(Context context) {
        return getDir(context, 2);
    }

    public static boolean isTypeTwoDownloaded(Context context) {
        return isDownloaded(context, 0);
    }

    public static boolean isTypeThreeDownloaded(Context context) {
        return isDownloaded(context, 1);
    }

    public static boolean isTypeFourDownloaded(Context context) {
        return isDownloaded(context, 2);
    }
}
