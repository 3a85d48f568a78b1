package app.camera.listeners;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.ads.core.util.AdUtils;

/** Shared helpers of the app. */
public class BitmapUtils {
    /**
     * Where the app config is fetched from. The system property "camera.config.url" points it at
     * another server, such as one on this machine.
     */
    public static String getConfigUrl() {
        return System.getProperty("camera.config.url", "https://config.example/camera_config.txt");
    }

    /** Sets up what the splash would have, when it is turned off. */
    public static void initWithoutSplash(Context context) {
        AdUtils.init(context);
    }

    /** Writes a bitmap to a file in the given format at full quality, making its folder. */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
