package app.helper;

import java.io.File;
import android.provider.MediaStore;
import android.net.Uri;
import android.database.Cursor;
import android.content.Context;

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

    /** The sources hold no hidden strings to decode: the text is handed back as it is. */
    public static String resolveKey(String text) {
        return text;
    }

    /** The gallery's content URI of a picture by its path, or a file URI when the gallery doesn't hold it. */
    public static Uri getContentUri(Context context, String path) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getLong(0)));
            }
        } catch (Exception ignored) {
        }
        return Uri.fromFile(new File(path));
    }
}
