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

    public static boolean isPhotoEditor(String packageName) {
        return false;
    }

    /** The app's preferences and the partial paint tip, set up by the screen that shows the tip. */
    public static android.content.SharedPreferences preferences;
    public static android.app.Dialog partialTipDialog;
    public static android.widget.CheckBox partialTipCheckBox;

    /** The sources hold no hidden strings to decode: the key is handed back as it is. */
    public static String resolveKey(String key) {
        return key;
    }

    /** A path as the content resolver reads it: content URIs as they are, files as file URIs. */
    public static android.net.Uri getContentUri(android.content.Context context, String path) {
        return path.startsWith("content:") ? android.net.Uri.parse(path) : android.net.Uri.fromFile(new java.io.File(path));
    }

    public static android.graphics.Bitmap decodeScoped(android.content.Context context, String path) {
        return decodeScopedWithOptions(context, path, null);
    }

    /** Decodes a photo through the content resolver; with inJustDecodeBounds it fills in only the size. */
    public static android.graphics.Bitmap decodeScopedWithOptions(android.content.Context context, String path, android.graphics.BitmapFactory.Options options) {
        try (java.io.InputStream in = context.getContentResolver().openInputStream(getContentUri(context, path))) {
            return android.graphics.BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }
}
