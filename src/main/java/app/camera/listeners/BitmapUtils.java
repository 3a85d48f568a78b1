package app.camera.listeners;

import android.content.Context;
import android.util.Log;

import app.ads.core.util.AdUtils;
import app.camera.capture.DisplayUtils;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;

import app.camera.main.feature.effect.engine.zip.util.ZipExtractor;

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

    public static int getScreenWidth() {
        return DisplayUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return DisplayUtils.getScreenHeight();
    }

    /** Records a user event; no analytics service is served, so it goes to the log. */
    public static void logEvent(Context context, String event) {
        Log.i("Event", event);
    }

    /** Writes the bitmap to path in the given format; false if it could not be written. */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Extracts the zip file at zipPath into the folder destDir, keeping its entries' folders. */
    public static void unzip(String zipPath, String destDir) throws IOException {
        Map<String, ArrayList<ZipExtractor.Entry>> entries;
        try (InputStream in = new FileInputStream(zipPath)) {
            entries = ZipExtractor.readEntries(in);
        }
        try (InputStream in = new FileInputStream(zipPath)) {
            ZipExtractor.extract(in, new File(destDir), entries);
        }
    }
}
