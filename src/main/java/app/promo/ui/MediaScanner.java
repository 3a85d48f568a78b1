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

    public static void setStatusBarColor(android.app.Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** Lets the screen draw behind the system bars' backgrounds, in the colours it sets. */
    public static void setupWindow(android.app.Activity activity) {
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /** The sizes that the save dialog offers for a photo: the original, three quarters and half. */
    public static java.util.ArrayList<app.common.base.save.SaveOption2> buildSaveSizes(android.content.res.Resources resources, int width, int height) {
        java.util.ArrayList<app.common.base.save.SaveOption2> sizes = new java.util.ArrayList<>();
        sizes.add(new app.common.base.save.SaveOption2("Original", width, height));
        sizes.add(new app.common.base.save.SaveOption2("High", width * 3 / 4, height * 3 / 4));
        sizes.add(new app.common.base.save.SaveOption2("Medium", width / 2, height / 2));
        return sizes;
    }

    public static String getQualityName(app.common.base.save.SaveOption option) {
        return option.size.name;
    }

    public static boolean savePngToGallery(Context context, android.graphics.Bitmap bitmap, String name, String folder) {
        return saveToGallery(context, bitmap, name, folder, android.graphics.Bitmap.CompressFormat.PNG);
    }

    public static boolean saveJpgToGallery(Context context, android.graphics.Bitmap bitmap, String name, String folder) {
        return saveToGallery(context, bitmap, name, folder, android.graphics.Bitmap.CompressFormat.JPEG);
    }

    /** Writes the photo as name into DCIM/folder (DCIM/Camera without a folder) and adds it to the gallery. */
    public static boolean saveToGallery(Context context, android.graphics.Bitmap bitmap, String name, String folder, android.graphics.Bitmap.CompressFormat format) {
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM + java.io.File.separator + (folder == null ? "Camera" : folder));
        java.io.File file = new java.io.File(dir, name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            if (!bitmap.compress(format, 100, out)) {
                return false;
            }
        } catch (java.io.IOException e) {
            return false;
        }
        scanFile(context, file.getPath());
        return true;
    }

    public static void scanFile(Context context, String path) {
        new MediaScanner(context, path);
    }
}
