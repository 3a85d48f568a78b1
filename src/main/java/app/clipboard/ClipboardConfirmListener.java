/*
 * Handles the confirm click on the clipboard screen. The first step decides whether frame or
 * template mode stays on. If it does, the listener captures the workspace, crops it to the image
 * bounds and shares it without saving. Otherwise it writes cropRect, useOriginalSize and filePath
 * on the activity. It then saves, either straight away or through a dialog, as a preference
 * decides.
 */
package app.clipboard;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.bramerel.clipboard.ClipboardActivity;

import app.camera.listeners.BitmapUtils;
import app.promo.ui.ImageUtils;
import app.common.util.StringUtils;
import app.ui.common.util.DensityUtil;

import app.promo.ui.MediaScanner;
import app.promo.widget.ToastUtils;
import app.res.StringRes;

import java.io.File;

public class ClipboardConfirmListener implements View.OnClickListener {

    /**
     * All state this listener reads or changes lives on this activity, so the activity must
     * outlive the click.
     */
    public final ClipboardActivity activity;

    public ClipboardConfirmListener(ClipboardActivity activity) {
        this.activity = activity;
    }

    /**
     * 进行图片裁剪并保存
     */
    @Override
    public void onClick(View v) {

        // For the photo editor package, both modes are cleared only when one of the three flags is
        // true. watch_ad_success is then reset to false, so one success clears the modes for one
        // click only. For every other package both modes are always cleared, so the share branch
        // below is never taken.
        if (MediaScanner.isPhotoEditor(activity.getPackageName())) {
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_remove_ad", false)
                    || PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_prime_month", false)
                    || PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("watch_ad_success", false)) {
                activity.isFrameMode = false;
                activity.isTemplateMode = false;
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("watch_ad_success", false).apply();
            }
        } else {
            activity.isFrameMode = false;
            activity.isTemplateMode = false;
        }

        // This branch is reached only for the photo editor package when none of the three flags
        // was true and a mode was already set.
        if (activity.isFrameMode || activity.isTemplateMode) {
            activity.cropRect = activity.mainImage.getBitmapRect();
            if (activity.cropRect == null) {
                // When the image view reports no bitmap bounds, this falls back to the full screen
                // width and the screen height minus 155dp. For example, on a 1080x2340 screen
                // where dpToPx(155) returns 465, the rectangle is 0,0 to 1080,1875.
                activity.cropRect = new RectF(0, 0, BitmapUtils.getScreenWidth(), BitmapUtils.getScreenHeight() - DensityUtil.dpToPx(155.0F));
            }
            // Borders and icons are turned off before the capture so they do not show in the
            // shared bitmap.
            activity.stickerView.setShowBorder(false);
            activity.stickerView.setShowIcons(false);
            // The float edges are rounded one by one: a left of 10.4 and a width of 100.6 give a
            // crop starting at x 10 that is 101 pixels wide.
            Bitmap result = BitmapUtils.cropBitmap(BitmapUtils.captureView(activity.workspace), Math.round(activity.cropRect.left), Math.round(activity.cropRect.top), Math.round(activity.cropRect.width()), Math.round(activity.cropRect.height()), true);
            MediaScanner.shareBitmap(activity, result);
            // The early return skips choosing a file path and saving.
            return;
        }


