package app.helper;

/**
 * Tells the app's flavours apart by package name. This build is the camera.os.cam.editor flavour;
 * the other flavours' package names are not in its sources, so none of these checks holds here.
 */
public class AppUtils {
    public static boolean isMiui(String packageName) {
        return false;
    }

    public static boolean isSamsungS20(String packageName) {
        return false;
    }

    public static boolean isOs13(String packageName) {
        return false;
    }

    public static boolean isHuawei(String packageName) {
        return false;
    }

    public static boolean isSamsungS10(String packageName) {
        return false;
    }

    public static boolean isSamsungS20Plus(String packageName) {
        return false;
    }

    public static boolean isSamsungS2(String packageName) {
        return false;
    }

    public static boolean isMix(String packageName) {
        return false;
    }

    public static boolean isOs14(String packageName) {
        return false;
    }
}
