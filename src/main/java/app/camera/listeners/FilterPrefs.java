package app.camera.listeners;

/** The app's settings that the camera's filters and the editors read. */
public class FilterPrefs {
    /** The package name of the running app. */
    public static String getAppPackage() {
        return BitmapUtils.getApp().getPackageName();
    }
}
