package app.helper;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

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

    /** The sources hold no hidden strings to decode: the text is handed back as it is. */
    public static String resolveKey(String text) {
        return text;
    }

    /** The media store's content URI of the image file at path, or null if the store has none. */
    public static Uri getContentUri(Context context, String path) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static Bitmap decodeScoped(Context context, String path) {
        return decodeScopedWithOptions(context, path, null);
    }

    /** Decodes through the media store where the file is shared storage, else from the path. */
    public static Bitmap decodeScopedWithOptions(Context context, String path, BitmapFactory.Options options) {
        Uri uri = getContentUri(context, path);
        if (uri != null) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            } catch (Exception e) {
            }
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
