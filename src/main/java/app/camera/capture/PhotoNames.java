/*
 * Builds media file names from a prefix, a formatted date and an extension. It also compares a
 * package name against a dot-joined string of four decoded parts.
 */
package app.camera.capture;

import app.promo.ui.MediaScanner;

import java.text.SimpleDateFormat;

import app.common.util.StringUtils;

public class PhotoNames {
    public interface ResultCallback {
        void onResult(String fileName);
    }

    public static String createPhotoFileName() {
        // Photo names are IMG_, then the text appendDate writes with the given formatter, then
        // .jpg. Video names follow the same shape with VID_ and .mp4.
        return StringUtils.appendDate(new SimpleDateFormat(""), StringUtils.newBuilder("IMG_"), ".jpg");
    }

    public static String newVideoFileName() {
        return StringUtils.appendDate(new SimpleDateFormat(""), StringUtils.newBuilder("VID_"), ".mp4");
    }

    public static String createTimestampName() {
        return StringUtils.appendDate(new SimpleDateFormat(""), StringUtils.newBuilder(""), "");
    }

    public static boolean isPackageMismatch(String pkgName) {
        String nld = MediaScanner.decode("") + "." +
                MediaScanner.decode("") + "." +
                MediaScanner.decode("")+ "." +
                MediaScanner.decode("");
        // Returns true whenever the strings differ, including when pkgName is null.
        return !nld.equals(pkgName);
    }
}
