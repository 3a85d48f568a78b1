package app.oblatia.ui;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The downloadable tattoo sets (constellation, gorgeous, abs): where each is kept and how it is
 * fetched. The download host is https://tattoo.example unless the system property
 * camera.download.host names another.
 */
public class TattooRes {
    /** Paths on the download host, in the order constellation, gorgeous, abs. */
    public static final String[] zipUrls = {"/tattoo/constellation.zip", "/tattoo/coloredtattoo.zip", "/tattoo/bodyabs.zip"};
    /** Preference keys that record each set as downloaded, in the same order. */
    public static final String[] zipKeys = {"tattoo_constellation_downloaded", "tattoo_gorgeous_downloaded", "tattoo_abs_downloaded"};

    /** Told how a download goes, on the main thread. */
    public interface Listener {
        void onStart();

        void onSuccess();

        void onError();
    }

    public static String getConstellationDir(Context context) {
        return new File(context.getFilesDir(), "tattoo/constellation").getAbsolutePath();
    }

    public static String getGorgeousDir(Context context) {
        return new File(context.getFilesDir(), "tattoo/gorgeous").getAbsolutePath();
    }

    public static String getAbsDir(Context context) {
        return new File(context.getFilesDir(), "tattoo/abs").getAbsolutePath();
    }

    /** The folder of a sticker set by the muscle list's type: 1 constellation, 2 gorgeous, 3 abs. */
    public static String getDir(Context context, int type) {
        return type == 1 ? getConstellationDir(context) : type == 2 ? getGorgeousDir(context) : getAbsDir(context);
    }

    public static boolean isConstellationDownloaded(Context context) {
        return isDownloaded(context, getConstellationDir(context), zipKeys[0]);
    }

    public static boolean isGorgeousDownloaded(Context context) {
        return isDownloaded(context, getGorgeousDir(context), zipKeys[1]);
    }

    public static boolean isAbsDownloaded(Context context) {
        return isDownloaded(context, getAbsDir(context), zipKeys[2]);
    }

    public static boolean isDownloaded(Context context, String dir, String key) {
        String[] files = new File(dir).list();
        return files != null && files.length > 0
                && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    /**
     * Fetches the zip at url from the download host into fileName beside dir, unpacks its files
     * into dir, records key and tells the listener on activity's main thread.
     */
    public static void download(final Context context, String url, final String dir, final String fileName,
                                final String key, final Listener listener, final Activity activity) {
        listener.onStart();
        String host = System.getProperty("camera.download.host", "https://tattoo.example");
        Request request = new Request.Builder().url(host + url).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(listener::onError);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response closing = response) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File zip = new File(new File(dir).getParentFile(), fileName);
                    zip.getParentFile().mkdirs();
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(zip)) {
                        copy(in, out);
                    }
                    unzip(zip, new File(dir));
                    zip.delete();
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, true).apply();
                    activity.runOnUiThread(listener::onSuccess);
                } catch (Exception e) {
                    activity.runOnUiThread(listener::onError);
                }
            }
        });
    }

    /** Unpacks the files of a zip, without its folders, into dir. */
    public static void unzip(File zip, File dir) throws IOException {
        dir.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    try (FileOutputStream out = new FileOutputStream(new File(dir, new File(entry.getName()).getName()))) {
                        copy(in, out);
                    }
                }
            }
        }
    }

    public static void copy(InputStream in, java.io.OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