        // useOriginalSize is true only when no bitmap bounds were available and the screen-sized
        // fallback rectangle was used.
        activity.cropRect = activity.mainImage.getBitmapRect();
        if (activity.cropRect == null) {
            activity.cropRect = new RectF(0, 0, BitmapUtils.getScreenWidth(), BitmapUtils.getScreenHeight() - DensityUtil.dpToPx(155.0F));
            activity.useOriginalSize = true;
        } else {
            activity.useOriginalSize = false;
        }
        // The save folder under DCIM depends on which camera app this is
        if (ImageUtils.useCameraFolder()) {
            // useCameraFolder is tested before any package check and wins over them. Each branch
            // builds the shared DCIM/<folder>/IMG_, and buildFileName adds the fileNameFormat part and
            // ".jpg". If no branch matches, savePath keeps whatever value it already had.
            StringBuilder builder = new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator)
                    .append("Camera").append(File.separator).append("IMG_");
            activity.filePath = StringUtils.buildFileName(activity.dateFormat, builder, ".jpg");
        } else if (MediaScanner.isOneS24Camera(activity.getPackageName())) {
            StringBuilder builder = new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator)
                    .append("one s24 camera").append(File.separator).append("IMG_");
            activity.filePath = StringUtils.buildFileName(activity.dateFormat, builder, ".jpg");
        } else if (MediaScanner.isOs16Camera(activity.getPackageName())) {
            StringBuilder builder = new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator)
                    .append("os16 camera").append(File.separator).append("IMG_");
            activity.filePath = StringUtils.buildFileName(activity.dateFormat, builder, ".jpg");
        } else if (MediaScanner.isCoolMiCamera(activity.getPackageName())) {
            StringBuilder builder = new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator)
                    .append("cool mi camera").append(File.separator).append("IMG_");
            activity.filePath = StringUtils.buildFileName(activity.dateFormat, builder, ".jpg");
        } else if (MediaScanner.isOneS10Camera(activity.getPackageName())) {
            StringBuilder builder = new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator)
                    .append("one s10 camera").append(File.separator).append("IMG_");
            activity.filePath = StringUtils.buildFileName(activity.dateFormat, builder, ".jpg");
        } else if (MediaScanner.isS24Camera(activity.getPackageName())) {
            StringBuilder builder = new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator)
                    .append("s24 camera").append(File.separator).append("IMG_");
            activity.filePath = StringUtils.buildFileName(activity.dateFormat, builder, ".jpg");
        } else if (MediaScanner.isSCamera2(activity.getPackageName())) {
            StringBuilder builder = new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator)
                    .append("s camera 2").append(File.separator).append("IMG_");
            activity.filePath = StringUtils.buildFileName(activity.dateFormat, builder, ".jpg");
        } else if (MediaScanner.isMixCamera(activity.getPackageName())) {
            StringBuilder builder = new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator)
                    .append("mix camera").append(File.separator).append("IMG_");
            activity.filePath = StringUtils.buildFileName(activity.dateFormat, builder, ".jpg");
        } else if (MediaScanner.isOneHwCamera(activity.getPackageName())) {
            StringBuilder builder = new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator)
                    .append("one hw camera").append(File.separator).append("IMG_");
            activity.filePath = StringUtils.buildFileName(activity.dateFormat, builder, ".jpg");
        } else if (MediaScanner.isPhotoEditor(activity.getPackageName())) {
            StringBuilder builder = new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator)
                    .append("photo editor").append(File.separator).append("IMG_");
            activity.filePath = StringUtils.buildFileName(activity.dateFormat, builder, ".jpg");
        } else if (MediaScanner.isS9Camera(activity.getPackageName())) {
            StringBuilder builder = new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator)
                    .append("s9 camera").append(File.separator).append("IMG_");
            activity.filePath = StringUtils.buildFileName(activity.dateFormat, builder, ".jpg");
        } else if (MediaScanner.isOs14Camera(activity.getPackageName())) {
            StringBuilder builder = new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator)
                    .append("os14 camera").append(File.separator).append("IMG_");
            activity.filePath = StringUtils.buildFileName(activity.dateFormat, builder, ".jpg");
        }
        boolean needShow;

        // The default is true, so the dialog is shown until this preference has been stored as
        // false.
        needShow = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).getBoolean("clipboard_save_dialog_need_show", true);
        // Exceptions and OutOfMemoryError from either save path are caught here and reported to the user.
        try {
            if (!needShow) {
                // The default-settings save is a static method that takes the activity; the dialog
                // save is called on the instance.
                ClipboardActivity.saveWithDefaultSettings(activity);
            } else {
                activity.saveWithDialog();
            }
        } catch (Exception e) {
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
        } catch (OutOfMemoryError e) {
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
        }
    }
}
