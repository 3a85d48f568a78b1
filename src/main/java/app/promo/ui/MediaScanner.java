package app.promo.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import app.common.base.save.SaveOption;
import app.common.base.save.SaveOption2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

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

    /** Flavour checks: the flavours of this app that are not this build (camera.os.cam.editor). */
    public static boolean isArtPackage(String packageName) {
        return false;
    }

    public static boolean isPosterPackage(String packageName) {
        return false;
    }

    public static boolean isJigsawPackage(String packageName) {
        return false;
    }

    public static boolean isSystemPickerPackage(String packageName) {
        return false;
    }

    public static boolean isPhotoEditor(String packageName) {
        return false;
    }

    public static boolean isOneS24Camera(String packageName) {
        return false;
    }

    public static boolean isOs16Camera(String packageName) {
        return false;
    }

    public static boolean isCoolMiCamera(String packageName) {
        return false;
    }

    public static boolean isOneS10Camera(String packageName) {
        return false;
    }

    public static boolean isS24Camera(String packageName) {
        return false;
    }

    public static boolean isSCamera2(String packageName) {
        return false;
    }

    public static boolean isMixCamera(String packageName) {
        return false;
    }

    public static boolean isOneHwCamera(String packageName) {
        return false;
    }

    public static boolean isS9Camera(String packageName) {
        return false;
    }

    /** This build saves into DCIM/os14 camera, the folder its camera saves to by default. */
    public static boolean isOs14Camera(String packageName) {
        return "camera.os.cam.editor".equals(packageName);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** The content Uri of a picture in the media store, or a file Uri when it is not there. */
    public static Uri getUriFromPath(Context context, String path) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getLong(0)));
            }
        } catch (Exception e) {
        }
        return Uri.fromFile(new File(path));
    }

    /** The file path of a picked picture's Uri, or null. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /** Sizes to save a w x h picture at: the original, and 1080 and 720 wide when it is wider. */
    public static ArrayList<SaveOption2> getSaveOptions(Resources resources, int width, int height) {
        ArrayList<SaveOption2> options = new ArrayList<>();
        options.add(new SaveOption2("Original", width, height));
        if (width > 1080) {
            options.add(new SaveOption2("Middle", 1080, Math.round(height * 1080f / width)));
        }
        if (width > 720) {
            options.add(new SaveOption2("Normal", 720, Math.round(height * 720f / width)));
        }
        return options;
    }

    /** As getSaveOptions for the picture's full size; its original is 0 x 0, the size measured at load. */
    public static ArrayList<SaveOption2> getTransparentSaveOptions(Context context, Resources resources, String path, int width, int height) {
        ArrayList<SaveOption2> options = getSaveOptions(resources, width, height);
        options.set(0, new SaveOption2("Original", 0, 0));
        return options;
    }

    public static String getQualityName(SaveOption option) {
        return option.getSizeOption().getQuality();
    }

    public static void scrollToPosition(RecyclerView list, int position) {
        list.smoothScrollToPosition(position);
    }

    public static Boolean savePngToGallery(Context context, Bitmap bitmap, String fileName, String folderName) {
        return saveToGallery(context, bitmap, fileName, folderName, Bitmap.CompressFormat.PNG, "image/png");
    }

    public static Boolean saveJpegToGallery(Context context, Bitmap bitmap, String fileName, String folderName) {
        return saveToGallery(context, bitmap, fileName, folderName, Bitmap.CompressFormat.JPEG, "image/jpeg");
    }

    /** Writes the picture into the media store under DCIM/folderName (DCIM itself when null). */
    public static Boolean saveToGallery(Context context, Bitmap bitmap, String fileName, String folderName,
                                        Bitmap.CompressFormat format, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + (folderName == null ? "" : File.separator + folderName));
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return Boolean.FALSE;
        }
        try (OutputStream stream = context.getContentResolver().openOutputStream(uri)) {
            return bitmap.compress(format, 100, stream);
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    /** Writes the picture to the cache and offers it to other apps. */
    public static void shareBitmap(Activity activity, Bitmap bitmap) {
        try {
            File file = new File(activity.getCacheDir(), "share.jpg");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
        }
    }
}
