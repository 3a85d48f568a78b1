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
import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.View;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import app.promo.ui.MediaScanner;
import android.graphics.BitmapFactory;
import com.camera.function.main.ui.CoolCameraApplication;
import android.app.Application;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.FileCallback;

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

    /** Writes the bitmap to path in the given format (none: JPEG); false if it could not be written. */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format != null ? format : Bitmap.CompressFormat.JPEG, 100, out);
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

    /** Set while a blur runs; blur clears it when it is done. */
    public static volatile boolean blurBusy;

    /**
     * A box blur of the given radius, run three times (close to a Gaussian). The result is a new
     * bitmap unless canReuseInBitmap is set, then the source's pixels are replaced.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        try {
            Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
            if (radius < 1) {
                return bitmap;
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            int[] buffer = new int[w * h];
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, buffer, w, h, radius, 1, w);
                boxBlur(buffer, pixels, h, w, radius, w, 1);
            }
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } finally {
            blurBusy = false;
        }
    }

    /** Averages each line of length len (lines apart by lineStep, pixels by step) over 2r+1 pixels. */
    public static void boxBlur(int[] in, int[] out, int lines, int len, int r, int lineStep, int step) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[start + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[start + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    /** What the view shows, drawn into a new bitmap of its size. */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap cropBitmap(Bitmap source, int x, int y, int width, int height) {
        return cropBitmap(source, x, y, width, height, false);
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

    public static void copyFile(String from, String to) throws IOException {
        new File(to).getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    /** A copy blurred by one box filter pass of the given radius, down and then across, alpha included. */
    public static Bitmap blur(Bitmap bitmap, float radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int r = Math.max(1, Math.round(radius));
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, buffer, width, height, r, 1, width);
        boxBlur(buffer, pixels, height, width, r, width, 1);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    public static Application getApp() {
        return CoolCameraApplication.instance;
    }

    /** What a laid-out view shows, as a bitmap. */
    public static Bitmap captureLayout(View view) {
        return captureView(view);
    }

    /** Decodes a picture at the largest power-of-two reduction that keeps it at least the given size. */
    public static Bitmap decodeSampledBitmap(Context context, String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        MediaScanner.decodeBitmapWithOptions(context, path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return MediaScanner.decodeBitmapWithOptions(context, path, options);
    }

    /** The bitmap scaled down to fit inside width by height, keeping its aspect ratio; a smaller one as it is. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static boolean savePng(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG);
    }

    public static boolean saveJpg(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG);
    }

    /** The collage layout of the theme for pieceCount photos: six line themes for two photos, grid themes else. */
    /** A size in dp, in pixels of the context's screen. */
    public static float toPixels(android.content.Context context, float dp) {
        return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static app.puzzle.layout.PuzzleLayout createPuzzleLayout(int pieceCount, int type) {
        return pieceCount == 2 ? new app.puzzle.layout.LineLayout(type) : new app.puzzle.layout.GridLayout(pieceCount, type);
    }

    /** The part of the photo that the cut-out editor keeps, in the photo's pixels. */
    public static android.graphics.RectF cropRect = new android.graphics.RectF();

    /** A direct float buffer holding the values, its position at offset, as GL's attribute calls read it. */
    public static java.nio.FloatBuffer createFloatBuffer(float[] values, int offset) {
        java.nio.FloatBuffer buffer = java.nio.ByteBuffer.allocateDirect(values.length * 4)
                .order(java.nio.ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(offset);
        return buffer;
    }

    /** Throws when the last GL call left an error. */
    public static void checkGlError() {
        int error = android.opengl.GLES20.glGetError();
        if (error != android.opengl.GLES20.GL_NO_ERROR) {
            throw new RuntimeException("GL error 0x" + Integer.toHexString(error));
        }
    }

    /** Compiles and links the two shaders; 0 when that fails. */
    public static int createProgram(String vertexShaderSource, String fragmentShaderSource) {
        return jp.co.cyberagent.android.gpuimage.util.OpenGlUtils.loadProgram(vertexShaderSource, fragmentShaderSource);
    }

    /** The text of a shader file in the app's assets. */
    public static String readShaderFromAssets(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A blurred copy of the bitmap, shrunk by scale first and then blurred over radius pixels. */
    public static Bitmap blurBitmap(Context context, Bitmap source, int radius, float scale) {
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        return blur(scaled, radius, scaled != source);
    }

    /** A picture in the app's assets; null when it is missing or can't be read. */
    public static Bitmap loadBitmapFromAssets(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The app's package name, which the camera's package checks compare. */
    public static String getPackageName() {
        return CoolCameraApplication.instance.getPackageName();
    }

    /** A camera setting's value as the pro mode label shows it, first letter in upper case: "auto" as "Auto". */
    public static String toDisplayText(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        return Character.toUpperCase(value.charAt(0)) + value.substring(1);
    }

    /** The poster flavour's check under the name the text styling buttons call. */
    public static boolean isPosterApp(String packageName) {
        return MediaScanner.isPoster(packageName);
    }

    /**
     * Downloads url into dir/fileName through the app's HTTP client, tagged with tag; the callback
     * hears the start, then the finish or the failure, on the main thread. downloadType names the
     * caller's list and changes nothing here.
     */
    public static void download(Context context, String url, String dir, String fileName, String tag,
                                final app.editor.lib.editimage.callbacks.font.FilterPanelCallback callback, int downloadType) {
        callback.onDownloadStart();
        OkGo.<File>get(url).tag(tag).execute(new FileCallback(dir, fileName) {
            @Override
            public void onSuccess(Response<java.io.File> response) {
                if (response.isSuccessful()) {
                    callback.onDownloadFinish();
                } else {
                    callback.onDownloadFailed();
                }
            }

            @Override
            public void onError(Response<java.io.File> response) {
                callback.onDownloadFailed();
            }
        });
    }

    /**
     * Downloads the zip at url into dir (as zipName), unpacks it there and deletes it; the callback
     * hears the start, then the success or the failure. The activity is the page's, which asked.
     */
    public static void downloadFilterZip(Context context, String url, final String dir, final String zipName, String tag,
                                         final editimage.callbacks.panel.FilterPanelCallback callback, android.app.Activity activity) {
        download(context, url, dir, zipName, tag, new app.editor.lib.editimage.callbacks.font.FilterPanelCallback() {
            @Override
            public void onDownloadStart() {
                callback.onStart();
            }

            @Override
            public void onDownloadFinish() {
                File zip = new File(dir, zipName);
                try {
                    unzip(zip.getPath(), dir);
                    zip.delete();
                    callback.onSuccess();
                } catch (IOException e) {
                    zip.delete();
                    callback.onFailure();
                }
            }

            @Override
            public void onDownloadFailed() {
                callback.onFailure();
            }
        }, 0);
    }
}
