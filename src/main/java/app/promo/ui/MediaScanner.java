package app.promo.ui;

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

    /** Whether the app runs as the poster maker variant, told by its package name. */
    public static boolean isPosterPackage(String packageName) {
        return packageName != null && packageName.contains("poster");
    }

    /** Whether the app runs as the art camera variant, told by its package name. */
    public static boolean isArtCamPackage(String packageName) {
        return packageName != null && packageName.contains("artcam");
    }

    /** Whether the app runs as the background cut-out variant, told by its package name. */
    public static boolean isCutBgPackage(String packageName) {
        return packageName != null && packageName.contains("cutbg");
    }

    /** Whether the app runs as the cuji camera variant, told by its package name. */
    public static boolean isCujiPackage(String packageName) {
        return packageName != null && packageName.contains("cuji");
    }

    public static void setStatusBarColor(android.app.Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
