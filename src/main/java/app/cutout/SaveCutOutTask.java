/*
 * Crops a bitmap on a background thread to the rectangle held in the static BitmapUtils.cropRect,
 * then stores the result in one of two places depending on the "is_enter_from_sticker" preference.
 * When the preference is set, the result goes to a public DCIM subfolder chosen from the package
 * name. Otherwise it goes to a private temp PNG. The AsyncTask steps run in order: onPreExecute
 * shows the activity's progress view, doInBackground crops and saves, and onPostExecute hides the
 * progress view and then either finishes the activity or shows an error toast. The activity is
 * reached only through a WeakReference, and every UI step sits in a catch-all, so a collected
 * activity makes those steps silently do nothing.
 */
package app.cutout;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.cutout.CutOutEditActivity;

import app.camera.listeners.BitmapUtils;
import app.promo.ui.MediaScanner;
import app.promo.widget.ToastUtils;
import app.promo.ui.ImageUtils;
import app.res.StringRes;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveCutOutTask extends AsyncTask<Bitmap, Void, Bitmap> {
    /**
     * Weak so a running task does not keep the activity alive; each get() may return null, and the
     * resulting NullPointerException is absorbed by the surrounding catch blocks.
     */
    public final WeakReference<CutOutEditActivity> activityRef;
    /**
     * Set to the cropped bitmap in both branches of doInBackground; the gallery save calls read it
     * from here rather than from the local variable.
     */
    public Bitmap resultBitmap;
    /**
     * Static, so every task instance writes the same field and the last computed path outlives the
     * task; it is left unchanged when none of the folder checks below matches.
     */
    public static String savedPath;
    /**
     * Names have one-second resolution, so two saves to the same folder within a second produce
     * the same name, and saveBitmap deletes the earlier file before writing.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    public SaveCutOutTask(CutOutEditActivity activity) {
        activityRef = new WeakReference<>(activity);
    }


    @Override
    public void onPreExecute() {
        super.onPreExecute();
        try {
            // onPreExecute runs on the UI thread before doInBackground starts, so the spinner is
            // visible for the whole crop and save.
            activityRef.get().progressView.setVisibility(View.VISIBLE);
            activityRef.get().progressView.show();
        } catch (Exception e) {}
    }

    @Override
    public Bitmap doInBackground(Bitmap... bitmaps) {
        Bitmap bitmap;
        try {
            // A missing input bitmap yields null, which onPostExecute turns into the error toast.
            if (bitmaps[0] == null) return null;
            // The crop rectangle is float-valued and must be set before the task runs; Math.round
            // maps it to pixels, e.g. left 10.6 becomes 11 and a width of 99.5 becomes 100.
            bitmap = BitmapUtils.cropBitmap(bitmaps[0], Math.round(BitmapUtils.cropRect.left), Math.round(BitmapUtils.cropRect.top), Math.round(BitmapUtils.cropRect.width()), Math.round(BitmapUtils.cropRect.height()));
            if (PreferenceManager.getDefaultSharedPreferences(activityRef.get()).getBoolean("is_enter_from_sticker", false)) {
                resultBitmap = bitmap;
                // The checks run in fixed order and the first match wins, so an empty manufacturer
                // always selects DCIM/Camera even if a later package check would also be true.
                if (ImageUtils.isManufacturerEmpty()) {
                    savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_"
                            + dateFormat.format(new Date()) + ".png").getPath();
                } else if (MediaScanner.isOneS24Camera(activityRef.get().getPackageName())) {
                    savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s24 camera" + File.separator + "IMG_"
                            + dateFormat.format(new Date()) + ".png").getPath();
                } else if (MediaScanner.isOs16Camera(activityRef.get().getPackageName())) {
                    savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os16 camera" + File.separator + "IMG_"
                            + dateFormat.format(new Date()) + ".png").getPath();
                } else if (MediaScanner.isCoolMi(activityRef.get().getPackageName())) {
                    savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "cool mi camera" + File.separator + "IMG_"
                            + dateFormat.format(new Date()) + ".png").getPath();
                } else if (MediaScanner.isOneS10Camera(activityRef.get().getPackageName())) {
                    savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s10 camera" + File.separator + "IMG_"
                            + dateFormat.format(new Date()) + ".png").getPath();
                } else if (MediaScanner.isS24Camera(activityRef.get().getPackageName())) {
                    savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s24 camera" + File.separator + "IMG_"
                            + dateFormat.format(new Date()) + ".png").getPath();
                } else if (MediaScanner.isSCamera2(activityRef.get().getPackageName())) {
                    savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s camera 2" + File.separator + "IMG_"
                            + dateFormat.format(new Date()) + ".png").getPath();
                } else if (MediaScanner.isMix(activityRef.get().getPackageName())) {
                    savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "mix camera" + File.separator + "IMG_"
                            + dateFormat.format(new Date()) + ".png").getPath();
                } else if (MediaScanner.isOneHwCamera(activityRef.get().getPackageName())) {
                    savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one hw camera" + File.separator + "IMG_"
                            + dateFormat.format(new Date()) + ".png").getPath();
                } else if (MediaScanner.isPhotoEditor(activityRef.get().getPackageName())) {
                    savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "photo editor" + File.separator + "IMG_"
                            + dateFormat.format(new Date()) + ".png").getPath();
                } else if (MediaScanner.isOs14(activityRef.get().getPackageName())) {
                    savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os14 camera" + File.separator + "IMG_"
                            + dateFormat.format(new Date()) + ".png").getPath();
                }
                // From Android Q on, the file is handed to MediaScanner.savePngToGallery with a
                // bare file name and folder, and savedPath is only recomputed as a record of where
                // it lands. Older versions instead write directly to savedPath through saveBitmap.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    if (ImageUtils.isManufacturerEmpty()) {
                        // The name is formatted separately from the path on the next line, each
                        // with its own new Date().
                        String fileName = "IMG_" + dateFormat.format(new Date()) + ".png";
                        savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                        MediaScanner.savePngToGallery(activityRef.get(), resultBitmap, fileName, "Camera");
                    } else {
                        // Stays null when no package check matches, and is passed to
                        // savePngToGallery as null in that case.
                        String folderName = null;
                        String fileName = "IMG_" + dateFormat.format(new Date()) + ".png";
                        if (MediaScanner.isOneS24Camera(activityRef.get().getPackageName())) {
                            folderName = "one s24 camera";
                            savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + folderName + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isOs16Camera(activityRef.get().getPackageName())) {
                            folderName = "os16 camera";
                            savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + folderName + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isCoolMi(activityRef.get().getPackageName())) {
                            folderName = "cool mi camera";
                            savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + folderName + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isOneS10Camera(activityRef.get().getPackageName())) {
                            folderName = "one s10 camera";
                            savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + folderName + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isS24Camera(activityRef.get().getPackageName())) {
                            folderName = "s24 camera";
                            savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + folderName + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isSCamera2(activityRef.get().getPackageName())) {
                            folderName = "s camera 2";
                            savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + folderName + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isMix(activityRef.get().getPackageName())) {
                            folderName = "mix camera";
                            savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + folderName + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isOneHwCamera(activityRef.get().getPackageName())) {
                            folderName = "one hw camera";
                            savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + folderName + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isPhotoEditor(activityRef.get().getPackageName())) {
                            folderName = "photo editor";
                            savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + folderName + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isOs14(activityRef.get().getPackageName())) {
                            folderName = "os14 camera";
                            savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + folderName + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                        }
                        // The result of this call is not checked, so this branch returns the
                        // cropped bitmap whatever the gallery write does.
                        MediaScanner.savePngToGallery(activityRef.get(), resultBitmap, fileName, folderName);
                    }
                } else {
                    // A failed direct write returns null, which ends in the error toast instead of
                    // closing the screen.
                    if (!saveBitmap(resultBitmap, savedPath)) return null;
                }
            } else {
                // Outside the sticker flow the crop goes to a fixed name in the app's external
                // files directory, so each run replaces the previous temp file.
                resultBitmap = bitmap;
                // getExternalFilesDir(null) can return null when external storage is unavailable;
                // the resulting exception is caught below and returns null.
                if (!saveBitmap(bitmap, activityRef.get().getExternalFilesDir(null).getAbsolutePath() + File.separator + "cutout_temp.png")) return null;
            }
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e2) {
            return null;
        }

        // A failed saveBitmap returns null above, so a non-null result means the crop and any
        // direct write succeeded.
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG to path and reports success. It returns false when the bitmap is
     * null or recycled, or when an exception is thrown while opening, writing or closing the file.
     */
    public boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || bitmap.isRecycled()) return false;
        // Built outside the try, so a null path throws here and is caught by the caller's catch
        // rather than turned into false.
        File deleteFile = new File(path);
        // Any existing file at the same path is removed first, so a same-second name collision
        // replaces the older image.
        if (deleteFile.exists()) deleteFile.delete();
        try {
            // Creates the DCIM subfolder on first use; mkdirs simply returns false when it already
            // exists.
            deleteFile.getParentFile().mkdirs();
            FileOutputStream outputStream = new FileOutputStream(deleteFile);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // Runs on the UI thread with doInBackground's return value; null means cropping or saving
        // failed.
        super.onPostExecute(bitmap);
        try {
            // The progress view is hidden in both outcomes, before the branch on success or
            // failure.
            activityRef.get().progressView.setVisibility(View.GONE);
            activityRef.get().progressView.hide();
            if (bitmap != null) {
                // On success the screen closes with no enter animation and the activity_out exit
                // animation; overridePendingTransition must follow finish to apply to this close.
                activityRef.get().finish();
                activityRef.get().overridePendingTransition(0, AnimatorResources.activity_out);
            } else {
                // On failure the activity stays open so the user can retry.
                ToastUtils.makeText(activityRef.get(), StringRes.error, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {}
    }
}
