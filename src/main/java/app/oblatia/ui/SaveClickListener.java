/*
 * Starts saving the edited photo. It takes the rendered bitmap from the photo view, builds an
 * output path under the public DCIM folder, then either saves at once or opens the save dialog.
 * The path is DCIM/<folder>/IMG_<formatted time>.jpg, where the folder comes from the first
 * matching check in the chain, and is Camera when the manufacturer check succeeds first. Any
 * exception shows a short error toast instead.
 */
package app.oblatia.ui;

import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.bramerel.oblatia.AdjustLegActivity;

import java.io.File;
import java.util.Date;

import app.promo.ui.ImageUtils;
import app.promo.widget.ToastUtils;
import app.promo.ui.MediaScanner;
import app.res.StringRes;

public class SaveClickListener implements View.OnClickListener {

    public final AdjustLegActivity activity;

    public SaveClickListener(AdjustLegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.bitmap = activity.photoView.getSaveBitmap();
            // The branches are tested top to bottom, and only the first match sets outputPath. If
            // none match, outputPath keeps whatever value it held before this click.
            if (ImageUtils.isManufacturerEmpty()) {
                // getExternalStoragePublicDirectory is given the whole relative path, so the
                // result names the file itself, such as DCIM/mix camera/IMG_<time>.jpg under the
                // external storage root. Folder names keep their spaces.
                activity.outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + activity.dateFormat.format(new Date()) + ".jpg").getPath();
            } else if (MediaScanner.isOneS24Camera(activity.getPackageName())) {
                activity.outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s24 camera" + File.separator + "IMG_" + activity.dateFormat.format(new Date()) + ".jpg").getPath();
            } else if (MediaScanner.isOs16Camera(activity.getPackageName())) {
                activity.outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os16 camera" + File.separator + "IMG_" + activity.dateFormat.format(new Date()) + ".jpg").getPath();
            } else if (MediaScanner.isCoolMiCamera(activity.getPackageName())) {
                activity.outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "cool mi camera" + File.separator + "IMG_" + activity.dateFormat.format(new Date()) + ".jpg").getPath();
            } else if (MediaScanner.isOneS10Camera(activity.getPackageName())) {
                activity.outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s10 camera" + File.separator + "IMG_" + activity.dateFormat.format(new Date()) + ".jpg").getPath();
            } else if (MediaScanner.isS24Camera(activity.getPackageName())) {
                activity.outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s24 camera" + File.separator + "IMG_" + activity.dateFormat.format(new Date()) + ".jpg").getPath();
            } else if (MediaScanner.isSCamera2(activity.getPackageName())) {
                activity.outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s camera 2" + File.separator + "IMG_" + activity.dateFormat.format(new Date()) + ".jpg").getPath();
            } else if (MediaScanner.isMixCamera(activity.getPackageName())) {
                activity.outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "mix camera" + File.separator + "IMG_" + activity.dateFormat.format(new Date()) + ".jpg").getPath();
            } else if (MediaScanner.isOneHwCamera(activity.getPackageName())) {
                activity.outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one hw camera" + File.separator + "IMG_" + activity.dateFormat.format(new Date()) + ".jpg").getPath();
            } else if (MediaScanner.isPhotoEditor(activity.getPackageName())) {
                activity.outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "photo editor" + File.separator + "IMG_" + activity.dateFormat.format(new Date()) + ".jpg").getPath();
            } else if (MediaScanner.isOs14Camera(activity.getPackageName())) {
                activity.outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os14 camera" + File.separator + "IMG_" + activity.dateFormat.format(new Date()) + ".jpg").getPath();
            }
            // A null bitmap skips both save routes without any message, while the outputPath set
            // above is still left on the activity.
            if (activity.bitmap != null) {
                // The oblatia_save_dialog_need_show preference defaults to true, so the dialog
                // appears until something stores false. Only then does autoSave run without
                // asking.
                if (!PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getBoolean("oblatia_save_dialog_need_show", true)) {
                     AdjustLegActivity.autoSave(activity);
                } else {
                    activity.showSaveDialog();
                }
            }
        } catch (Exception e) {
            // The toast covers failures anywhere above, including getSaveBitmap and the path
            // building, using StringRes.error as its text resource.
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
        }
    }
}
