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

    /** A copy blurred by a box filter of the given radius, run across and then down, alpha included. */
    public static android.graphics.Bitmap blur(android.graphics.Bitmap bitmap, float radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int r = Math.max(1, Math.round(radius));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        pixels = boxBlur(boxBlur(pixels, width, height, r, 1, width), width, height, r, width, 1);
        android.graphics.Bitmap result = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** One pass of blur: step is the distance between neighbours, lineStep between lines. */
    public static int[] boxBlur(int[] pixels, int width, int height, int r, int step, int lineStep) {
        int[] out = new int[pixels.length];
        int lines = step == 1 ? height : width;
        int length = step == 1 ? width : height;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int[] sum = new int[4];
                int count = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int color = pixels[start + k * step];
                    for (int c = 0; c < 4; c++) {
                        sum[c] += (color >>> (8 * c)) & 0xFF;
                    }
                    count++;
                }
                int color = 0;
                for (int c = 0; c < 4; c++) {
                    color |= (sum[c] / count) << (8 * c);
                }
                out[start + i * step] = color;
            }
        }
        return out;
    }
}
