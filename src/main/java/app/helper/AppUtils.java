package app.helper;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;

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

    /** The code's hidden strings are not decoded: the text is handed back as it is. */
    public static String resolveKey(String text) {
        return text;
    }

    /** The gallery's content URI of a picture file, or a file URI when the gallery does not hold it. */
    public static Uri getContentUri(Context context, String path) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(images, cursor.getLong(0));
            }
        } catch (Exception ignored) {
        }
        return Uri.fromFile(new File(path));
    }

    public static Bitmap decodeScopedWithOptions(Context context, String path, BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(getContentUri(context, path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap decodeScoped(Context context, String path) {
        return decodeScopedWithOptions(context, path, null);
    }
}
