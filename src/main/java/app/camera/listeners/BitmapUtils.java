package app.camera.listeners;

import java.util.zip.ZipInputStream;
import java.util.zip.ZipEntry;
import java.io.InputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.io.File;
import com.camera.function.main.ui.CoolCameraApplication;
import android.view.View;
import android.graphics.Canvas;
import android.graphics.Bitmap;
import android.app.Application;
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

    public static Application getApp() {
        return CoolCameraApplication.instance;
    }

    /** Unpacks a zip into a folder. */
    public static void unzip(String zipPath, String targetDir) throws IOException {
        File root = new File(targetDir).getCanonicalFile();
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(root, entry.getName()).getCanonicalFile();
                if (!file.getPath().startsWith(root.getPath())) {
                    throw new IOException("Entry outside the target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = zip.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /** What a laid-out view shows, as a bitmap. */
    public static Bitmap captureLayout(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }
}
