package lib.support.media.file.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.helper.AppUtils;
import app.promo.ui.MediaScanner;

/** The media file helpers of AppUtils and MediaScanner, under the names that the CameraX screen calls. */
public class MediaFileUtils extends AppUtils {
    public static boolean isImage(String path) {
        return isImagePath(path);
    }

    public static Bitmap decodeBitmap(Context context, String path, BitmapFactory.Options options) {
        return MediaScanner.decodeBitmapWithOptions(context, path, options);
    }
}
