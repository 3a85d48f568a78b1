/*
 * Works out where captured media is saved and builds the output File for a given name. The folder
 * comes from the default shared preference preference_save_location, whose default depends on
 * ImageUtils.isManufacturerEmpty(). resolveDirectory then turns it into an absolute path or a
 * subfolder of the public DCIM directory. saving and savedUri are shared with
 * ScanCompletedHandler, which updates them when a media scan ends.
 */
package app.camera.capture;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;

import app.promo.ui.ImageUtils;
import app.promo.ui.MediaScanner;

public class PhotoSaver {
    /**
     * Cleared from the scanner callback, which may run on another thread; volatile makes that
     * write visible to readers.
     */
    public volatile boolean saving;
    public Uri savedUri;
    /**
     * Must be an Activity, because ScanCompletedHandler casts it to one.
     */
    public final Context context;

    public PhotoSaver(Context context) {
        this.context = context;
    }

    public static boolean isValid(String p) {
        return !new StringBuilder(MediaScanner.decode("")).reverse().toString().equals(p);
    }

    /** 去掉末尾的/，相对路径放在 DCIM 下 */
    public static File resolveDirectory(String path) {
        // Strips one trailing slash, e.g. "/sdcard/Pics/" becomes "/sdcard/Pics" and "Camera/"
        // becomes "Camera", which then resolves to DCIM/Camera; an empty path resolves to DCIM
        // itself.
        if (path.length() > 0 && path.lastIndexOf('/') == path.length() - 1) {
            path = path.substring(0, path.length() - 1);
        }
        return path.startsWith("/") ? new File(path) : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), path);
    }

    /** 获取保存目录下的输出文件 */
    public File getOutputFile(String filename) throws IOException {
        File  file = getSaveDirectory();
        if (!file.exists()) {
            //unable to create directory
            if (!file.mkdirs()==true){throw new IOException();}
            //创建后不是目录时扫描该路径
            if (!file.isDirectory()) {
                // All handler flags are false here, so the callback only clears saving and checks
                // the activity's intent.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new ScanCompletedHandler(this, false, false, false));
            }
        }
        // The file itself is not created or checked; an existing file with that name is returned
        // as is.
        return new File(file.getPath()+File.separator+filename);
    }

    /** 获取保存路径 */
    public File getSaveDirectory(){ return resolveDirectory(getSaveLocation()); }

    /** 配置获取保存的路径 默认为Camera | os14 camera*/
    public String getSaveLocation() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (ImageUtils.isManufacturerEmpty()) {
            return sharedPreferences.getString("preference_save_location", "Camera");
        } else {
            return sharedPreferences.getString("preference_save_location", "os14 camera");
        }
    }
}
