package app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import app.promo.ui.MediaScanner;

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

    /** Decodes a picture through the content resolver, as scoped storage requires. */
    public static Bitmap decodeScoped(Context context, String path) {
        return decodeScopedWithOptions(context, path, new BitmapFactory.Options());
    }

    /** As decodeScoped with options; null when it cannot be read. */
    public static Bitmap decodeScopedWithOptions(Context context, String path, BitmapFactory.Options options) {
        try (ParcelFileDescriptor descriptor = context.getApplicationContext().getContentResolver()
                .openFileDescriptor(MediaScanner.getUriFromPath(context, path), "r")) {
            return BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
        } catch (Exception e) {
            return null;
        }
    }
}
