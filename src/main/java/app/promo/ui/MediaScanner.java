package app.promo.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.helper.AppUtils;
import app.util.FileUtils;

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

    /** Asks the media scanner to add one file to the gallery; a null path is skipped. */
    public static void scanFile(Context context, String path) {
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }

    /**
     * Copies a file into the gallery through MediaStore (Android 10+), as DCIM/folder/fileName:
     * a video for .mp4, else an image, with the MIME type taken from the file name.
     */
    public static void saveToGallery(Context context, String sourcePath, String fileName, String folder) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            mimeType = "mp4".equals(extension) ? "video/mp4" : "image/jpeg";
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + folder);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(mimeType.startsWith("video/")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (InputStream in = new FileInputStream(sourcePath);
             OutputStream out = resolver.openOutputStream(uri)) {
            FileUtils.copy(in, out);
        } catch (Exception e) {
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** Copies a media file of the shared storage, read through its content Uri, to a file. */
    public static void copyMedia(Context context, String mediaPath, String targetPath) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(AppUtils.getContentUri(context, mediaPath));
             OutputStream out = new FileOutputStream(targetPath)) {
            FileUtils.copy(in, out);
        }
    }
}
