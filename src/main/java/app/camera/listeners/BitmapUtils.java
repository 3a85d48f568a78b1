package app.camera.listeners;

import android.content.Context;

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

    /**
     * Cuts the given rectangle, kept inside the bitmap, out of a bitmap; with recycle the source
     * is recycled when the piece is a new bitmap.
     */
    public static android.graphics.Bitmap cropBitmap(android.graphics.Bitmap source, int x, int y, int width, int height, boolean recycle) {
        x = Math.max(0, Math.min(x, source.getWidth() - 1));
        y = Math.max(0, Math.min(y, source.getHeight() - 1));
        width = Math.max(1, Math.min(width, source.getWidth() - x));
        height = Math.max(1, Math.min(height, source.getHeight() - y));
        android.graphics.Bitmap piece = android.graphics.Bitmap.createBitmap(source, x, y, width, height);
        if (recycle && piece != source) {
            source.recycle();
        }
        return piece;
    }
}
