package app.helper;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.util.Locale;
import app.promo.ui.MediaScanner;

/**
 * Tells the app's flavours apart by package name. This build, camera.os.cam.editor, is the os14
 * flavour: its camera saves to DCIM/os14 camera and names bursts burst_<ms>. The other flavours'
 * package names are not in its sources, so none of their checks holds here.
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
        return "camera.os.cam.editor".equals(packageName);
    }

    /** The sources hold no hidden strings to decode: the text is handed back as it is. */
    public static String resolveKey(String text) {
        return text;
    }

    /**
     * The MediaStore Uri of a file in the shared storage (video or image, by its extension), or a
     * file Uri when MediaStore holds no row for that path.
     */
    public static Uri getContentUri(Context context, String filePath) {
        String lower = filePath.toLowerCase(Locale.ROOT);
        Uri collection = lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mkv")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(collection,
                new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?",
                new String[]{filePath}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return ContentUris.withAppendedId(collection, cursor.getLong(0));
                }
            } finally {
                cursor.close();
            }
        }
        return Uri.fromFile(new File(filePath));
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

    public static boolean isPhotoEditor(String packageName) {
        return false;
    }

    /** The app's preferences and the partial paint tip, set up by the screen that shows the tip. */
    public static android.content.SharedPreferences preferences;
    public static android.app.Dialog partialTipDialog;
    public static android.widget.CheckBox partialTipCheckBox;

    /** Flavour checks of the picker: the other flavours' package names are not in these sources. */
    public static boolean isBrandW(String packageName) {
        return false;
    }

    public static boolean isSpecialPackage(String packageName) {
        return false;
    }

    /** A photo, not a video, by the file's extension. */
    public static boolean isImagePath(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        return !(lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mkv"));
    }

    public static boolean isGifPath(String path) {
        return path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
