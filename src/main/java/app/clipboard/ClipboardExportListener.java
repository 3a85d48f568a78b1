/*
 * Handles the export click. It uses the same mode check and share branch as the confirm listener.
 * Otherwise it shows a loading view and builds the result on a worker thread, then writes it as
 * clipboard.png in the app's files directory and stores that path in preferences. Back on the UI
 * thread it either broadcasts finish_clipboard_view and closes the activity, or shows an error
 * toast. activity.recycledPreview carries the result from the worker to the UI thread, and its
 * being non-null counts as success.
 */
package app.clipboard;

import app.res.StringRes;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bramerel.clipboard.ClipboardActivity;

import app.camera.listeners.BitmapUtils;
import app.promo.widget.ToastUtils;
import app.clipboard.sticker.Sticker;
import app.clipboard.sticker.StickerItem;
import app.common.util.StringUtils;
import app.ui.common.util.DensityUtil;

import app.promo.ui.MediaScanner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClipboardExportListener implements View.OnClickListener {

    public final ClipboardActivity activity;

    public ClipboardExportListener(ClipboardActivity activity) {
        this.activity = activity;
    }

    /**
     * 进行图片裁剪并保存
     */
    @Override
    public void onClick(View v) {
        // For the photo editor package, the modes are cleared only when one of the three flags is
        // true, and watch_ad_success is used up for this click. For other packages the modes are
        // always cleared.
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


        if (activity.isFrameMode || activity.isTemplateMode) {
            activity.cropRect = activity.mainImage.getBitmapRect();
            if (activity.cropRect == null) {
                activity.cropRect = new RectF(0, 0, BitmapUtils.getScreenWidth(), BitmapUtils.getScreenHeight() - DensityUtil.dpToPx(155.0F));
            }
            activity.stickerView.setShowBorder(false);
            activity.stickerView.setShowIcons(false);
            Bitmap result = BitmapUtils.cropBitmap(BitmapUtils.captureView(activity.workspace), Math.round(activity.cropRect.left), Math.round(activity.cropRect.top), Math.round(activity.cropRect.width()), Math.round(activity.cropRect.height()), true);
            MediaScanner.shareBitmap(activity, result);
            return;
        }

        activity.cropRect = activity.mainImage.getBitmapRect();
        if (activity.cropRect == null) {
            activity.cropRect = new RectF(0, 0, BitmapUtils.getScreenWidth(), BitmapUtils.getScreenHeight() - DensityUtil.dpToPx(155.0F));
            activity.useOriginalSize = true;
        } else {
            activity.useOriginalSize = false;
        }

        // The loader is started and the sticker borders and icons are hidden before the worker
        // begins, so the capture does not include them.
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadingView.start();
        activity.stickerView.setShowBorder(false);
        activity.stickerView.setShowIcons(false);
        Thread workThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // With a transparent background, only the current sticker's drawable is rendered,
                // at its intrinsic size. The workspace and the crop are not used. If no sticker is
                // selected, recycledPreview keeps whatever it held before.
                boolean isTransparentBg = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_select_transparent_bg", false);
                try {
                    if (isTransparentBg) {
                        Sticker sticker = activity.stickerView.getCurrentSticker();
                        if (sticker != null) {
                            // If the sticker or its drawable is of another type, the cast throws
                            // and the empty catch below swallows it. recycledPreview then stays
                            // unchanged.
                            RoundedBorderDrawable drawable = (RoundedBorderDrawable) ((StickerItem) sticker).drawable;
                            // ARGB_8888 keeps the alpha channel, so transparent pixels stay
                            // transparent in the PNG.
                            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            drawable.draw(canvas);
                            activity.recycledPreview = bitmap;
                        }
                    } else {
                        Bitmap result = BitmapUtils.captureView(activity.workspace);
                        // Cropping happens only when real bitmap bounds were found. With the
                        // screen-sized fallback the whole capture is kept.
                        if (!activity.useOriginalSize) {
                            result = BitmapUtils.cropBitmap(result, Math.round(activity.cropRect.left), Math.round(activity.cropRect.top), Math.round(activity.cropRect.width()), Math.round(activity.cropRect.height()), true);
                        }
                        activity.recycledPreview = result;
                    }
                } catch (Exception exception) {

                }
                try {
                    File cacheFile = new File(activity.getFilesDir(), "clipboard.png");
                    FileOutputStream outputStream = new FileOutputStream(cacheFile);
                    try {
                        // A false return from compress becomes an exception, so the catch below
                        // sets recycledPreview to null and the UI shows the error. A null
                        // recycledPreview also ends up in that catch.
                        if (!activity.recycledPreview.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                            throw new IOException("PNG compression failed");
                        }
                        outputStream.flush();
                    } finally {
                        // The stream is closed in finally, so it is closed even when compression
                        // fails.
                        outputStream.close();
                    }
                    // The path is stored only after the file has been fully written.
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("clipboard_result_file_path", cacheFile.getAbsolutePath()).apply();

                } catch (Exception e) {
                    activity.recycledPreview = null;
                }
                // Work on views has to run on the UI thread, so the result is handed back through
                // runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.loadingView.setVisibility(View.GONE);
                        activity.loadingView.stop();
                        if (activity.recycledPreview != null) {
                            StringUtils.sendLocalBroadcast("finish_clipboard_view", LocalBroadcastManager.getInstance(activity));
                            activity.finish();
                            // No enter animation (0) is given; clipboard_scale_out is used as the
                            // exit animation.
                            activity.overridePendingTransition(0, AnimationRes.clipboard_scale_out);
                        } else {
                            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        workThread.start();
        // This flag is written right after the thread starts, before the export finishes and
        // whether or not it succeeds.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("from_homepage_edit", true).apply();
    }
}
