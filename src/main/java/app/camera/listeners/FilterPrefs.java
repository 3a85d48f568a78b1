package app.camera.listeners;

/** The app's settings that the camera's filters and the editors read. */
public class FilterPrefs {
    /** The package name of the running app. */
    public static String getAppPackage() {
        return BitmapUtils.getApp().getPackageName();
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
