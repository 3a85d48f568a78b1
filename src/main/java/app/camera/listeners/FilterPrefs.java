package app.camera.listeners;

/** The app's settings that the camera's filters and the editors read. */
public class FilterPrefs {
    /** The package name of the running app. */
    public static String getAppPackage() {
        return BitmapUtils.getApp().getPackageName();
    }

    /** Opens the system's page of this app, where the camera permission can be granted. */
    public static void openCameraPermissionSettings() {
        com.common.code.util.PermissionUtils.e();
    }

    /** Opens the system's page of this app, where the storage permission can be granted. */
    public static void openStoragePermissionSettings() {
        com.common.code.util.PermissionUtils.e();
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
}
