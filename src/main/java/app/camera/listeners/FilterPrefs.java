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
}
