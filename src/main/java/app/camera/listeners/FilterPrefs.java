package app.camera.listeners;

/** The app's settings that the camera's filters and the editors read. */
public class FilterPrefs {
    /** The filter store's packs, in the store's order; each is its folder's and its preference's name. */
    public static final java.util.List<String> filterPacks = java.util.Arrays.asList("outside_r", "blackwhite", "life",
            "portrait_b", "portrait_m", "seaside_a", "foodie_a", "stilllife_c", "architecture_m", "outside_v", "season");

    /** Where the store unpacks a filter pack: its LUTs (editimage.filtershop.FilterResources) are in it. */
    public static java.io.File getFilterPackDir(android.content.Context context, String pack) {
        return new java.io.File(context.getExternalFilesDir(null), editimage.filtershop.FilterResources.filterDirectory + pack);
    }

    /**
     * True once the pack is downloaded (its preference is 1 and its folder holds files); else the
     * filter store opens, where it is downloaded.
     */
    public static boolean canUseFilterPack(android.app.Activity activity, String pack) {
        if (isFilterPackDownloaded(activity, pack)) {
            return true;
        }
        activity.startActivityForResult(new android.content.Intent(activity,
                com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity.class), 1);
        return false;
    }

    /** Whether the pack is downloaded: its preference is 1 and its folder holds files. */
    public static boolean isFilterPackDownloaded(android.content.Context context, String pack) {
        String[] files = getFilterPackDir(context, pack).list();
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context).getInt(pack, 0) == 1
                && files != null && files.length > 0;
    }

    /** The package name of the running app. */
    public static String getAppPackage() {
        return BitmapUtils.getApp().getPackageName();
    }

    /** Opens the system's page of this app, where the camera permission can be granted. */
    public static void openCameraPermissionSettings() {
        com.common.code.util.PermissionUtils.launchAppDetailsSettings();
    }

    /** Opens the system's page of this app, where the storage permission can be granted. */
    public static void openStoragePermissionSettings() {
        com.common.code.util.PermissionUtils.launchAppDetailsSettings();
    }

    /** Whether the user has rated the app, as the preferences record it: 0 not yet. */
    public static int getRateStatus() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(BitmapUtils.getApp()).getInt("rate_status", 0);
    }

    /** The smallest picture height worth taking: as tall as the screen is wide. */
    public static int getMinPictureHeight() {
        android.util.DisplayMetrics metrics = BitmapUtils.getApp().getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /** Ends the app's process, after its last screen has closed. */
    public static void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Writes the bitmap as a JPEG to path, then tells the callback; on the caller's thread, so the
     * file is complete when this returns.
     */
    public static void saveBitmap(android.graphics.Bitmap bitmap, String path, app.camera.SaveCallback callback) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
        new app.camera.capture.FileWriteTask(path, out.toByteArray(), callback).run();
    }

    /** Remembers the filter last chosen in the camera's filter list. */
    public static void saveSelectedFilter(android.content.Context context, String name) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putString("camera_selected_filter", name).apply();
    }

    /** Remembers the downloaded effect last chosen in the camera's effect list. */
    public static void saveSelectedEffect(android.content.Context context, String name) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putString("camera_selected_effect", name).apply();
    }
}
