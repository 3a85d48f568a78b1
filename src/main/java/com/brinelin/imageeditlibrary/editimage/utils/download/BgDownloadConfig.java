/*
 * Maps each background pack index, 0 to 7, to a zip name, a preference key, a download address and
 * a local folder, using parallel arrays that share that index. The static block fills only
 * resourceIds, so init must run before resourceUrls is read. getPath and isDownloaded take the
 * index, and the named helpers fix it for each pack. A pack counts as downloaded only when its
 * preference holds a value and its folder lists at least one entry.
 */
package com.brinelin.imageeditlibrary.editimage.utils.download;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * The background tool's picture packs: dream, light, graphic, flower, fruit, geometry, morandi
 * and ornamentation. Each is a zip from the download host (the system property
 * camera.download.host points it at another server) unpacked into its own folder; resourceIds
 * are the preferences that hold each zip's path once it is in place.
 */
public class BgDownloadConfig {
    /**
     * packs, zipNames, resourceIds and resourceUrls are parallel: entry i in each belongs to the
     * same pack, so a new pack needs an entry at the same position in zipNames.
     */
    public static final String[] packs = {"dream", "light", "graphic", "flower", "fruit", "geometry", "morandi", "ornamentation"};
    public static final String[] zipNames = {"ByTypeOne.zip", "ByTypeThree.zip", "ByTypeFour.zip", "flower.zip", "fruit.zip",
            "geometry.zip", "morandi.zip", "ornamentation.zip"};
    /**
     * Sized from packs so the arrays stay aligned; this one is filled when the class loads,
     * resourceUrls only in init.
     */
    public static final String[] resourceIds = new String[packs.length];
    public static final String[] resourceUrls = new String[packs.length];

    static {
        for (int i = 0; i < packs.length; i++) {
            // For example, pack 3, "flower", gets the key "edit_bg_flower_path".
            resourceIds[i] = "edit_bg_" + packs[i] + "_path";
        }
    }

    /** Builds the packs' addresses from the download host. */
    public static void init(Context context) {
        // The system property replaces the default host when it is set; the context argument is
        // not read.
        String host = System.getProperty("camera.download.host", "https://download.example");
        for (int i = 0; i < packs.length; i++) {
            // For example, pack 0 with host H gives H + "/background/ByTypeOne.zip".
            resourceUrls[i] = host + "/background/" + zipNames[i];
        }
    }

    /**
     * The folder is the app's external files directory, then background, then the pack name, so
     * index 6 ends in background/morandi; an index outside 0 to 7 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getPath(Context context, int pack) {
        return context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "background" + File.separator + packs[pack];
    }

    public static boolean isDownloaded(Context context, int pack) {
        // File.list returns null when the folder does not exist or cannot be read, which the null
        // check below covers.
        String[] files = new File(getPath(context, pack)).list();
        // Both tests must pass: a preference still set after the folder was emptied, or files
        // present without the preference, both count as not downloaded.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(resourceIds[pack], null) != null
                && files != null && files.length > 0;
    }

    /**
     * Each shortcut passes the pack's position in packs.
     */
    public static String getDreamPath(Context context) { return getPath(context, 0); }
    public static String getLightPath(Context context) { return getPath(context, 1); }
    public static String getGraphicPath(Context context) { return getPath(context, 2); }
    public static String getFlowerPath(Context context) { return getPath(context, 3); }
    public static String getFruitPath(Context context) { return getPath(context, 4); }
    public static String getGeometryPath(Context context) { return getPath(context, 5); }
    public static String getMorandiPath(Context context) { return getPath(context, 6); }
    public static String getOrnamentationPath(Context context) { return getPath(context, 7); }

    public static boolean isDreamDownloaded(Context context) { return isDownloaded(context, 0); }
    public static boolean isLightDownloaded(Context context) { return isDownloaded(context, 1); }
    public static boolean isGraphicDownloaded(Context context) { return isDownloaded(context, 2); }
    public static boolean isFlowerDownloaded(Context context) { return isDownloaded(context, 3); }
    public static boolean isFruitDownloaded(Context context) { return isDownloaded(context, 4); }
    public static boolean isGeometryDownloaded(Context context) { return isDownloaded(context, 5); }
    public static boolean isMorandiDownloaded(Context context) { return isDownloaded(context, 6); }
    public static boolean isOrnamentationDownloaded(Context context) { return isDownloaded(context, 7); }
}
