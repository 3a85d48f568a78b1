package app.promo.ui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.helper.AppUtils;
import app.common.base.save.SaveSize;
import app.common.base.save.SaveOption;
import java.util.ArrayList;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.io.File;
import android.os.Environment;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.content.res.Resources;
import android.content.Intent;
import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public String filePath;
    public MediaScannerConnection connection;

    public MediaScanner(Context context, String filePath) {
        this.filePath = filePath;
        connection = new MediaScannerConnection(context, this);
        if (connection != null) connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        if (connection != null) {
            try {
                connection.scanFile(filePath, null);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (connection != null) connection.disconnect();
    }

    /** The sources hold no hidden strings to decode: the text is handed back as it is. */
    public static String decode(String text) {
        return text;
    }

    /*
     * The app's flavours, told apart by package name or by the application. This build is the
     * camera.os.cam.editor flavour, as in AppUtils: none of them holds here.
     */
    public static boolean isPhotoEditor(Object app) { return false; }
    public static boolean isPhotoEditorApp(Object app) { return false; }
    public static boolean isPhotoEditorPackage(Object app) { return false; }
    public static boolean isCoolS20(Object app) { return false; }
    public static boolean isCoolS20App(Object app) { return false; }
    public static boolean isCoolS20Package(Object app) { return false; }
    public static boolean isCoolMi(Object app) { return false; }
    public static boolean isCoolMiApp(Object app) { return false; }
    public static boolean isCoolMiPackage(Object app) { return false; }
    public static boolean isS2(Object app) { return false; }
    public static boolean isS2App(Object app) { return false; }
    public static boolean isS2Package(Object app) { return false; }
    public static boolean isMix(Object app) { return false; }
    public static boolean isMixApp(Object app) { return false; }
    public static boolean isMixPackage(Object app) { return false; }
    public static boolean isS10(Object app) { return false; }
    public static boolean isS10App(Object app) { return false; }
    public static boolean isS10Package(Object app) { return false; }
    public static boolean isS20(Object app) { return false; }
    public static boolean isS20App(Object app) { return false; }
    public static boolean isOs13(Object app) { return false; }
    public static boolean isOs13App(Object app) { return false; }
    public static boolean isOs14(Object app) { return false; }
    public static boolean isOs14App(Object app) { return false; }
    public static boolean isOs14Package(Object app) { return false; }
    public static boolean isOs16Package(Object app) { return false; }
    public static boolean isOneS24Package(Object app) { return false; }
    public static boolean isOneS10Package(Object app) { return false; }
    public static boolean isS24Package(Object app) { return false; }
    public static boolean isOneHwPackage(Object app) { return false; }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** The editing screens' window: black navigation bar under the black status bar. */
    public static void applyWindowStyle(Activity activity) {
        activity.getWindow().setNavigationBarColor(0xFF000000);
    }

    /** Decodes a picture by its path, through the content resolver where the file can't be read directly. */
    public static Bitmap decodeBitmapWithOptions(Context context, String path, BitmapFactory.Options options) {
        try (InputStream in = new File(path).canRead() ? new FileInputStream(path)
                : context.getContentResolver().openInputStream(AppUtils.getContentUri(context, path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap decodeBitmapFull(Context context, String path) {
        return decodeBitmapWithOptions(context, path, null);
    }

    /** Writes a PNG into DCIM/folder of the gallery and scans it in. */
    public static Boolean saveAsPng(Context context, Bitmap bitmap, String name, String folder) {
        return saveToGallery(context, bitmap, name, folder, Bitmap.CompressFormat.PNG);
    }

    /** Writes a JPEG into DCIM/folder of the gallery and scans it in. */
    public static Boolean saveAsJpg(Context context, Bitmap bitmap, String name, String folder) {
        return saveToGallery(context, bitmap, name, folder, Bitmap.CompressFormat.JPEG);
    }

    public static Boolean saveToGallery(Context context, Bitmap bitmap, String name, String folder, Bitmap.CompressFormat format) {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + (folder == null ? "" : folder) + File.separator + name);
        // The callers name the file through getExternalStoragePublicDirectory, which may leave an
        // empty folder under the file's name.
        file.delete();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 100, out)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        new MediaScanner(context, file.getPath());
        return true;
    }

    /** The sizes the save dialog offers: the picture's own, then three quarters and a half of it. */
    public static ArrayList<SaveSize> buildSaveOptions(Resources resources, int width, int height) {
        ArrayList<SaveSize> sizes = new ArrayList<>();
        sizes.add(new SaveSize("Original", width, height));
        sizes.add(new SaveSize("Large", width * 3 / 4, height * 3 / 4));
        sizes.add(new SaveSize("Medium", width / 2, height / 2));
        return sizes;
    }

    /** The name of the chosen size, as the save dialog takes it back. */
    public static String getQuality(SaveOption option) {
        return option.size.name;
    }

    /** Ads serve nothing in this build: no ad layout to refresh. */
    public static void refreshAdLayout() {
    }

    /** Ads serve nothing in this build: no ad to release. */
    public static void releaseAds() {
    }

    /** Shares a picture through the system's share sheet. */
    public static void shareImage(Activity activity, Bitmap bitmap) {
        File file = new File(activity.getExternalCacheDir(), "share.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(file));
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static boolean isOs14CameraApp(Object app) { return false; }
    public static boolean isOs16CameraApp(Object app) { return false; }
    public static boolean isS24CameraApp(Object app) { return false; }
    public static boolean isCoolMiCameraApp(Object app) { return false; }
    public static boolean isSCamera2App(Object app) { return false; }
    public static boolean isMixCameraApp(Object app) { return false; }
    public static boolean isOneS10CameraApp(Object app) { return false; }
    public static boolean isOneS24CameraApp(Object app) { return false; }
    public static boolean isOneHwCameraApp(Object app) { return false; }
    public static boolean isS9CameraApp(Object app) { return false; }

    /** A prime item was chosen without prime: the upgrade screen is asked for (feature tells which). */
    public static void showPrimeDialog(Activity activity, int feature) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("show_prime_view"));
    }

    /** A save that needs an unlock: with no ads to watch, the upgrade screen is asked for. */
    public static void showUnlockDialog(Activity activity, Bitmap bitmap) {
        showPrimeDialog(activity, 0);
    }
}
