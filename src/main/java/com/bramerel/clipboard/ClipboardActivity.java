/*
 * Runs an image editor screen: a picked image is decoded near screen size, a quarter-size blurred
 * copy fills the background view, and the sharp image sits on top as a movable sticker with
 * optional border, shape and corner templates. Startup goes through start, then onCreate, then
 * LoadImageTask, or straight from cachedPreview in edit mode; both fill originalBitmap,
 * sourceBitmap and previewBitmap. Side panels and other screens report back through public
 * methods, onActivityResult request codes and preference keys consumed in onResume. Saving picks a
 * SaveOption, captures the workspace in saveImage and writes it in SaveImageTask.
 */
package com.bramerel.clipboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.clipboard.AddClickListener;
import app.clipboard.BgClickListener;
import app.clipboard.BorderClickListener;
import app.clipboard.ClipboardBackClickListener;
import app.clipboard.ClipboardBorderHideClickListener;
import app.clipboard.ClipboardConfirmListener;
import app.clipboard.ClipboardExportListener;
import app.clipboard.ClipboardResetClickListener;
import app.clipboard.ClipboardTouchListener;
import app.clipboard.ColorPickClickListener;
import app.clipboard.FrameClickListener;
import app.clipboard.PostResultRunnable;
import app.clipboard.ProgressSeekListener;
import app.clipboard.editor.R;
import app.clipboard.RoundedBorderDrawable;
import app.clipboard.ScaleClickListener;
import app.clipboard.ShapeEditClickListener;
import app.clipboard.ShowBorderOptionsClickListener;
import app.clipboard.StickerListenerAdapter;
import app.clipboard.sticker.CloseStickerAction;
import app.clipboard.sticker.CropStickerAction;
import app.clipboard.sticker.FlipStickerAction;
import app.clipboard.sticker.ScaleStickerAction;
import app.clipboard.sticker.Sticker;
import app.clipboard.sticker.StickerIcon;
import app.clipboard.sticker.StickerItem;
import app.common.util.StringUtils;
import app.camera.listeners.BitmapUtils;
import app.common.base.save.SaveDialog;
import app.common.base.save.SaveDialogCallback;
import app.common.base.save.SaveOption;
import app.common.base.save.SaveSizeOption;
import app.promo.ui.ImageUtils;
import app.promo.widget.ToastUtils;
import app.ui.common.util.DensityUtil;
import app.util.FileUtils;

import app.promo.ui.MediaScanner;

import com.base.common.imagezoom.ImageViewTouch;
import com.base.common.imagezoom.ImageViewTouchBase;
import com.base.common.loading.RotateLoading;
import com.bramerel.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ClipboardActivity extends AppCompatActivity {
    public static Bitmap extraBitmap;
    /**
     * Set to the running activity in onCreate and cleared in onDestroy, so code elsewhere can
     * reach the live screen through this static; it is null before creation and after destruction,
     * and a newer instance overwrites it.
     */
    public static ClipboardActivity instance;
    /**
     * Read and reset by onResume: when true, a scale result replaces the bitmap of the current
     * sticker instead of the background image. Any onResume without a pending scale result also
     * sets it back to false, so it only covers the next return.
     */
    public static boolean isReturningFromScale;
    /**
     * Static switch read in onCreate: when true the intent path is ignored, no LoadImageTask runs,
     * the done button replaces the save button and the image must come from cachedPreview.
     * onDestroy turns it off again, and back-key handling uses it to pick the edit-mode exit.
     */
    public static boolean isEditMode;
    /**
     * Static input image for onCreate; when non-null it becomes originalBitmap directly, without a
     * copy, and is set up the same way as a freshly loaded image. Only an edit-mode onDestroy
     * drops this reference, and it is never recycled here.
     */
    public static Bitmap cachedPreview;
    public static int cachedWidth;
    public static int cachedHeight;
    public static boolean cachedFlag;
    public static int cachedValue;
    public static Bitmap cachedBitmap;
    /**
     * Its progress divided by four, with integer division, is the blur radius for every background
     * rebuild. After loading it is set to 32, which gives radius 8, the same value passed to
     * blurBitmap for the first preview, so the first slider move starts from a matching state.
     */
    public SeekBar bgBlurSeekBar;
    public LinearLayout btnAdd;
    public LinearLayout btnScale;
    public LinearLayout btnBg;
    public LinearLayout btnBorder;
    public LinearLayout btnFrame;
    public ImageView btnAddIcon;
    public ImageView btnScaleIcon;
    public ImageView btnBgIcon;
    public ImageView btnBorderIcon;
    public ImageView btnFrameIcon;
    public TextView btnAddText;
    public TextView btnScaleText;
    public TextView btnBgText;
    public TextView btnBorderText;
    public TextView btnFrameText;
    public RotateLoading loadingView;
    /**
     * Each panel is a container plus a fragment created in onCreate with this activity stored in
     * it; onKeyDown treats a visible container as an open panel and closes it through that
     * fragment's commit button.
     */
    public FrameLayout scaleFragmentLayout;
    public ClipboardScaleFragment scaleFragment;
    public FrameLayout bgFragmentLayout;
    public ClipboardBgFragment bgFragment;
    public FrameLayout borderFragmentLayout;
    public ClipboardBorderFragment borderFragment;
    public FrameLayout frameFragmentLayout;
    public ClipboardFrameFragment frameFragment;
    /**
     * Overlay that clips to the displayed bitmap's rectangle and draws up to eight template
     * bitmaps around it; the template methods set its clip rect, enabled slots and bitmaps, and
     * ratio changes refresh its clip rect.
     */
    public ClipboardFrameView clipboardFrameView;
    /**
     * Panel-open flags; onKeyDown clears all four after handling back, and dismissBgPanel clears
     * the background one.
     */
    public boolean isBgPanelOpen;
    /**
     * Path from the start intent's file_path extra; LoadImageTask decodes it, its onPostExecute
     * reads the EXIF rotation from it, and transparent save options are built from it.
     */
    public String sourcePath;
    public boolean isBorderPanelOpen;
    /**
     * Only one load is kept: onCreate cancels any earlier task before starting a new one.
     */
    public LoadImageTask loadTask;
    public boolean isShapePanelOpen;
    public boolean isFramePanelOpen;
    public RelativeLayout pickColorLayout;
    public ImageView pickColorCancel;
    public ImageView pickColorCommit;
    public ClipboardColorView colorView;
    /**
     * Destination path for the saved image. Save dialogs receive it, and SaveImageTask overwrites
     * it with the final gallery or file path, so code run after the save sees where the image
     * went.
     */
    public String filePath;
    /**
     * Shows the rotation in degrees while the show_rotate_value broadcast is in effect; the
     * receiver checks it for null because the receiver is registered before this view is bound.
     */
    public TextView rotateText;
    /**
     * Chosen by the save dialog callback right before saveImage runs; SaveImageTask returns false
     * when it is still null.
     */
    public SaveOption saveOption;
    public ImageView doneButton;
    /**
     * Current save job; saveImage cancels the previous one before starting another.
     */
    public SaveImageTask saveTask;
    /**
     * Recycled by onDestroy only in edit mode, and only if not already recycled.
     */
    public Bitmap recycledPreview;
    /**
     * Output bitmap built in SaveImageTask's background step from the captured image at the chosen
     * size, then written to disk or to the gallery.
     */
    public Bitmap workBitmap;
    /**
     * Region of the workspace capture that saveImage keeps when useOriginalSize is false; its
     * width and height also size the non-transparent save options, so it must be set before either
     * save path runs.
     */
    public RectF cropRect;
    /**
     * When true the capture is saved uncropped and unscaled; SaveImageTask reads it through
     * isOriginalSize.
     */
    public boolean useOriginalSize;
    public LinearLayout borderMenuLayout;
    /**
     * Half the screen size in pixels, set in onCreate; LoadImageTask decodes with these as the
     * sample target and then caps the result at twice these values, about one screen.
     */
    public int halfWidth;
    public ImageView menuBack;
    public int halfHeight;
    public LinearLayout menuBorder;
    /**
     * Full-resolution size of the source image measured in LoadImageTask, or 0 and 0 when that
     * fails, in which case the loaded bitmap's size is used. SaveImageTask falls back to these
     * when a save option has no size.
     */
    public int imageWidth;
    public LinearLayout menuShape;
    public int imageHeight;
    /**
     * Sharp, unblurred background image; it is also the bitmap of the background sticker built
     * after loading. Ratio changes and new backgrounds replace it, and onDestroy recycles it
     * outside edit mode.
     */
    public Bitmap originalBitmap;
    /**
     * Blurred, quarter-size copy shown in mainImage; it is rebuilt from the sharp image whenever
     * the background or crop ratio changes.
     */
    public Bitmap previewBitmap;
    /**
     * Untouched copy that ratio crops are cut from, so repeated ratio changes start from the full
     * image rather than from a previous crop. removeBgFragment refreshes it from originalBitmap
     * when the background panel closes.
     */
    public Bitmap sourceBitmap;
    public ImageView backButton;
    public TextView saveButton;
    /**
     * Container whose rendered view saveImage captures to produce the output image.
     */
    public FrameLayout workspace;
    /**
     * Holds the image stickers; border, shape, scale and transparent-save code cast the current
     * sticker's drawable to RoundedBorderDrawable, so only such drawables should be added.
     */
    public StickerView stickerView;
    /**
     * Displays previewBitmap fit to screen with zoom disabled; its bitmap rectangle is what
     * template and ratio code hand to clipboardFrameView.
     */
    public ImageViewTouch mainImage;
    /**
     * Timestamp pattern for saved file names, which become IMG_ followed by this stamp and the
     * suffix.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    public boolean isFrameMode = false;
    /**
     * Set by the template methods: false when a template is cleared and for the few positions
     * noted at each case, true for the rest.
     */
    public boolean isTemplateMode = false;
    /**
     * Listens for the local broadcasts registered in onCreate: one finishes the screen, one shows
     * a rotation angle, one hides it. Null intents and null actions are ignored.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    // Finishing with an exit animation lets another screen close this one without
                    // holding a reference to it.
                    if (action.equals("receiver_finish")) {
                        ClipboardActivity.this.finish();
                        ClipboardActivity.this.overridePendingTransition(0, R.anim.activity_out);
                    } else if (action.equals("show_rotate_value")) {
                        // The value extra defaults to 0 when missing, so the label then reads 0°.
                        int value = intent.getIntExtra("value", 0);
                        TextView text = ClipboardActivity.this.rotateText;
                        if (text != null) {
                            text.setVisibility(View.VISIBLE);
                            ClipboardActivity.this.rotateText.setText(value + "°");
                        }
                    } else if (action.equals("hide_rotate_value")) {
                        TextView text = ClipboardActivity.this.rotateText;
                        if (text != null) {
                            text.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    };

    /**
     * Entry point for other screens: passes the image path under the file_path extra that onCreate
     * reads, and slides this screen in. An empty or null path only shows a toast and starts
     * nothing.
     */
    public static void start(Activity activity, String path) {
        if (TextUtils.isEmpty(path)) {
            try {
                // A failing toast is swallowed so the early return still happens quietly.
                ToastUtils.makeText(activity, R.string.no_choose, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
            return;
        }
        Intent intent = new Intent(activity, ClipboardActivity.class);
        // The action is the literal text null, not a null reference; nothing in this class reads
        // it.
        intent.setAction("null");
        intent.putExtra("file_path", path);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.clipboard_in, 0);
    }

    /**
     * Static accessors let the inner tasks and listeners read and write this activity's fields;
     * the setters return the value they store.
     */
    public static boolean isOriginalSize(ClipboardActivity activity) {
        return activity.useOriginalSize;
    }

    /**
     * Saves without asking by reusing the quality and format remembered from an earlier dialog,
     * defaulting to Original and .jpg. It builds the dialog as usual and, when its confirm button
     * exists, clicks it in code so the save runs through the dialog's normal path without showing
     * it; otherwise the dialog is shown.
     */
    public static void saveWithDefaultSettings(ClipboardActivity activity) {
        String quality = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getString("clipboard_save_quality_without_show_save_dialog", "Original");
        String format = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getString("clipboard_save_format_without_show_save_dialog", ".jpg");
        // Both values have non-null defaults, so this falls back to saveWithDialog only if the
        // preferences hand back null.
        if (quality != null && format != null) {
            ArrayList<SaveSizeOption> options;
            // With the transparent-background option the sizes come from the source file and its
            // full size; otherwise from the crop rectangle, whose float sizes are truncated to
            // int.
            try {
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_select_transparent_bg", false)) {
                    options = MediaScanner.getTransparentSaveOptions(activity, activity.getResources(), activity.sourcePath, activity.imageWidth, activity.imageHeight);
                } else {
                    options = MediaScanner.getSaveOptions(activity.getResources(), (int) activity.cropRect.width(), (int) activity.cropRect.height());
                }
            } catch (Exception e) {
                // On failure the same choice is made once more, so a second failure leaves this
                // method by exception.
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_select_transparent_bg", false)) {
                    options = MediaScanner.getTransparentSaveOptions(activity, activity.getResources(), activity.sourcePath, activity.imageWidth, activity.imageHeight);
                } else {
                    options = MediaScanner.getSaveOptions(activity.getResources(), (int) activity.cropRect.width(), (int) activity.cropRect.height());
                }
            }
            // The callback here is a separate class given this activity, not the anonymous
            // callback used in saveWithDialog.
            SaveDialog pickSaveOptionDialog = new SaveDialog(activity, quality, format, activity.filePath, options, new app.clipboard.SaveDialogCallback(activity));
            Button confirmButton = pickSaveOptionDialog.confirmButton;
            if (confirmButton != null) {
                // confirmButton is read straight after construction, so it is non-null only if the
                // dialog builds its views in the constructor.
                confirmButton.performClick();
            } else {
                pickSaveOptionDialog.show();
            }
        } else {
            activity.saveWithDialog();
        }
    }

    public static int getImageWidth(ClipboardActivity activity) {
        return activity.imageWidth;
    }

    public static int getImageHeight(ClipboardActivity activity) {
        return activity.imageHeight;
    }

    public static SaveOption getSaveOption(ClipboardActivity activity) {
        return activity.saveOption;
    }

    public static String getFilePath(ClipboardActivity activity) {
        return activity.filePath;
    }

    public static String setFilePath(ClipboardActivity activity, String path) {
        activity.filePath = path;
        return path;
    }

    public static Bitmap getWorkBitmap(ClipboardActivity activity) {
        return activity.workBitmap;
    }

    public static Bitmap setWorkBitmap(ClipboardActivity activity, Bitmap bmp) {
        activity.workBitmap = bmp;
        return bmp;
    }

    public static SimpleDateFormat getDateFormat(ClipboardActivity activity) {
        return activity.dateFormat;
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the target,
     * for use as BitmapFactory's inSampleSize. Example: a 4000x3000 image with target 540x960
     * starts at 1; 1500/1 is at least 960 and 2000/1 at least 540, so it becomes 2; 1500/2=750 is
     * below 960, so 2 is returned and the decode comes out 2000x1500.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        int h = options.outHeight;
        int w = options.outWidth;
        int sampleSize = 1;
        // Images already within the target in both directions, and unknown sizes of 0 or less,
        // keep sample size 1.
        if (h > targetHeight || w > targetWidth) {
            int halfH = h / 2;
            int halfW = w / 2;
            // The loop body is empty; the work is in the condition and the doubling update.
            for (; halfH / sampleSize >= targetHeight && halfW / sampleSize >= targetWidth; sampleSize *= 2) {
            }
        }
        return sampleSize;
    }

    /**
     * Decodes an image path at reduced size in two passes: first only the bounds, then the pixels
     * with the sample size computed from them. Any exception or out-of-memory error yields null,
     * so callers must handle a null result.
     */
    public static Bitmap decodeSampledBitmap(Context context, String imagePath, int targetWidth, int targetHeight) {
        try {
            // Below Android 10 the path is read directly as a file.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                options.inSampleSize = calculateSampleSize(options, targetWidth, targetHeight);
                options.inJustDecodeBounds = false;
                try {
                    return BitmapFactory.decodeFile(imagePath, options);
                } catch (Exception | OutOfMemoryError e) {
                    return null;
                }
            }
            // From Android 10 on, the path is turned into a content URI through MediaScanner and
            // read through a file descriptor from the content resolver.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            ParcelFileDescriptor boundsDescriptor = null;
            try {
                // If the bounds pass fails, the options keep no usable size and the sample size
                // falls back to 1.
                boundsDescriptor = context.getApplicationContext().getContentResolver()
                        .openFileDescriptor(MediaScanner.getUriFromPath(context, imagePath), "r");
                if (boundsDescriptor != null && boundsDescriptor.getFileDescriptor() != null) {
                    BitmapFactory.decodeFileDescriptor(boundsDescriptor.getFileDescriptor(), null, options);
                }
            } catch (Exception e) {
            } finally {
                // The bounds descriptor is closed before the second open, whether or not the read
                // worked.
                if (boundsDescriptor != null) {
                    try {
                        boundsDescriptor.close();
                    } catch (Exception e) {
                    }
                }
            }
            options.inSampleSize = calculateSampleSize(options, targetWidth, targetHeight);
            options.inJustDecodeBounds = false;
            ParcelFileDescriptor descriptor = null;
            try {
                Bitmap bitmap = null;
                // A second descriptor is opened for the pixel pass and closed in the finally
                // block; if none is returned the method returns null.
                descriptor = context.getApplicationContext().getContentResolver()
                        .openFileDescriptor(MediaScanner.getUriFromPath(context, imagePath), "r");
                if (descriptor != null && descriptor.getFileDescriptor() != null) {
                    bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
                }
                return bitmap;
            } catch (Exception | OutOfMemoryError e) {
                return null;
            } finally {
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            // Anything thrown outside the inner handlers also yields null.
            return null;
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100, replacing any existing file. Returns false for a
     * null or recycled bitmap or when opening or writing the stream throws; true only after flush
     * and close succeed.
     */
    public static boolean saveJpeg(Bitmap bitmap, String filePath) {
        if (bitmap != null && !bitmap.isRecycled()) {
            File f = new File(filePath);
            // An existing file is deleted first; the result of delete is not checked.
            if (f.exists()) {
                f.delete();
            }
            try {
                FileOutputStream stream = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
                stream.close();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Same steps as saveJpeg but in PNG, which keeps transparency; the quality argument has no
     * effect for PNG.
     */
    public static boolean savePng(Bitmap bitmap, String filePath) {
        if (bitmap != null && !bitmap.isRecycled()) {
            File f = new File(filePath);
            if (f.exists()) {
                f.delete();
            }
            try {
                FileOutputStream stream = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                stream.close();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Makes bg the new background: originalBitmap becomes a mutable copy, and the preview is
     * either a sharp copy of it when the transparent-background option is on, or a blur of bg at
     * the current slider radius. A failure shows the error toast and may leave originalBitmap
     * updated but the preview unchanged. sourceBitmap is not touched here; removeBgFragment
     * refreshes it later.
     */
    public void applyBackground(Bitmap bg) {
        try {
            originalBitmap = Bitmap.createBitmap(bg.copy(bg.getConfig(), true));
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_select_transparent_bg", false)) {
                previewBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
                mainImage.setImageBitmap(previewBitmap);
            } else {
                previewBitmap = blurBitmap(bg, bgBlurSeekBar.getProgress() / 4);
                mainImage.setImageBitmap(previewBitmap);
            }
        } catch (Exception | OutOfMemoryError e) {
            ToastUtils.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cuts a centered region of sourceBitmap at the given aspect ratio, makes it the new sharp
     * background, rebuilds the blurred preview and fits the frame overlay to the newly displayed
     * rectangle. The ratio is compared with == against exact float constants, so callers must pass
     * these very values; any other value changes nothing. Several branches retry with larger
     * margins after an exception or out-of-memory error, and a final failure is swallowed.
     */
    public void applyCropRatio(float ratio) {
        if (ratio == -1.0F) {
            // original
            try {
                // -1 selects the uncropped source image; the preview is blurred from it at the
                // slider radius.
                Bitmap clone = Bitmap.createBitmap(sourceBitmap);
                originalBitmap = Bitmap.createBitmap(clone);
                previewBitmap = blurBitmap(clone, bgBlurSeekBar.getProgress() / 4);
                mainImage.setImageBitmap(previewBitmap);
                // getBitmapRect is read after setImageBitmap so the clip rectangle matches the
                // bitmap now shown.
                clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                clipboardFrameView.invalidate();
            } catch (Exception | OutOfMemoryError e) {
            }
        } else if (ratio == 1.0F) {
            // 1:1
            int width = sourceBitmap.getWidth();
            // Square crop: the shorter side is the edge length and the crop is centered along the
            // longer side. Example: 4000x3000 gives x=(4000-3000)/2=500, y=0 and a 3000x3000
            // square.
            int height = sourceBitmap.getHeight();
            try {
                if (width >= height) {
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - height) / 2, 0, height, height);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } else {
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, 0, (height - width) / 2, width, width);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                }
            } catch (Exception | OutOfMemoryError e) {
            }
        } else if (ratio == 0.8F) {
            // 4:5
            int width = sourceBitmap.getWidth();
            // Landscape and square images keep their full height and take a centered width of four
            // fifths of it; portrait images lose a vertical margin chosen by how tall they are.
            int height = sourceBitmap.getHeight();
            if (width >= height) {
                try {
                    // Example: 4000x3000 gives width round(3000*4/5)=2400 and x offset
                    // (4000-2400)/2=800.
                    int newWidth = Math.round(height * 4.0F / 5.0F);
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, 0, newWidth, height);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                }
            } else {
                // Height divided by width, computed in float; 2.05 or more counts as very tall and
                // takes a larger margin.
                double heightRatio = height * 1.0F / width;
                try {
                    int newWidth;
                    int margin;
                    // The dp margin is removed from the height and the helper turns the remaining
                    // height into a 4:5 width. Example, assuming dpToPx(100) gives 300 px and the
                    // helper returns height*4/5: 3000x3600 has ratio 1.2, so 300 px is removed,
                    // newHeight 3300, newWidth 2640, offsets x=(3000-2640)/2=180 and
                    // y=(3600-3300)/2=150.
                    if (heightRatio >= 2.05) {
                        newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(150.0F), 4.0F, 5.0F);
                        margin = DensityUtil.dpToPx(150.0F);
                    } else {
                        newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(100.0F), 4.0F, 5.0F);
                        margin = DensityUtil.dpToPx(100.0F);
                    }
                    int newHeight = height - margin;
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                    // After a failure the crop is retried with 50 dp more margin, and then once
                    // more; each retry produces a smaller bitmap.
                    try {
                        int newWidth;
                        int margin;
                        if (heightRatio >= 2.05) {
                            newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(200.0F), 4.0F, 5.0F);
                            margin = DensityUtil.dpToPx(200.0F);
                        } else {
                            newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(150.0F), 4.0F, 5.0F);
                            margin = DensityUtil.dpToPx(150.0F);
                        }
                        int newHeight = height - margin;
                        Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                        originalBitmap = Bitmap.createBitmap(cropped);
                        previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                        mainImage.setImageBitmap(previewBitmap);
                        clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                        clipboardFrameView.invalidate();
                    } catch (Exception | OutOfMemoryError e1) {
                        // Last attempt; a failure here is swallowed and nothing further is tried.
                        try {
                            int newWidth;
                            int margin;
                            if (heightRatio >= 2.05) {
                                newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(250.0F), 4.0F, 5.0F);
                                margin = DensityUtil.dpToPx(250.0F);
                            } else {
                                newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(200.0F), 4.0F, 5.0F);
                                margin = DensityUtil.dpToPx(200.0F);
                            }
                            int newHeight = height - margin;
                            Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                            originalBitmap = Bitmap.createBitmap(cropped);
                            previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                            mainImage.setImageBitmap(previewBitmap);
                            clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                            clipboardFrameView.invalidate();
                        } catch (Exception | OutOfMemoryError e2) {
                        }
                    }
                }
            }
        } else if (ratio == 1.3333334F) {
            // 4:3
            int width = sourceBitmap.getWidth();
            // Landscape: the width is trimmed by 20 dp and the helper gives the matching 4:3
            // height, both centered; portrait: the full width is kept and only the height is cut.
            int height = sourceBitmap.getHeight();
            if (width >= height) {
                try {
                    int newWidth = width - DensityUtil.dpToPx(20.0F);
                    int newHeight = StringUtils.heightFromWidth(newWidth, 4.0F, 3.0F);
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                    // The retries trim 100 dp and then 150 dp of width instead, each giving a
                    // smaller crop.
                    try {
                        int newWidth = width - DensityUtil.dpToPx(100.0F);
                        int newHeight = StringUtils.heightFromWidth(newWidth, 4.0F, 3.0F);
                        Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                        originalBitmap = Bitmap.createBitmap(cropped);
                        previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                        mainImage.setImageBitmap(previewBitmap);
                        clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                        clipboardFrameView.invalidate();
                    } catch (Exception | OutOfMemoryError e1) {
                        try {
                            int newWidth = width - DensityUtil.dpToPx(150.0F);
                            int newHeight = StringUtils.heightFromWidth(newWidth, 4.0F, 3.0F);
                            Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                            originalBitmap = Bitmap.createBitmap(cropped);
                            previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                            mainImage.setImageBitmap(previewBitmap);
                            clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                            clipboardFrameView.invalidate();
                        } catch (Exception | OutOfMemoryError e2) {
                        }
                    }
                }
            } else {
                try {
                    // Example, assuming the helper returns width*3/4: 3000x4000 keeps width 3000,
                    // takes height 2250 and starts at y=(4000-2250)/2=875.
                    int newHeight = StringUtils.heightFromWidth(width, 4.0F, 3.0F);
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, 0, (height - newHeight) / 2, width, newHeight);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                }
            }
        } else if (ratio == 2.0F) {
            // 2:1
            int width = sourceBitmap.getWidth();
            // 2:1 follows the 4:3 pattern: trimmed width with two smaller retries on landscape,
            // full width on portrait.
            int height = sourceBitmap.getHeight();
            if (width >= height) {
                try {
                    int newWidth = width - DensityUtil.dpToPx(20.0F);
                    int newHeight = StringUtils.heightFromWidth(newWidth, 2.0F, 1.0F);
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                    try {
                        int newWidth = width - DensityUtil.dpToPx(100.0F);
                        int newHeight = StringUtils.heightFromWidth(newWidth, 2.0F, 1.0F);
                        Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                        originalBitmap = Bitmap.createBitmap(cropped);
                        previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                        mainImage.setImageBitmap(previewBitmap);
                        clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                        clipboardFrameView.invalidate();
                    } catch (Exception | OutOfMemoryError e1) {
                        try {
                            int newWidth = width - DensityUtil.dpToPx(150.0F);
                            int newHeight = StringUtils.heightFromWidth(newWidth, 2.0F, 1.0F);
                            Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                            originalBitmap = Bitmap.createBitmap(cropped);
                            previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                            mainImage.setImageBitmap(previewBitmap);
                            clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                            clipboardFrameView.invalidate();
                        } catch (Exception | OutOfMemoryError e2) {
                        }
                    }
                }
            } else {
                try {
                    // Example, assuming the helper returns width/2: 3000x4000 gives height 1500 at
                    // y=(4000-1500)/2=1250.
                    int newHeight = StringUtils.heightFromWidth(width, 2.0F, 1.0F);
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, 0, (height - newHeight) / 2, width, newHeight);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                }
            }
        } else if (ratio == 0.6666667F) {
            // 2:3
            int width = sourceBitmap.getWidth();
            // 2:3 follows the 4:5 pattern with the 2:3 ratio, including the tall-image margins and
            // retries.
            int height = sourceBitmap.getHeight();
            if (width >= height) {
                try {
                    // Example: 4000x3000 gives width round(3000*2/3)=2000 at x=(4000-2000)/2=1000.
                    int newWidth = Math.round(height * 2.0F / 3.0F);
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, 0, newWidth, height);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                }
            } else {
                double heightRatio = height * 1.0F / width;
                try {
                    int newWidth;
                    int margin;
                    if (heightRatio >= 2.05) {
                        newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(150.0F), 2.0F, 3.0F);
                        margin = DensityUtil.dpToPx(150.0F);
                    } else {
                        newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(100.0F), 2.0F, 3.0F);
                        margin = DensityUtil.dpToPx(100.0F);
                    }
                    int newHeight = height - margin;
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                    try {
                        int newWidth;
                        int margin;
                        if (heightRatio >= 2.05) {
                            newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(200.0F), 2.0F, 3.0F);
                            margin = DensityUtil.dpToPx(200.0F);
                        } else {
                            newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(150.0F), 2.0F, 3.0F);
                            margin = DensityUtil.dpToPx(150.0F);
                        }
                        int newHeight = height - margin;
                        Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                        originalBitmap = Bitmap.createBitmap(cropped);
                        previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                        mainImage.setImageBitmap(previewBitmap);
                        clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                        clipboardFrameView.invalidate();
                    } catch (Exception | OutOfMemoryError e1) {
                        try {
                            int newWidth;
                            int margin;
                            if (heightRatio >= 2.05) {
                                newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(250.0F), 2.0F, 3.0F);
                                margin = DensityUtil.dpToPx(250.0F);
                            } else {
                                newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(200.0F), 2.0F, 3.0F);
                                margin = DensityUtil.dpToPx(200.0F);
                            }
                            int newHeight = height - margin;
                            Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                            originalBitmap = Bitmap.createBitmap(cropped);
                            previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                            mainImage.setImageBitmap(previewBitmap);
                            clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                            clipboardFrameView.invalidate();
                        } catch (Exception | OutOfMemoryError e2) {
                        }
                    }
                }
            }
        } else if (ratio == 2.66F) {
            // 2.66:1
            int width = sourceBitmap.getWidth();
            // 2.66:1 follows the 4:3 pattern; the helper gets 2.66 and 1 as the ratio.
            int height = sourceBitmap.getHeight();
            if (width >= height) {
                try {
                    int newWidth = width - DensityUtil.dpToPx(20.0F);
                    int newHeight = StringUtils.heightFromWidth(newWidth, 2.66F, 1.0F);
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                    try {
                        int newWidth = width - DensityUtil.dpToPx(100.0F);
                        int newHeight = StringUtils.heightFromWidth(newWidth, 2.66F, 1.0F);
                        Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                        originalBitmap = Bitmap.createBitmap(cropped);
                        previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                        mainImage.setImageBitmap(previewBitmap);
                        clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                        clipboardFrameView.invalidate();
                    } catch (Exception | OutOfMemoryError e1) {
                        try {
                            int newWidth = width - DensityUtil.dpToPx(150.0F);
                            int newHeight = StringUtils.heightFromWidth(newWidth, 2.66F, 1.0F);
                            Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                            originalBitmap = Bitmap.createBitmap(cropped);
                            previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                            mainImage.setImageBitmap(previewBitmap);
                            clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                            clipboardFrameView.invalidate();
                        } catch (Exception | OutOfMemoryError e2) {
                        }
                    }
                }
            } else {
                try {
                    int newHeight = StringUtils.heightFromWidth(width, 2.66F, 1.0F);
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, 0, (height - newHeight) / 2, width, newHeight);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                }
            }
        } else if (ratio == 1.7777778F) {
            // 16:9
            int width = sourceBitmap.getWidth();
            // 16:9 follows the 4:3 pattern, with 16 and 9 passed to the helper.
            int height = sourceBitmap.getHeight();
            if (width >= height) {
                try {
                    int newWidth = width - DensityUtil.dpToPx(20.0F);
                    int newHeight = StringUtils.heightFromWidth(newWidth, 16.0F, 9.0F);
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                    try {
                        int newWidth = width - DensityUtil.dpToPx(100.0F);
                        int newHeight = StringUtils.heightFromWidth(newWidth, 16.0F, 9.0F);
                        Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                        originalBitmap = Bitmap.createBitmap(cropped);
                        previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                        mainImage.setImageBitmap(previewBitmap);
                        clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                        clipboardFrameView.invalidate();
                    } catch (Exception | OutOfMemoryError e1) {
                        try {
                            int newWidth = width - DensityUtil.dpToPx(150.0F);
                            int newHeight = StringUtils.heightFromWidth(newWidth, 16.0F, 9.0F);
                            Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                            originalBitmap = Bitmap.createBitmap(cropped);
                            previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                            mainImage.setImageBitmap(previewBitmap);
                            clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                            clipboardFrameView.invalidate();
                        } catch (Exception | OutOfMemoryError e2) {
                        }
                    }
                }
            } else {
                try {
                    int newHeight = StringUtils.heightFromWidth(width, 16.0F, 9.0F);
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, 0, (height - newHeight) / 2, width, newHeight);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                }
            }
        } else if (ratio == 0.5625F) {
            // 9:16
            int width = sourceBitmap.getWidth();
            // 9:16 follows the 4:5 pattern with the 9:16 ratio.
            int height = sourceBitmap.getHeight();
            if (width >= height) {
                try {
                    // Example: 4000x3000 gives width round(1687.5)=1688 at x=(4000-1688)/2=1156.
                    int newWidth = Math.round(height * 9.0F / 16.0F);
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, 0, newWidth, height);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                }
            } else {
                double heightRatio = height * 1.0F / width;
                try {
                    int newWidth;
                    int margin;
                    if (heightRatio >= 2.05) {
                        newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(150.0F), 9.0F, 16.0F);
                        margin = DensityUtil.dpToPx(150.0F);
                    } else {
                        newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(100.0F), 9.0F, 16.0F);
                        margin = DensityUtil.dpToPx(100.0F);
                    }
                    int newHeight = height - margin;
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                    try {
                        int newWidth;
                        int margin;
                        if (heightRatio >= 2.05) {
                            newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(200.0F), 9.0F, 16.0F);
                            margin = DensityUtil.dpToPx(200.0F);
                        } else {
                            newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(150.0F), 9.0F, 16.0F);
                            margin = DensityUtil.dpToPx(150.0F);
                        }
                        int newHeight = height - margin;
                        Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                        originalBitmap = Bitmap.createBitmap(cropped);
                        previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                        mainImage.setImageBitmap(previewBitmap);
                        clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                        clipboardFrameView.invalidate();
                    } catch (Exception | OutOfMemoryError e1) {
                        try {
                            int newWidth;
                            int margin;
                            if (heightRatio >= 2.05) {
                                newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(250.0F), 9.0F, 16.0F);
                                margin = DensityUtil.dpToPx(250.0F);
                            } else {
                                newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(200.0F), 9.0F, 16.0F);
                                margin = DensityUtil.dpToPx(200.0F);
                            }
                            int newHeight = height - margin;
                            Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                            originalBitmap = Bitmap.createBitmap(cropped);
                            previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                            mainImage.setImageBitmap(previewBitmap);
                            clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                            clipboardFrameView.invalidate();
                        } catch (Exception | OutOfMemoryError e2) {
                        }
                    }
                }
            }
        } else if (ratio == 0.75F) {
            // 3:4
            int width = sourceBitmap.getWidth();
            // 3:4 follows the 4:5 pattern with the 3:4 ratio.
            int height = sourceBitmap.getHeight();
            if (width >= height) {
                try {
                    // Example: 4000x3000 gives width round(2250.0)=2250 at x=(4000-2250)/2=875.
                    int newWidth = Math.round(height * 3.0F / 4.0F);
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, 0, newWidth, height);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                }
            } else {
                double heightRatio = height * 1.0F / width;
                try {
                    int newWidth;
                    int margin;
                    if (heightRatio >= 2.05) {
                        newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(150.0F), 3.0F, 4.0F);
                        margin = DensityUtil.dpToPx(150.0F);
                    } else {
                        newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(100.0F), 3.0F, 4.0F);
                        margin = DensityUtil.dpToPx(100.0F);
                    }
                    int newHeight = height - margin;
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                    try {
                        int newWidth;
                        int margin;
                        if (heightRatio >= 2.05) {
                            newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(200.0F), 3.0F, 4.0F);
                            margin = DensityUtil.dpToPx(200.0F);
                        } else {
                            newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(150.0F), 3.0F, 4.0F);
                            margin = DensityUtil.dpToPx(150.0F);
                        }
                        int newHeight = height - margin;
                        Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                        originalBitmap = Bitmap.createBitmap(cropped);
                        previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                        mainImage.setImageBitmap(previewBitmap);
                        clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                        clipboardFrameView.invalidate();
                    } catch (Exception | OutOfMemoryError e1) {
                        try {
                            int newWidth;
                            int margin;
                            if (heightRatio >= 2.05) {
                                newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(250.0F), 3.0F, 4.0F);
                                margin = DensityUtil.dpToPx(250.0F);
                            } else {
                                newWidth = StringUtils.widthFromHeight(height - DensityUtil.dpToPx(200.0F), 3.0F, 4.0F);
                                margin = DensityUtil.dpToPx(200.0F);
                            }
                            int newHeight = height - margin;
                            Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                            originalBitmap = Bitmap.createBitmap(cropped);
                            previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                            mainImage.setImageBitmap(previewBitmap);
                            clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                            clipboardFrameView.invalidate();
                        } catch (Exception | OutOfMemoryError e2) {
                        }
                    }
                }
            }
        } else if (ratio == 1.5F) {
            // 3:2
            int width = sourceBitmap.getWidth();
            // 3:2 follows the 4:3 pattern, with 3 and 2 passed to the helper.
            int height = sourceBitmap.getHeight();
            if (width >= height) {
                try {
                    int newWidth = width - DensityUtil.dpToPx(20.0F);
                    int newHeight = StringUtils.heightFromWidth(newWidth, 3.0F, 2.0F);
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                    try {
                        int newWidth = width - DensityUtil.dpToPx(100.0F);
                        int newHeight = StringUtils.heightFromWidth(newWidth, 3.0F, 2.0F);
                        Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                        originalBitmap = Bitmap.createBitmap(cropped);
                        previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                        mainImage.setImageBitmap(previewBitmap);
                        clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                        clipboardFrameView.invalidate();
                    } catch (Exception | OutOfMemoryError e1) {
                        try {
                            int newWidth = width - DensityUtil.dpToPx(150.0F);
                            int newHeight = StringUtils.heightFromWidth(newWidth, 3.0F, 2.0F);
                            Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
                            originalBitmap = Bitmap.createBitmap(cropped);
                            previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                            mainImage.setImageBitmap(previewBitmap);
                            clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                            clipboardFrameView.invalidate();
                        } catch (Exception | OutOfMemoryError e2) {
                        }
                    }
                }
            } else {
                try {
                    // Example, assuming the helper returns width*2/3: 3000x4000 keeps width 3000,
                    // takes height 2000 and starts at y=1000.
                    int newHeight = StringUtils.heightFromWidth(width, 3.0F, 2.0F);
                    Bitmap cropped = BitmapUtils.cropBitmap(sourceBitmap, 0, (height - newHeight) / 2, width, newHeight);
                    originalBitmap = Bitmap.createBitmap(cropped);
                    previewBitmap = blurBitmap(cropped, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                    clipboardFrameView.invalidate();
                } catch (Exception | OutOfMemoryError e) {
                }
            }
        }
    }

    /**
     * Applies border width, corner radius, color-or-bitmap mode, color and border bitmap to the
     * current sticker's drawable, then swaps in a new StickerItem that wraps the same, now changed
     * drawable. Nothing happens without a current sticker; a drawable of another type makes the
     * cast throw, and that is swallowed.
     */
    public void updateStickerBorder(int borderWidth, int cornerRadius, boolean isColorBackground, int borderColor, Bitmap bgBitmap) {
        try {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker != null) {
                RoundedBorderDrawable bgItem = (RoundedBorderDrawable) ((StickerItem) sticker).drawable;
                if (bgItem != null) {
                    bgItem.borderWidth = borderWidth;
                    bgItem.cornerRadius = cornerRadius;
                    bgItem.useColorBorder = isColorBackground;
                    bgItem.borderColor = borderColor;
                    bgItem.borderBitmap = bgBitmap;
                    bgItem.invalidateSelf();
                    StickerItem bgStickerItem = new StickerItem(bgItem);
                    stickerView.replace(bgStickerItem);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Closes the background panel by clicking its commit button, which runs that button's own
     * handler, then clears the open flag even when the button is missing.
     */
    public void dismissBgPanel() {
        ImageView commitButton = bgFragment.commitButton;
        if (commitButton != null) {
            commitButton.performClick();
        }
        isBgPanelOpen = false;
    }

    /**
     * Asks whether to leave without saving. Cancel only closes the dialog; exit closes it,
     * finishes this screen and records from_homepage_clipboard as true.
     */
    public void showExitDialog() {
        View exitDialog = View.inflate(this, R.layout.dialog_exit, null);
        TextView msg = (TextView) exitDialog.findViewById(R.id.exit_msg);
        TextView cancel = (TextView) exitDialog.findViewById(R.id.cancel);
        TextView exit = (TextView) exitDialog.findViewById(R.id.exit);
        msg.setText(R.string.exit_or_save);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(exitDialog);
        // A transparent window lets the inflated layout supply the visible shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The platform title divider is looked up by name and hidden when present; when the lookup
        // finds nothing this is skipped.
        View titleBar = dialog.findViewById(getResources().getIdentifier("android:id/titleDivider", null, null));
        if (titleBar != null) {
            titleBar.setBackgroundColor(Color.TRANSPARENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ClipboardActivity.this.finish();
                ClipboardActivity.this.overridePendingTransition(0, R.anim.clipboard_out);
                PreferenceManager.getDefaultSharedPreferences(ClipboardActivity.this).edit()
                        .putBoolean("from_homepage_clipboard", true).apply();
            }
        });
        // Window size is set after show(): width 305 dp, height wrapping the content. Any failure
        // while showing is swallowed.
        try {
            dialog.show();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = Math.round(DensityUtil.dpToPx(305.0F));
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER_VERTICAL;
            dialog.setCancelable(true);
            // Back closes the dialog, but touches outside it do not.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the save dialog with Original and .png preselected and the same size options as
     * saveWithDefaultSettings. When the user saves, the chosen option goes into saveOption and
     * saveImage runs; errors show a toast.
     */
    public final void saveWithDialog() {
        ArrayList<SaveSizeOption> options;
        try {
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_select_transparent_bg", false)) {
                options = MediaScanner.getTransparentSaveOptions(this, getResources(), sourcePath, imageWidth, imageHeight);
            } else {
                options = MediaScanner.getSaveOptions(getResources(), (int) cropRect.width(), (int) cropRect.height());
            }
        } catch (Exception e) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_select_transparent_bg", false)) {
                options = MediaScanner.getTransparentSaveOptions(this, getResources(), sourcePath, imageWidth, imageHeight);
            } else {
                options = MediaScanner.getSaveOptions(getResources(), (int) cropRect.width(), (int) cropRect.height());
            }
        }
        new SaveDialog(this, "Original", ".png", filePath, options, new SaveDialogCallback() {
            @Override
            public void onError() {
                try {
                    ToastUtils.makeText(ClipboardActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }

            @Override
            public void onSave(SaveOption option, boolean fromSaveButton) {
                // When the save did not come from the plain save button, the choice is remembered:
                // the dialog is marked as not needed and quality and format are stored under the
                // keys saveWithDefaultSettings reads.
                if (!fromSaveButton) {
                    PreferenceManager.getDefaultSharedPreferences(ClipboardActivity.this.getApplicationContext()).edit()
                            .putBoolean("clipboard_save_dialog_need_show", false).apply();
                    String quality = MediaScanner.getQualityName(option);
                    PreferenceManager.getDefaultSharedPreferences(ClipboardActivity.this.getApplicationContext()).edit()
                            .putString("clipboard_save_quality_without_show_save_dialog", quality).apply();
                    PreferenceManager.getDefaultSharedPreferences(ClipboardActivity.this.getApplicationContext()).edit()
                            .putString("clipboard_save_format_without_show_save_dialog", option.format).apply();
                }
                // saveOption must be set before saveImage, since SaveImageTask reads it in the
                // background.
                ClipboardActivity activity = ClipboardActivity.this;
                activity.saveOption = option;
                activity.saveImage();
            }
        }).show();
    }

    /**
     * Handles three picker results, each only on RESULT_OK: 18 adds a picked photo as a new
     * sticker, 19 makes it the background, 20 makes it the border image of the current sticker.
     * These paths expect data to be non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 18 && resultCode == RESULT_OK) {
            String imagePath = MediaScanner.getPathFromUri(this, data.getData());
            if (imagePath != null) {
                try {
                    Bitmap photoBitmap = ImageUtils.loadBitmap(this, imagePath);
                    RoundedBorderDrawable photoItem = new RoundedBorderDrawable();
                    // The sticker gets two separate mutable copies: one to show and edit, one kept
                    // as backupBitmap, which later shape and scale results carry forward.
                    photoItem.setBitmap(photoBitmap.copy(photoBitmap.getConfig(), true));
                    photoItem.backupBitmap = photoBitmap.copy(photoBitmap.getConfig(), true);
                    photoItem.borderWidth = 0;
                    photoItem.cornerRadius = 0;
                    photoItem.borderColor = Color.WHITE;
                    photoItem.useColorBorder = true;
                    StickerItem sticker = new StickerItem(photoItem);
                    // Border and icons are turned off right after adding, so none show around the
                    // new sticker.
                    stickerView.addSticker(sticker, 1);
                    stickerView.setShowBorder(false);
                    stickerView.setShowIcons(false);
                } catch (Exception | OutOfMemoryError e) {
                }
            }
        } else if (requestCode == 19 && resultCode == RESULT_OK) {
            String photoPath = MediaScanner.getPathFromUri(this, data.getData());
            ClipboardBgFragment fragment = bgFragment;
            if (fragment != null && photoPath != null) {
                try {
                    // Selections in all four lists of the panel are cleared so no preset stays
                    // marked while a custom photo is the background.
                    if (fragment.typeOneAdapter != null) {
                        fragment.typeOneAdapter.clearSelection();
                    }
                    if (fragment.typeTwoAdapter != null) {
                        fragment.typeTwoAdapter.clearSelection();
                    }
                    if (fragment.typeThreeAdapter != null) {
                        fragment.typeThreeAdapter.clearSelection();
                    }
                    if (fragment.typeFourAdapter != null) {
                        fragment.typeFourAdapter.clearSelection();
                    }
                    Bitmap bitmap = ImageUtils.loadBitmap(fragment.getActivity(), photoPath);
                    if (fragment.clipboardActivity != null) {
                        fragment.clipboardActivity.applyBackground(bitmap);
                    }
                    // bgSelected tells the panel a background was chosen; it is set even when
                    // applyBackground failed, since that method handles its own errors.
                    fragment.bgSelected = true;
                } catch (Exception | OutOfMemoryError e) {
                }
            }
        } else if (requestCode == 20 && resultCode == RESULT_OK) {
            // The border fragment must exist; the picked image replaces its background bitmap and
            // is then applied to the current sticker.
            String photoPath = MediaScanner.getPathFromUri(this, data.getData());
            ClipboardBorderFragment fragment = borderFragment;
            if (fragment != null && photoPath != null) {
                try {
                    if (fragment.typeOneAdapter != null) {
                        fragment.typeOneAdapter.clearSelection();
                    }
                    if (fragment.typeTwoAdapter != null) {
                        fragment.typeTwoAdapter.clearSelection();
                    }
                    if (fragment.typeThreeAdapter != null) {
                        fragment.typeThreeAdapter.clearSelection();
                    }
                    if (fragment.typeFourAdapter != null) {
                        fragment.typeFourAdapter.clearSelection();
                    }
                    Bitmap bitmap = ImageUtils.loadBitmap(fragment.getActivity(), photoPath);
                    // false switches the border from a solid color to the picked bitmap.
                    fragment.isColorBorder = false;
                    fragment.backgroundBitmap = bitmap;
                    // Zero sliders are raised to 25 and 150 so the picked border shows at once;
                    // nonzero values already set are kept.
                    if (fragment.borderSeekBar.getProgress() == 0) {
                        fragment.borderSeekBar.setProgress(25);
                    }
                    if (fragment.cornerSeekBar.getProgress() == 0) {
                        fragment.cornerSeekBar.setProgress(150);
                    }
                    if (fragment.clipboardActivity != null) {
                        // The slider values themselves are passed, so the sticker matches what the
                        // panel shows.
                        fragment.clipboardActivity.updateStickerBorder(fragment.borderSeekBar.getProgress(),
                                fragment.cornerSeekBar.getProgress(), fragment.isColorBorder, fragment.borderColor,
                                fragment.backgroundBitmap);
                    }
                } catch (Exception | OutOfMemoryError e) {
                }
            }
        }
    }

    /**
     * Binds the views, registers the broadcast receiver, creates the four panel fragments and
     * wires all listeners. Outside edit mode it starts LoadImageTask on the intent path; in edit
     * mode the image comes from cachedPreview instead. The end resets shared flags so each session
     * starts with an opaque background and the exit dialog on back.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One package variant uses its own layout and a dark status bar, or fullscreen below
        // Android 6; all others use the shared layout and status bar color.
        if (MediaScanner.isPosterPackage(getPackageName())) {
            setContentView(R.layout.activity_clipboard_for_poster);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(0xFF0B0B0B);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            MediaScanner.setStatusBarColor(this, getResources().getColor(R.color.top_and_bottom_bar_color));
            setContentView(R.layout.activity_clipboard);
        }
        // Registered before the views are bound so broadcasts can arrive from the start; onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_finish");
        intentFilter.addAction("show_rotate_value");
        intentFilter.addAction("hide_rotate_value");
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, intentFilter);
        instance = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Integer halves of the screen in pixels; a 1080x1920 screen gives 540 and 960.
        halfWidth = dm.widthPixels / 2;
        halfHeight = dm.heightPixels / 2;
        backButton = (ImageView) findViewById(R.id.back_btn);
        saveButton = (TextView) findViewById(R.id.save_btn);
        doneButton = (ImageView) findViewById(R.id.done_btn);
        workspace = (FrameLayout) findViewById(R.id.work_space);
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        mainImage = (ImageViewTouch) findViewById(R.id.main_image);
        bgBlurSeekBar = (SeekBar) findViewById(R.id.bg_blur_seekbar);
        btnAdd = (LinearLayout) findViewById(R.id.btn_add);
        btnScale = (LinearLayout) findViewById(R.id.btn_scale);
        btnBg = (LinearLayout) findViewById(R.id.btn_bg);
        btnBorder = (LinearLayout) findViewById(R.id.btn_border);
        btnFrame = (LinearLayout) findViewById(R.id.btn_frame);
        btnAddIcon = (ImageView) findViewById(R.id.btn_add_icon);
        btnScaleIcon = (ImageView) findViewById(R.id.btn_scale_icon);
        btnBgIcon = (ImageView) findViewById(R.id.btn_bg_icon);
        btnBorderIcon = (ImageView) findViewById(R.id.btn_border_icon);
        btnFrameIcon = (ImageView) findViewById(R.id.btn_frame_icon);
        btnAddText = (TextView) findViewById(R.id.btn_add_text);
        btnScaleText = (TextView) findViewById(R.id.btn_scale_text);
        btnBgText = (TextView) findViewById(R.id.btn_bg_text);
        btnBorderText = (TextView) findViewById(R.id.btn_border_text);
        btnFrameText = (TextView) findViewById(R.id.btn_frame_text);
        loadingView = (RotateLoading) findViewById(R.id.loading_image);
        scaleFragmentLayout = (FrameLayout) findViewById(R.id.scale_fragment_layout);
        bgFragmentLayout = (FrameLayout) findViewById(R.id.bg_fragment_layout);
        borderFragmentLayout = (FrameLayout) findViewById(R.id.border_fragment_layout);
        frameFragmentLayout = (FrameLayout) findViewById(R.id.frame_fragment_layout);
        // The fragments are created here but not attached; each gets this activity so it can call
        // back into it.
        scaleFragment = new ClipboardScaleFragment();
        scaleFragment.clipboardActivity = this;
        bgFragment = new ClipboardBgFragment();
        bgFragment.clipboardActivity = this;
        borderFragment = new ClipboardBorderFragment();
        borderFragment.clipboardActivity = this;
        frameFragment = new ClipboardFrameFragment();
        frameFragment.clipboardActivity = this;
        clipboardFrameView = (ClipboardFrameView) findViewById(R.id.clipboard_frame_view);
        pickColorLayout = (RelativeLayout) findViewById(R.id.pick_color_layout);
        pickColorCancel = (ImageView) findViewById(R.id.pick_color_cancel);
        pickColorCommit = (ImageView) findViewById(R.id.pick_color_commit);
        colorView = (ClipboardColorView) findViewById(R.id.clipboard_color_view);
        rotateText = (TextView) findViewById(R.id.rotate_text);
        // Outside edit mode the save button shows and the image loads in the background from the
        // intent path; loadTask is cancelled first if already set.
        if (!isEditMode) {
            saveButton.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.GONE);
            sourcePath = getIntent().getStringExtra("file_path");
            if (loadTask != null) {
                loadTask.cancel(true);
            }
            loadTask = new LoadImageTask();
            loadTask.execute(sourcePath);
        } else {
            saveButton.setVisibility(View.GONE);
            doneButton.setVisibility(View.VISIBLE);
        }
        borderMenuLayout = (LinearLayout) findViewById(R.id.border_menu_layout);
        menuBack = (ImageView) findViewById(R.id.menu_back);
        menuBorder = (LinearLayout) findViewById(R.id.menu_border);
        menuShape = (LinearLayout) findViewById(R.id.menu_shape);
        // Each listener is a separate class given this activity.
        backButton.setOnClickListener(new ClipboardBackClickListener(this));
        saveButton.setOnClickListener(new ClipboardConfirmListener(this));
        doneButton.setOnClickListener(new ClipboardExportListener(this));
        bgBlurSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        btnAdd.setOnClickListener(new AddClickListener(this));
        btnScale.setOnClickListener(new ScaleClickListener(this));
        btnBg.setOnClickListener(new BgClickListener(this));
        btnBorder.setOnClickListener(new BorderClickListener(this));
        btnFrame.setOnClickListener(new FrameClickListener(this));
        mainImage.setOnTouchListener(new ClipboardTouchListener(this));
        stickerView.onStickerOperationListener = new StickerListenerAdapter(this);
        pickColorCancel.setOnClickListener(new ClipboardResetClickListener(this));
        pickColorCommit.setOnClickListener(new ColorPickClickListener(this));
        menuBack.setOnClickListener(new ClipboardBorderHideClickListener(this));
        menuBorder.setOnClickListener(new ShowBorderOptionsClickListener(this));
        menuShape.setOnClickListener(new ShapeEditClickListener(this));
        // Startup from a preset bitmap, with the same steps as LoadImageTask.onPostExecute: the
        // bitmap is used as it is, sizes come from it, a mutable copy becomes sourceBitmap, and a
        // background sticker wraps it. Any failure is swallowed without a message.
        Bitmap preview = cachedPreview;
        if (preview != null) {
            try {
                originalBitmap = preview;
                imageWidth = preview.getWidth();
                imageHeight = originalBitmap.getHeight();
                sourceBitmap = Bitmap.createBitmap(originalBitmap.copy(originalBitmap.getConfig(), true));
                previewBitmap = blurBitmap(originalBitmap, 8);
                mainImage.setImageBitmap(previewBitmap);
                mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                mainImage.setScaleEnabled(false);
                bgBlurSeekBar.setProgress(32);
                clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                // Four sticker icons, each given an action object, are registered and refreshed
                // before the first sticker is added.
                StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
                deleteIcon.iconEvent = new CloseStickerAction();
                StickerIcon scaleIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
                scaleIcon.iconEvent = new ScaleStickerAction();
                StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 2);
                flipIcon.iconEvent = new FlipStickerAction();
                StickerIcon cropIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_crop_white_18dp), 1);
                cropIcon.iconEvent = new CropStickerAction();
                stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon, cropIcon));
                stickerView.refreshIcons();
                // The sharp image becomes the first sticker: originalBitmap is shown, sourceBitmap
                // kept as backup, with no border, no corner radius and white as the border color.
                RoundedBorderDrawable bgItem = new RoundedBorderDrawable();
                bgItem.setBitmap(originalBitmap);
                bgItem.backupBitmap = sourceBitmap;
                bgItem.borderWidth = 0;
                bgItem.cornerRadius = 0;
                bgItem.borderColor = Color.WHITE;
                bgItem.useColorBorder = true;
                StickerItem bgStickerItem = new StickerItem(bgItem);
                stickerView.addSticker(bgStickerItem, 1);
                stickerView.setShowBorder(false);
                stickerView.setShowIcons(false);
                // When the edit_open_frame preference is set, the frame panel opens at once
                // through its button.
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("edit_open_frame", false)) {
                    btnFrame.performClick();
                }
            } catch (Exception | OutOfMemoryError e) {
            }
        }
        // Reset here so the back key shows the exit dialog until other code sets the flag again.
        ImageUtils.flagX = false;
        // Each session starts with the transparent-background option off; saving and
        // applyBackground read this same key.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_select_transparent_bg", false).apply();
        // Dropping the window background leaves the layout to draw everything itself.
        getWindow().setBackgroundDrawable(null);
    }

    /**
     * Undoes onCreate: unregisters the receiver, resets the list selection preferences, detaches
     * the image view and releases bitmaps. Edit mode only resets its flag and preset references;
     * normal mode recycles the sharp and source bitmaps.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        }
        // Selection position -1 and mode 1 are written back on every exit.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("select_item_position", -1).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("select_item_mode", 1).apply();
        if (mainImage != null) {
            // Clearing the drawable callback and the image lets the view drop its bitmap before
            // the bitmaps below are recycled.
            Drawable bmDrawable = mainImage.getDrawable();
            if (bmDrawable != null) {
                bmDrawable.setCallback(null);
            }
            mainImage.setImageDrawable(null);
            mainImage = null;
        }
        instance = null;
        // cachedPreview is only dropped here, not recycled, while recycledPreview is recycled if
        // still alive.
        if (isEditMode) {
            isEditMode = false;
            if (cachedPreview != null) {
                cachedPreview = null;
            }
            if (recycledPreview != null && !recycledPreview.isRecycled()) {
                recycledPreview.recycle();
                recycledPreview = null;
            }
        } else {
            if (originalBitmap != null && !originalBitmap.isRecycled()) {
                originalBitmap.recycle();
                originalBitmap = null;
            }
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
                sourceBitmap = null;
            }
        }
    }

    /**
     * Back closes the top-most open layer first: color picker, border menu, then the scale,
     * background, border or frame panel through its commit button. With nothing open it leaves:
     * edit mode returns with from_homepage_edit set, flagX finishes directly, otherwise the exit
     * dialog asks first. The key is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (pickColorLayout.getVisibility() == View.VISIBLE) {
                    pickColorCancel.performClick();
                } else if (borderMenuLayout.getVisibility() == View.VISIBLE) {
                    menuBack.performClick();
                } else if (scaleFragmentLayout.getVisibility() == View.VISIBLE) {
                    if (scaleFragment.commitButton != null) {
                        scaleFragment.commitButton.performClick();
                    }
                } else if (bgFragmentLayout.getVisibility() == View.VISIBLE) {
                    if (bgFragment.commitButton != null) {
                        bgFragment.commitButton.performClick();
                    }
                } else if (borderFragmentLayout.getVisibility() == View.VISIBLE) {
                    if (borderFragment.commitButton != null) {
                        borderFragment.commitButton.performClick();
                    }
                } else if (frameFragmentLayout.getVisibility() == View.VISIBLE) {
                    if (frameFragment.commitButton != null) {
                        frameFragment.commitButton.performClick();
                    }
                } else if (isEditMode) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("from_homepage_edit", true).apply();
                    finish();
                    overridePendingTransition(0, R.anim.clipboard_scale_out);
                } else if (ImageUtils.flagX) {
                    finish();
                    overridePendingTransition(0, R.anim.clipboard_out);
                } else {
                    showExitDialog();
                }
                // All panel flags are cleared after any of these branches.
                isBgPanelOpen = false;
                isBorderPanelOpen = false;
                isShapePanelOpen = false;
                isFramePanelOpen = false;
            } catch (Exception e) {
                // If a view lookup throws, the same leave logic runs so back still closes or asks.
                if (isEditMode) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("from_homepage_edit", true).apply();
                    finish();
                    overridePendingTransition(0, R.anim.clipboard_scale_out);
                } else if (ImageUtils.flagX) {
                    finish();
                    overridePendingTransition(0, R.anim.clipboard_out);
                } else {
                    showExitDialog();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Consumes results that other screens leave in preferences: an added photo, a crop or scale
     * result, and a shape result. Each key is cleared after reading, since putting null removes
     * it, so a result is applied once.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A photo path becomes a new sticker in the same way as request code 18 in
        // onActivityResult.
        String photoPath = PreferenceManager.getDefaultSharedPreferences(this).getString("clipboard_add_photo_path", null);
        if (photoPath != null) {
            try {
                Bitmap photoBitmap = ImageUtils.loadBitmap(this, photoPath);
                RoundedBorderDrawable photoItem = new RoundedBorderDrawable();
                photoItem.setBitmap(photoBitmap.copy(photoBitmap.getConfig(), true));
                photoItem.backupBitmap = photoBitmap.copy(photoBitmap.getConfig(), true);
                photoItem.borderWidth = 0;
                photoItem.cornerRadius = 0;
                photoItem.borderColor = Color.WHITE;
                photoItem.useColorBorder = true;
                StickerItem sticker = new StickerItem(photoItem);
                stickerView.addSticker(sticker, 1);
                stickerView.setShowBorder(false);
                stickerView.setShowIcons(false);
            } catch (Exception | OutOfMemoryError e) {
            }
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("clipboard_add_photo_path", null).apply();
        }
        // The crop screen (CropAndRotateActivity) hands its result back under its own key.
        String cropResultPath = PreferenceManager.getDefaultSharedPreferences(this).getString("croprotate_result_file_path", null);
        // A crop result is moved to the scale key and written with commit, so the scale handling
        // below picks it up in the same pass.
        if (cropResultPath != null) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("croprotate_result_file_path", null)
                    .putString("clipboard_scale_result_file_path", cropResultPath).commit();
        }
        String scaleResultPath = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("clipboard_scale_result_file_path", null);
        if (scaleResultPath != null) {
            try {
                // isReturningFromScale decides the target: the current sticker's bitmap, or the
                // background.
                if (isReturningFromScale) {
                    isReturningFromScale = false;
                    if (borderFragment != null) {
                        ClipboardBorderFragment fragment = borderFragment;
                        // Border and corner sliders go back to 0 because the replacing drawable
                        // below is built with no border and no corner radius.
                        SeekBar borderBar = fragment.borderSeekBar;
                        if (borderBar != null) {
                            borderBar.setProgress(0);
                        }
                        SeekBar cornerBar = fragment.cornerSeekBar;
                        if (cornerBar != null) {
                            cornerBar.setProgress(0);
                        }
                    }
                    Bitmap resultBitmap = BitmapFactory.decodeFile(scaleResultPath);
                    // The current sticker's backup bitmap is carried to the new drawable; this
                    // needs a current sticker whose drawable is a RoundedBorderDrawable.
                    Bitmap backup = ((RoundedBorderDrawable) ((StickerItem) stickerView.getCurrentSticker()).drawable).backupBitmap;
                    RoundedBorderDrawable updatedDrawable = new RoundedBorderDrawable();
                    updatedDrawable.setBitmap(resultBitmap);
                    updatedDrawable.backupBitmap = backup;
                    updatedDrawable.borderWidth = 0;
                    updatedDrawable.cornerRadius = 0;
                    updatedDrawable.borderColor = Color.WHITE;
                    updatedDrawable.useColorBorder = true;
                    StickerItem updatedSticker = new StickerItem(updatedDrawable);
                    stickerView.replace(updatedSticker);
                } else {
                    // Background branch: the decoded result becomes originalBitmap and a new
                    // mutable sourceBitmap, and the preview is re-blurred at the current slider
                    // radius; the background sticker itself is not changed here.
                    Bitmap scaledBitmap = BitmapFactory.decodeFile(scaleResultPath);
                    Bitmap copy = Bitmap.createBitmap(scaledBitmap);
                    originalBitmap = copy;
                    sourceBitmap = Bitmap.createBitmap(copy.copy(copy.getConfig(), true));
                    previewBitmap = blurBitmap(scaledBitmap, bgBlurSeekBar.getProgress() / 4);
                    mainImage.setImageBitmap(previewBitmap);
                    clipboardFrameView.setClipRectF(mainImage.getBitmapRect());
                }
            } catch (Exception | OutOfMemoryError e) {
            }
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("clipboard_scale_result_file_path", null).apply();
        } else {
            // With no scale result pending the flag is cleared, so a later resume does not treat
            // the next result as a sticker edit.
            isReturningFromScale = false;
        }
        // A shape result replaces the current sticker's bitmap like a sticker scale result, but
        // with border color 0, which is fully transparent, and it restores the selected shape
        // index.
        String shapeResultPath = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("clipboard_shape_result_file_path", null);
        if (shapeResultPath != null) {
            try {
                if (borderFragment != null) {
                    ClipboardBorderFragment fragment = borderFragment;
                    SeekBar borderBar = fragment.borderSeekBar;
                    if (borderBar != null) {
                        borderBar.setProgress(0);
                    }
                    SeekBar cornerBar = fragment.cornerSeekBar;
                    if (cornerBar != null) {
                        cornerBar.setProgress(0);
                    }
                }
                Bitmap shapeBitmap = BitmapFactory.decodeFile(shapeResultPath);
                Bitmap backup = ((RoundedBorderDrawable) ((StickerItem) stickerView.getCurrentSticker()).drawable).backupBitmap;
                RoundedBorderDrawable updatedDrawable = new RoundedBorderDrawable();
                updatedDrawable.setBitmap(shapeBitmap);
                updatedDrawable.backupBitmap = backup;
                updatedDrawable.borderWidth = 0;
                updatedDrawable.cornerRadius = 0;
                updatedDrawable.borderColor = 0;
                updatedDrawable.useColorBorder = true;
                StickerItem updatedSticker = new StickerItem(updatedDrawable);
                stickerView.replace(updatedSticker);
                // The index stored under image_shape_select_position, default 0, is passed to the
                // sticker view.
                stickerView.setShapeItemSelectPosition(PreferenceManager.getDefaultSharedPreferences(this)
                        .getInt("image_shape_select_position", 0));
                // The corner slider is hidden for nine-patch drawables and shown otherwise.
                if (updatedDrawable.isNinePatch) {
                    if (borderFragment != null) {
                        LinearLayout layout = borderFragment.cornerLayout;
                        if (layout != null) {
                            layout.setVisibility(View.GONE);
                        }
                    }
                } else if (borderFragment != null) {
                    LinearLayout layout = borderFragment.cornerLayout;
                    if (layout != null) {
                        layout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception | OutOfMemoryError e) {
            }
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("clipboard_shape_result_file_path", null).apply();
        }
    }

    /**
     * Closes the background panel. While originalBitmap is alive, sourceBitmap is first replaced
     * by a copy of it, so later ratio crops start from the background chosen in the panel. The
     * fragment is removed with commitAllowingStateLoss, which is allowed even after the activity
     * state was saved.
     */
    public void removeBgFragment() {
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            sourceBitmap = Bitmap.createBitmap(originalBitmap.copy(originalBitmap.getConfig(), true));
            bgFragmentLayout.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().remove(bgFragment).commitAllowingStateLoss();
        } else {
            bgFragmentLayout.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().remove(bgFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Decorates the displayed image with poster template pieces from the folder at path. Files are
     * matched by name, each piece is scaled against the displayed bitmap rectangle, and
     * clipboardFrameView gets eight enable flags and eight bitmaps in the slot order left-top,
     * top, right-top, left, right, left-bottom, bottom, right-bottom. Position 0 removes the
     * template; other unlisted positions change nothing but the clip rectangle.
     */
    public void applyPosterTemplate(int position, String path) {
        // All files are listed as absolute paths; the two-piece cases expect exactly two files and
        // tell them apart by name.
        List<File> files = FileUtils.listFiles(path);
        List<String> filePaths = new ArrayList<>();
        for (int index = 0; index < files.size(); index++) {
            filePaths.add(files.get(index).getAbsolutePath());
        }
        // The clip rectangle is set from the current bitmap rectangle before the switch; position
        // 0 then clears it.
        RectF rectF = mainImage.getBitmapRect();
        clipboardFrameView.setClipRectF(rectF);
        switch (position) {
            case 0:
                isTemplateMode = false;
                clipboardFrameView.setClipRectF(null);
                clipboardFrameView.invalidate();
                break;
            case 1:
            case 9: {
                // Position 1 uses the same pieces as 9 but leaves isTemplateMode false.
                isTemplateMode = position != 1;
                Bitmap left;
                Bitmap right;
                // If the first file's name contains left.png it is the left piece, otherwise the
                // second file is.
                if (filePaths.get(0).contains("left.png")) {
                    left = BitmapFactory.decodeFile(filePaths.get(0));
                    right = BitmapFactory.decodeFile(filePaths.get(1));
                } else {
                    left = BitmapFactory.decodeFile(filePaths.get(1));
                    right = BitmapFactory.decodeFile(filePaths.get(0));
                }
                // Side pieces are scaled to the rectangle's height keeping their aspect. Example:
                // height 1500 and a 100x500 piece give width 1500/500*100=300, so 300x1500.
                Bitmap scaledLeft = Bitmap.createScaledBitmap(left,
                        (int) (rectF.height() / left.getHeight() * left.getWidth()), (int) rectF.height(), true);
                Bitmap scaledRight = Bitmap.createScaledBitmap(right,
                        (int) (rectF.height() / right.getHeight() * right.getWidth()), (int) rectF.height(), true);
                // The flags enable only the left and right slots, matching the two bitmaps passed
                // in those positions.
                clipboardFrameView.setFrameEnabled(false, false, false, true, true, false, false, false);
                clipboardFrameView.setFrameBitmaps(null, null, null, scaledLeft, scaledRight, null, null, null);
                clipboardFrameView.invalidate();
                break;
            }
            case 2:
            case 4:
            case 5:
            case 6: {
                isTemplateMode = true;
                Bitmap top;
                Bitmap bottom;
                // Name checks are case-sensitive, so top.png does not match leftTop.png or
                // rightTop.png, whose T is upper case.
                if (filePaths.get(0).contains("top.png")) {
                    top = BitmapFactory.decodeFile(filePaths.get(0));
                    bottom = BitmapFactory.decodeFile(filePaths.get(1));
                } else {
                    top = BitmapFactory.decodeFile(filePaths.get(1));
                    bottom = BitmapFactory.decodeFile(filePaths.get(0));
                }
                // Top and bottom pieces span the rectangle's width. Example: width 1000 and a
                // 500x100 piece give 1000x200.
                Bitmap scaledTop = Bitmap.createScaledBitmap(top, (int) rectF.width(),
                        (int) (rectF.width() / top.getWidth() * top.getHeight()), true);
                Bitmap scaledBottom = Bitmap.createScaledBitmap(bottom, (int) rectF.width(),
                        (int) (rectF.width() / bottom.getWidth() * bottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(false, true, false, false, false, false, true, false);
                clipboardFrameView.setFrameBitmaps(null, scaledTop, null, null, null, null, scaledBottom, null);
                clipboardFrameView.invalidate();
                break;
            }
            case 3: {
                isTemplateMode = true;
                Bitmap leftTop;
                Bitmap rightBottom;
                // Diagonal corner pair: left-top and right-bottom, each half as wide as the
                // rectangle.
                if (filePaths.get(0).contains("leftTop.png")) {
                    leftTop = BitmapFactory.decodeFile(filePaths.get(0));
                    rightBottom = BitmapFactory.decodeFile(filePaths.get(1));
                } else {
                    leftTop = BitmapFactory.decodeFile(filePaths.get(1));
                    rightBottom = BitmapFactory.decodeFile(filePaths.get(0));
                }
                // Example: width 1000 and a 200x300 piece give width 500 and height
                // 500/200*300=750.
                Bitmap scaledLeftTop = Bitmap.createScaledBitmap(leftTop, (int) rectF.width() / 2,
                        (int) (rectF.width() / 2.0F / leftTop.getWidth() * leftTop.getHeight()), true);
                Bitmap scaledRightBottom = Bitmap.createScaledBitmap(rightBottom, (int) rectF.width() / 2,
                        (int) (rectF.width() / 2.0F / rightBottom.getWidth() * rightBottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(true, false, false, false, false, false, false, true);
                clipboardFrameView.setFrameBitmaps(scaledLeftTop, null, null, null, null, null, null, scaledRightBottom);
                clipboardFrameView.invalidate();
                break;
            }
            case 7:
            case 10: {
                isTemplateMode = true;
                String leftTopPath = null;
                String rightTopPath = null;
                String leftBottomPath = null;
                String rightBottomPath = null;
                // The four corner files are found by name in any order; each of them must be
                // present.
                for (int index = 0; index < filePaths.size(); index++) {
                    if (filePaths.get(index).contains("leftTop.png")) {
                        leftTopPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("rightTop.png")) {
                        rightTopPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("leftBottom.png")) {
                        leftBottomPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("rightBottom.png")) {
                        rightBottomPath = filePaths.get(index);
                    }
                }
                Bitmap leftTop = BitmapFactory.decodeFile(leftTopPath);
                Bitmap rightTop = BitmapFactory.decodeFile(rightTopPath);
                Bitmap leftBottom = BitmapFactory.decodeFile(leftBottomPath);
                Bitmap rightBottom = BitmapFactory.decodeFile(rightBottomPath);
                // Corners are a quarter of the rectangle's width. Example: width 1000 and a
                // 200x300 piece give 250x375.
                Bitmap scaledLeftTop = Bitmap.createScaledBitmap(leftTop, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / leftTop.getWidth() * leftTop.getHeight()), true);
                Bitmap scaledRightTop = Bitmap.createScaledBitmap(rightTop, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / rightTop.getWidth() * rightTop.getHeight()), true);
                Bitmap scaledLeftBottom = Bitmap.createScaledBitmap(leftBottom, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / leftBottom.getWidth() * leftBottom.getHeight()), true);
                Bitmap scaledRightBottom = Bitmap.createScaledBitmap(rightBottom, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / rightBottom.getWidth() * rightBottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(true, false, true, false, false, true, false, true);
                clipboardFrameView.setFrameBitmaps(scaledLeftTop, null, scaledRightTop, null, null, scaledLeftBottom, null, scaledRightBottom);
                clipboardFrameView.invalidate();
                break;
            }
            case 8: {
                isTemplateMode = true;
                Bitmap rightTop;
                Bitmap leftBottom;
                // Right-top and left-bottom pair, each a quarter of the width.
                if (filePaths.get(0).contains("rightTop.png")) {
                    rightTop = BitmapFactory.decodeFile(filePaths.get(0));
                    leftBottom = BitmapFactory.decodeFile(filePaths.get(1));
                } else {
                    rightTop = BitmapFactory.decodeFile(filePaths.get(1));
                    leftBottom = BitmapFactory.decodeFile(filePaths.get(0));
                }
                Bitmap scaledRightTop = Bitmap.createScaledBitmap(rightTop, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / rightTop.getWidth() * rightTop.getHeight()), true);
                Bitmap scaledLeftBottom = Bitmap.createScaledBitmap(leftBottom, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / leftBottom.getWidth() * leftBottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(false, false, true, false, false, true, false, false);
                clipboardFrameView.setFrameBitmaps(null, null, scaledRightTop, null, null, scaledLeftBottom, null, null);
                clipboardFrameView.invalidate();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Same steps as applyPosterTemplate for the frame set, with its own mapping from positions to
     * pieces. Position 1 leaves isTemplateMode false; 0 clears the overlay.
     */
    public void applyFrameTemplate(int position, String path) {
        List<File> files = FileUtils.listFiles(path);
        List<String> filePaths = new ArrayList<>();
        for (int index = 0; index < files.size(); index++) {
            filePaths.add(files.get(index).getAbsolutePath());
        }
        RectF rectF = mainImage.getBitmapRect();
        clipboardFrameView.setClipRectF(rectF);
        switch (position) {
            case 0:
                isTemplateMode = false;
                clipboardFrameView.setClipRectF(null);
                clipboardFrameView.invalidate();
                break;
            case 1:
            case 2: {
                // Positions 1 and 2 use four quarter-width corners; only position 2 sets
                // isTemplateMode.
                isTemplateMode = position != 1;
                String leftTopPath = null;
                String rightTopPath = null;
                String leftBottomPath = null;
                String rightBottomPath = null;
                for (int index = 0; index < filePaths.size(); index++) {
                    if (filePaths.get(index).contains("leftTop.png")) {
                        leftTopPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("rightTop.png")) {
                        rightTopPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("leftBottom.png")) {
                        leftBottomPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("rightBottom.png")) {
                        rightBottomPath = filePaths.get(index);
                    }
                }
                Bitmap leftTop = BitmapFactory.decodeFile(leftTopPath);
                Bitmap rightTop = BitmapFactory.decodeFile(rightTopPath);
                Bitmap leftBottom = BitmapFactory.decodeFile(leftBottomPath);
                Bitmap rightBottom = BitmapFactory.decodeFile(rightBottomPath);
                Bitmap scaledLeftTop = Bitmap.createScaledBitmap(leftTop, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / leftTop.getWidth() * leftTop.getHeight()), true);
                Bitmap scaledRightTop = Bitmap.createScaledBitmap(rightTop, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / rightTop.getWidth() * rightTop.getHeight()), true);
                Bitmap scaledLeftBottom = Bitmap.createScaledBitmap(leftBottom, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / leftBottom.getWidth() * leftBottom.getHeight()), true);
                Bitmap scaledRightBottom = Bitmap.createScaledBitmap(rightBottom, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / rightBottom.getWidth() * rightBottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(true, false, true, false, false, true, false, true);
                clipboardFrameView.setFrameBitmaps(scaledLeftTop, null, scaledRightTop, null, null, scaledLeftBottom, null, scaledRightBottom);
                clipboardFrameView.invalidate();
                break;
            }
            case 3: {
                isTemplateMode = true;
                Bitmap top;
                Bitmap bottom;
                if (filePaths.get(0).contains("top.png")) {
                    top = BitmapFactory.decodeFile(filePaths.get(0));
                    bottom = BitmapFactory.decodeFile(filePaths.get(1));
                } else {
                    top = BitmapFactory.decodeFile(filePaths.get(1));
                    bottom = BitmapFactory.decodeFile(filePaths.get(0));
                }
                Bitmap scaledTop = Bitmap.createScaledBitmap(top, (int) rectF.width(),
                        (int) (rectF.width() / top.getWidth() * top.getHeight()), true);
                Bitmap scaledBottom = Bitmap.createScaledBitmap(bottom, (int) rectF.width(),
                        (int) (rectF.width() / bottom.getWidth() * bottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(false, true, false, false, false, false, true, false);
                clipboardFrameView.setFrameBitmaps(null, scaledTop, null, null, null, null, scaledBottom, null);
                clipboardFrameView.invalidate();
                break;
            }
            case 4: {
                isTemplateMode = true;
                Bitmap left;
                Bitmap right;
                if (filePaths.get(0).contains("left.png")) {
                    left = BitmapFactory.decodeFile(filePaths.get(0));
                    right = BitmapFactory.decodeFile(filePaths.get(1));
                } else {
                    left = BitmapFactory.decodeFile(filePaths.get(1));
                    right = BitmapFactory.decodeFile(filePaths.get(0));
                }
                Bitmap scaledLeft = Bitmap.createScaledBitmap(left,
                        (int) (rectF.height() / left.getHeight() * left.getWidth()), (int) rectF.height(), true);
                Bitmap scaledRight = Bitmap.createScaledBitmap(right,
                        (int) (rectF.height() / right.getHeight() * right.getWidth()), (int) rectF.height(), true);
                clipboardFrameView.setFrameEnabled(false, false, false, true, true, false, false, false);
                clipboardFrameView.setFrameBitmaps(null, null, null, scaledLeft, scaledRight, null, null, null);
                clipboardFrameView.invalidate();
                break;
            }
            case 5: {
                // Here the right-top and left-bottom pair is half width, unlike the quarter width
                // used for that pair in the poster set.
                isTemplateMode = true;
                Bitmap rightTop;
                Bitmap leftBottom;
                if (filePaths.get(0).contains("rightTop.png")) {
                    rightTop = BitmapFactory.decodeFile(filePaths.get(0));
                    leftBottom = BitmapFactory.decodeFile(filePaths.get(1));
                } else {
                    rightTop = BitmapFactory.decodeFile(filePaths.get(1));
                    leftBottom = BitmapFactory.decodeFile(filePaths.get(0));
                }
                Bitmap scaledRightTop = Bitmap.createScaledBitmap(rightTop, (int) rectF.width() / 2,
                        (int) (rectF.width() / 2.0F / rightTop.getWidth() * rightTop.getHeight()), true);
                Bitmap scaledLeftBottom = Bitmap.createScaledBitmap(leftBottom, (int) rectF.width() / 2,
                        (int) (rectF.width() / 2.0F / leftBottom.getWidth() * leftBottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(false, false, true, false, false, true, false, false);
                clipboardFrameView.setFrameBitmaps(null, null, scaledRightTop, null, null, scaledLeftBottom, null, null);
                clipboardFrameView.invalidate();
                break;
            }
            case 6:
            case 8:
            case 9: {
                // A full-width top piece plus two quarter-width bottom corners, all found by name.
                isTemplateMode = true;
                String topPath = null;
                String leftBottomPath = null;
                String rightBottomPath = null;
                for (int index = 0; index < filePaths.size(); index++) {
                    if (filePaths.get(index).contains("top.png")) {
                        topPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("leftBottom.png")) {
                        leftBottomPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("rightBottom.png")) {
                        rightBottomPath = filePaths.get(index);
                    }
                }
                Bitmap top = BitmapFactory.decodeFile(topPath);
                Bitmap leftBottom = BitmapFactory.decodeFile(leftBottomPath);
                Bitmap rightBottom = BitmapFactory.decodeFile(rightBottomPath);
                Bitmap scaledTop = Bitmap.createScaledBitmap(top, (int) rectF.width(),
                        (int) (rectF.width() / top.getWidth() * top.getHeight()), true);
                Bitmap scaledLeftBottom = Bitmap.createScaledBitmap(leftBottom, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / leftBottom.getWidth() * leftBottom.getHeight()), true);
                Bitmap scaledRightBottom = Bitmap.createScaledBitmap(rightBottom, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / rightBottom.getWidth() * rightBottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(false, true, false, false, false, true, false, true);
                clipboardFrameView.setFrameBitmaps(null, scaledTop, null, null, null, scaledLeftBottom, null, scaledRightBottom);
                clipboardFrameView.invalidate();
                break;
            }
            case 7:
            case 10: {
                isTemplateMode = true;
                // Single-file case: the folder's first file is used as a full-width top piece.
                Bitmap top = BitmapFactory.decodeFile(filePaths.get(0));
                Bitmap scaledTop = Bitmap.createScaledBitmap(top, (int) rectF.width(),
                        (int) (rectF.width() / top.getWidth() * top.getHeight()), true);
                clipboardFrameView.setFrameEnabled(false, true, false, false, false, false, false, false);
                clipboardFrameView.setFrameBitmaps(null, scaledTop, null, null, null, null, null, null);
                clipboardFrameView.invalidate();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Border set, same steps as the other template methods; position 1 shows four quarter-width
     * corners but leaves isTemplateMode false.
     */
    public void applyBorderTemplate(int position, String path) {
        List<File> files = FileUtils.listFiles(path);
        List<String> filePaths = new ArrayList<>();
        for (int index = 0; index < files.size(); index++) {
            filePaths.add(files.get(index).getAbsolutePath());
        }
        RectF rectF = mainImage.getBitmapRect();
        clipboardFrameView.setClipRectF(rectF);
        switch (position) {
            case 0:
                isTemplateMode = false;
                clipboardFrameView.setClipRectF(null);
                clipboardFrameView.invalidate();
                break;
            case 1: {
                isTemplateMode = false;
                String leftTopPath = null;
                String rightTopPath = null;
                String leftBottomPath = null;
                String rightBottomPath = null;
                for (int index = 0; index < filePaths.size(); index++) {
                    if (filePaths.get(index).contains("leftTop.png")) {
                        leftTopPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("rightTop.png")) {
                        rightTopPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("leftBottom.png")) {
                        leftBottomPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("rightBottom.png")) {
                        rightBottomPath = filePaths.get(index);
                    }
                }
                Bitmap leftTop = BitmapFactory.decodeFile(leftTopPath);
                Bitmap rightTop = BitmapFactory.decodeFile(rightTopPath);
                Bitmap leftBottom = BitmapFactory.decodeFile(leftBottomPath);
                Bitmap rightBottom = BitmapFactory.decodeFile(rightBottomPath);
                Bitmap scaledLeftTop = Bitmap.createScaledBitmap(leftTop, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / leftTop.getWidth() * leftTop.getHeight()), true);
                Bitmap scaledRightTop = Bitmap.createScaledBitmap(rightTop, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / rightTop.getWidth() * rightTop.getHeight()), true);
                Bitmap scaledLeftBottom = Bitmap.createScaledBitmap(leftBottom, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / leftBottom.getWidth() * leftBottom.getHeight()), true);
                Bitmap scaledRightBottom = Bitmap.createScaledBitmap(rightBottom, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / rightBottom.getWidth() * rightBottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(true, false, true, false, false, true, false, true);
                clipboardFrameView.setFrameBitmaps(scaledLeftTop, null, scaledRightTop, null, null, scaledLeftBottom, null, scaledRightBottom);
                clipboardFrameView.invalidate();
                break;
            }
            case 2: {
                isTemplateMode = true;
                Bitmap rightTop;
                Bitmap leftBottom;
                if (filePaths.get(0).contains("rightTop.png")) {
                    rightTop = BitmapFactory.decodeFile(filePaths.get(0));
                    leftBottom = BitmapFactory.decodeFile(filePaths.get(1));
                } else {
                    rightTop = BitmapFactory.decodeFile(filePaths.get(1));
                    leftBottom = BitmapFactory.decodeFile(filePaths.get(0));
                }
                Bitmap scaledRightTop = Bitmap.createScaledBitmap(rightTop, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / rightTop.getWidth() * rightTop.getHeight()), true);
                Bitmap scaledLeftBottom = Bitmap.createScaledBitmap(leftBottom, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / leftBottom.getWidth() * leftBottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(false, false, true, false, false, true, false, false);
                clipboardFrameView.setFrameBitmaps(null, null, scaledRightTop, null, null, scaledLeftBottom, null, null);
                clipboardFrameView.invalidate();
                break;
            }
            case 3: {
                isTemplateMode = true;
                // Single-file case: the first file becomes a full-width bottom piece.
                Bitmap bottom = BitmapFactory.decodeFile(filePaths.get(0));
                Bitmap scaledBottom = Bitmap.createScaledBitmap(bottom, (int) rectF.width(),
                        (int) (rectF.width() / bottom.getWidth() * bottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(false, false, false, false, false, false, true, false);
                clipboardFrameView.setFrameBitmaps(null, null, null, null, null, null, scaledBottom, null);
                clipboardFrameView.invalidate();
                break;
            }
            case 4: {
                isTemplateMode = true;
                Bitmap leftTop;
                Bitmap rightBottom;
                if (filePaths.get(0).contains("leftTop.png")) {
                    leftTop = BitmapFactory.decodeFile(filePaths.get(0));
                    rightBottom = BitmapFactory.decodeFile(filePaths.get(1));
                } else {
                    leftTop = BitmapFactory.decodeFile(filePaths.get(1));
                    rightBottom = BitmapFactory.decodeFile(filePaths.get(0));
                }
                Bitmap scaledLeftTop = Bitmap.createScaledBitmap(leftTop, (int) rectF.width() / 2,
                        (int) (rectF.width() / 2.0F / leftTop.getWidth() * leftTop.getHeight()), true);
                Bitmap scaledRightBottom = Bitmap.createScaledBitmap(rightBottom, (int) rectF.width() / 2,
                        (int) (rectF.width() / 2.0F / rightBottom.getWidth() * rightBottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(true, false, false, false, false, false, false, true);
                clipboardFrameView.setFrameBitmaps(scaledLeftTop, null, null, null, null, null, null, scaledRightBottom);
                clipboardFrameView.invalidate();
                break;
            }
            case 5:
            case 8:
            case 9: {
                // Half-width right-top and left-bottom pair.
                isTemplateMode = true;
                Bitmap rightTop;
                Bitmap leftBottom;
                if (filePaths.get(0).contains("rightTop.png")) {
                    rightTop = BitmapFactory.decodeFile(filePaths.get(0));
                    leftBottom = BitmapFactory.decodeFile(filePaths.get(1));
                } else {
                    rightTop = BitmapFactory.decodeFile(filePaths.get(1));
                    leftBottom = BitmapFactory.decodeFile(filePaths.get(0));
                }
                Bitmap scaledRightTop = Bitmap.createScaledBitmap(rightTop, (int) rectF.width() / 2,
                        (int) (rectF.width() / 2.0F / rightTop.getWidth() * rightTop.getHeight()), true);
                Bitmap scaledLeftBottom = Bitmap.createScaledBitmap(leftBottom, (int) rectF.width() / 2,
                        (int) (rectF.width() / 2.0F / leftBottom.getWidth() * leftBottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(false, false, true, false, false, true, false, false);
                clipboardFrameView.setFrameBitmaps(null, null, scaledRightTop, null, null, scaledLeftBottom, null, null);
                clipboardFrameView.invalidate();
                break;
            }
            case 6:
            case 7:
            case 10: {
                isTemplateMode = true;
                Bitmap top;
                Bitmap bottom;
                if (filePaths.get(0).contains("top.png")) {
                    top = BitmapFactory.decodeFile(filePaths.get(0));
                    bottom = BitmapFactory.decodeFile(filePaths.get(1));
                } else {
                    top = BitmapFactory.decodeFile(filePaths.get(1));
                    bottom = BitmapFactory.decodeFile(filePaths.get(0));
                }
                Bitmap scaledTop = Bitmap.createScaledBitmap(top, (int) rectF.width(),
                        (int) (rectF.width() / top.getWidth() * top.getHeight()), true);
                Bitmap scaledBottom = Bitmap.createScaledBitmap(bottom, (int) rectF.width(),
                        (int) (rectF.width() / bottom.getWidth() * bottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(false, true, false, false, false, false, true, false);
                clipboardFrameView.setFrameBitmaps(null, scaledTop, null, null, null, null, scaledBottom, null);
                clipboardFrameView.invalidate();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shape set, same steps as the other template methods; position 1 shows a half-width diagonal
     * corner pair but leaves isTemplateMode false.
     */
    public void applyShapeTemplate(int position, String path) {
        List<File> files = FileUtils.listFiles(path);
        List<String> filePaths = new ArrayList<>();
        for (int index = 0; index < files.size(); index++) {
            filePaths.add(files.get(index).getAbsolutePath());
        }
        RectF rectF = mainImage.getBitmapRect();
        clipboardFrameView.setClipRectF(rectF);
        switch (position) {
            case 0:
                isTemplateMode = false;
                clipboardFrameView.setClipRectF(null);
                clipboardFrameView.invalidate();
                break;
            case 1: {
                isTemplateMode = false;
                Bitmap leftTop;
                Bitmap rightBottom;
                if (filePaths.get(0).contains("leftTop.png")) {
                    leftTop = BitmapFactory.decodeFile(filePaths.get(0));
                    rightBottom = BitmapFactory.decodeFile(filePaths.get(1));
                } else {
                    leftTop = BitmapFactory.decodeFile(filePaths.get(1));
                    rightBottom = BitmapFactory.decodeFile(filePaths.get(0));
                }
                Bitmap scaledLeftTop = Bitmap.createScaledBitmap(leftTop, (int) rectF.width() / 2,
                        (int) (rectF.width() / 2.0F / leftTop.getWidth() * leftTop.getHeight()), true);
                Bitmap scaledRightBottom = Bitmap.createScaledBitmap(rightBottom, (int) rectF.width() / 2,
                        (int) (rectF.width() / 2.0F / rightBottom.getWidth() * rightBottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(true, false, false, false, false, false, false, true);
                clipboardFrameView.setFrameBitmaps(scaledLeftTop, null, null, null, null, null, null, scaledRightBottom);
                clipboardFrameView.invalidate();
                break;
            }
            case 2: {
                isTemplateMode = true;
                Bitmap rightTop;
                Bitmap leftBottom;
                if (filePaths.get(0).contains("rightTop.png")) {
                    rightTop = BitmapFactory.decodeFile(filePaths.get(0));
                    leftBottom = BitmapFactory.decodeFile(filePaths.get(1));
                } else {
                    rightTop = BitmapFactory.decodeFile(filePaths.get(1));
                    leftBottom = BitmapFactory.decodeFile(filePaths.get(0));
                }
                Bitmap scaledRightTop = Bitmap.createScaledBitmap(rightTop, (int) rectF.width() / 2,
                        (int) (rectF.width() / 2.0F / rightTop.getWidth() * rightTop.getHeight()), true);
                Bitmap scaledLeftBottom = Bitmap.createScaledBitmap(leftBottom, (int) rectF.width() / 2,
                        (int) (rectF.width() / 2.0F / leftBottom.getWidth() * leftBottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(false, false, true, false, false, true, false, false);
                clipboardFrameView.setFrameBitmaps(null, null, scaledRightTop, null, null, scaledLeftBottom, null, null);
                clipboardFrameView.invalidate();
                break;
            }
            case 3:
            case 7: {
                isTemplateMode = true;
                // Single-file case: the first file becomes a full-width top piece.
                Bitmap top = BitmapFactory.decodeFile(filePaths.get(0));
                Bitmap scaledTop = Bitmap.createScaledBitmap(top, (int) rectF.width(),
                        (int) (rectF.width() / top.getWidth() * top.getHeight()), true);
                clipboardFrameView.setFrameEnabled(false, true, false, false, false, false, false, false);
                clipboardFrameView.setFrameBitmaps(null, scaledTop, null, null, null, null, null, null);
                clipboardFrameView.invalidate();
                break;
            }
            case 4:
            case 8: {
                isTemplateMode = true;
                String leftTopPath = null;
                String rightTopPath = null;
                String leftBottomPath = null;
                String rightBottomPath = null;
                for (int index = 0; index < filePaths.size(); index++) {
                    if (filePaths.get(index).contains("leftTop.png")) {
                        leftTopPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("rightTop.png")) {
                        rightTopPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("leftBottom.png")) {
                        leftBottomPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("rightBottom.png")) {
                        rightBottomPath = filePaths.get(index);
                    }
                }
                Bitmap leftTop = BitmapFactory.decodeFile(leftTopPath);
                Bitmap rightTop = BitmapFactory.decodeFile(rightTopPath);
                Bitmap leftBottom = BitmapFactory.decodeFile(leftBottomPath);
                Bitmap rightBottom = BitmapFactory.decodeFile(rightBottomPath);
                Bitmap scaledLeftTop = Bitmap.createScaledBitmap(leftTop, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / leftTop.getWidth() * leftTop.getHeight()), true);
                Bitmap scaledRightTop = Bitmap.createScaledBitmap(rightTop, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / rightTop.getWidth() * rightTop.getHeight()), true);
                Bitmap scaledLeftBottom = Bitmap.createScaledBitmap(leftBottom, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / leftBottom.getWidth() * leftBottom.getHeight()), true);
                Bitmap scaledRightBottom = Bitmap.createScaledBitmap(rightBottom, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / rightBottom.getWidth() * rightBottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(true, false, true, false, false, true, false, true);
                clipboardFrameView.setFrameBitmaps(scaledLeftTop, null, scaledRightTop, null, null, scaledLeftBottom, null, scaledRightBottom);
                clipboardFrameView.invalidate();
                break;
            }
            case 5:
            case 6: {
                isTemplateMode = true;
                Bitmap left;
                Bitmap right;
                if (filePaths.get(0).contains("left.png")) {
                    left = BitmapFactory.decodeFile(filePaths.get(0));
                    right = BitmapFactory.decodeFile(filePaths.get(1));
                } else {
                    left = BitmapFactory.decodeFile(filePaths.get(1));
                    right = BitmapFactory.decodeFile(filePaths.get(0));
                }
                Bitmap scaledLeft = Bitmap.createScaledBitmap(left,
                        (int) (rectF.height() / left.getHeight() * left.getWidth()), (int) rectF.height(), true);
                Bitmap scaledRight = Bitmap.createScaledBitmap(right,
                        (int) (rectF.height() / right.getHeight() * right.getWidth()), (int) rectF.height(), true);
                clipboardFrameView.setFrameEnabled(false, false, false, true, true, false, false, false);
                clipboardFrameView.setFrameBitmaps(null, null, null, scaledLeft, scaledRight, null, null, null);
                clipboardFrameView.invalidate();
                break;
            }
            case 9: {
                isTemplateMode = true;
                String leftTopPath = null;
                String rightTopPath = null;
                String leftBottomPath = null;
                String rightBottomPath = null;
                String bottomPath = null;
                // Five pieces: four quarter-width corners and a full-width bottom. bottom.png is
                // tested last and, because the corner names have an upper-case B, it only matches
                // the plain bottom file.
                for (int index = 0; index < filePaths.size(); index++) {
                    if (filePaths.get(index).contains("leftTop.png")) {
                        leftTopPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("rightTop.png")) {
                        rightTopPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("leftBottom.png")) {
                        leftBottomPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("rightBottom.png")) {
                        rightBottomPath = filePaths.get(index);
                    } else if (filePaths.get(index).contains("bottom.png")) {
                        bottomPath = filePaths.get(index);
                    }
                }
                Bitmap leftTop = BitmapFactory.decodeFile(leftTopPath);
                Bitmap rightTop = BitmapFactory.decodeFile(rightTopPath);
                Bitmap leftBottom = BitmapFactory.decodeFile(leftBottomPath);
                Bitmap rightBottom = BitmapFactory.decodeFile(rightBottomPath);
                Bitmap bottom = BitmapFactory.decodeFile(bottomPath);
                Bitmap scaledLeftTop = Bitmap.createScaledBitmap(leftTop, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / leftTop.getWidth() * leftTop.getHeight()), true);
                Bitmap scaledRightTop = Bitmap.createScaledBitmap(rightTop, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / rightTop.getWidth() * rightTop.getHeight()), true);
                Bitmap scaledLeftBottom = Bitmap.createScaledBitmap(leftBottom, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / leftBottom.getWidth() * leftBottom.getHeight()), true);
                Bitmap scaledRightBottom = Bitmap.createScaledBitmap(rightBottom, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / rightBottom.getWidth() * rightBottom.getHeight()), true);
                Bitmap scaledBottom = Bitmap.createScaledBitmap(bottom, (int) rectF.width(),
                        (int) (rectF.width() / bottom.getWidth() * bottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(true, false, true, false, false, true, true, true);
                clipboardFrameView.setFrameBitmaps(scaledLeftTop, null, scaledRightTop, null, null, scaledLeftBottom, scaledBottom, scaledRightBottom);
                clipboardFrameView.invalidate();
                break;
            }
            case 10: {
                isTemplateMode = true;
                Bitmap leftBottom;
                Bitmap rightBottom;
                // Only the bottom corner pair, each a quarter of the width.
                if (filePaths.get(0).contains("leftBottom.png")) {
                    leftBottom = BitmapFactory.decodeFile(filePaths.get(0));
                    rightBottom = BitmapFactory.decodeFile(filePaths.get(1));
                } else {
                    leftBottom = BitmapFactory.decodeFile(filePaths.get(1));
                    rightBottom = BitmapFactory.decodeFile(filePaths.get(0));
                }
                Bitmap scaledLeftBottom = Bitmap.createScaledBitmap(leftBottom, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / leftBottom.getWidth() * leftBottom.getHeight()), true);
                Bitmap scaledRightBottom = Bitmap.createScaledBitmap(rightBottom, (int) rectF.width() / 4,
                        (int) (rectF.width() / 4.0F / rightBottom.getWidth() * rightBottom.getHeight()), true);
                clipboardFrameView.setFrameEnabled(false, false, false, false, false, true, false, true);
                clipboardFrameView.setFrameBitmaps(null, null, null, null, null, scaledLeftBottom, null, scaledRightBottom);
                clipboardFrameView.invalidate();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns a blurred image a quarter of the input's size on each side; mainImage scales it back
     * up to fit the screen.
     */
    public final Bitmap blurBitmap(Bitmap image, int radius) {
        // Integer division: a 2000x1500 image becomes 500x375, and an input narrower or shorter
        // than 4 px gives a zero size.
        Bitmap small = Bitmap.createScaledBitmap(image, image.getWidth() / 4, image.getHeight() / 4, true);
        Bitmap blurredBitmap;
        // only one blur may run at a time; otherwise the downscaled copy is used as-is
        if (!BitmapUtils.blurBusy) {
            BitmapUtils.blurBusy = true;
            blurredBitmap = BitmapUtils.blur(small, radius, false);
        } else {
            blurredBitmap = small.copy(small.getConfig(), true);
        }
        return blurredBitmap;
    }

    /**
     * Renders the current result and starts SaveImageTask on it. Sticker borders and icons are
     * hidden first so they are not part of the output. Any exception shows the error toast.
     */
    public void saveImage() {
        try {
            stickerView.setShowBorder(false);
            stickerView.setShowIcons(false);
            // With the transparent option only the current sticker's drawable is drawn, at its
            // intrinsic size, onto an ARGB_8888 bitmap so undrawn areas stay transparent; without
            // a current sticker nothing is saved.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_select_transparent_bg", false)) {
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null) {
                    RoundedBorderDrawable bgItem = (RoundedBorderDrawable) ((StickerItem) sticker).drawable;
                    Bitmap bitmap = Bitmap.createBitmap(bgItem.getIntrinsicWidth(), bgItem.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
                    bgItem.draw(new Canvas(bitmap));
                    // An earlier save task is cancelled before a new one starts.
                    if (saveTask != null) {
                        saveTask.cancel(true);
                    }
                    saveTask = new SaveImageTask();
                    saveTask.execute(new Bitmap[]{bitmap});
                }
            } else {
                // Otherwise the whole workspace view is captured and, unless the original size is
                // wanted, cut to cropRect with each edge rounded to whole pixels.
                Bitmap view = BitmapUtils.captureView(workspace);
                if (!useOriginalSize) {
                    view = BitmapUtils.cropBitmap(view, Math.round(cropRect.left), Math.round(cropRect.top),
                            Math.round(cropRect.width()), Math.round(cropRect.height()), true);
                }
                if (saveTask != null) {
                    saveTask.cancel(true);
                }
                saveTask = new SaveImageTask();
                saveTask.execute(new Bitmap[]{view});
            }
        } catch (Exception e) {
            ToastUtils.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a mutable copy of the blurred preview, or of the sharp image when copying the
     * preview throws, for example while the preview is null.
     */
    public Bitmap getPreviewCopy() {
        try {
            return previewBitmap.copy(previewBitmap.getConfig(), true);
        } catch (Exception e) {
            Bitmap original = this.originalBitmap;
            return original.copy(original.getConfig(), true);
        }
    }

    /**
     * Background save job: scales the captured bitmap per the chosen size option into workBitmap,
     * then writes it. Android 10 and later go through MediaScanner's gallery methods; older
     * versions write the file at filePath. The boolean result reaches PostResultRunnable after a
     * short delay.
     */
    public final class SaveImageTask extends AsyncTask<Bitmap, Void, Boolean> {

        /**
         * Exposes the owning activity to code that only holds the task.
         */
        public ClipboardActivity getActivity() {
            return ClipboardActivity.this;
        }

        /**
         * Returns false when there is no output path, no save option, no size option or no bitmap,
         * when scaling fails or runs out of memory, or when writing fails.
         */
        @Override
        public Boolean doInBackground(Bitmap... params) {
            if (TextUtils.isEmpty(getFilePath(ClipboardActivity.this))) {
                return Boolean.FALSE;
            }
            if (getSaveOption(ClipboardActivity.this) == null) {
                return Boolean.FALSE;
            }
            SaveSizeOption saveOption2 = getSaveOption(ClipboardActivity.this).getSizeOption();
            if (saveOption2 != null && params[0] != null) {
                int w = saveOption2.getWidth();
                int h = saveOption2.getHeight();
                // A size option with zero width or height means the source image's full size.
                if (w == 0 || h == 0) {
                    w = getImageWidth(ClipboardActivity.this);
                    h = getImageHeight(ClipboardActivity.this);
                }
                int originWidth = params[0].getWidth();
                int originHeight = params[0].getHeight();
                try {
                    if (!isOriginalSize(ClipboardActivity.this)) {
                        // Qualities other than Middle and Normal scale to exactly w x h, which can
                        // change the aspect; Middle and Normal keep the capture's aspect and take
                        // only the width from the option.
                        if (!saveOption2.getQuality().equals("Middle") && !saveOption2.getQuality().equals("Normal")) {
                            setWorkBitmap(ClipboardActivity.this, Bitmap.createScaledBitmap(params[0], w, h, true));
                        } else {
                            // Example: a 1000x800 capture has aspect 1.25, so with w 2000 the
                            // height is round(2000/1.25)=1600; a portrait 800x1000 capture has
                            // aspect 0.8, so with w 1080 the height is 1350; a square uses w for
                            // both.
                            float aspect = originWidth * 1.0F / originHeight * 1.0F;
                            if (aspect > 1.0F) {
                                setWorkBitmap(ClipboardActivity.this, Bitmap.createScaledBitmap(params[0], w, Math.round(w / aspect), true));
                            } else if (aspect == 1.0F) {
                                setWorkBitmap(ClipboardActivity.this, Bitmap.createScaledBitmap(params[0], w, w, true));
                            } else {
                                setWorkBitmap(ClipboardActivity.this, Bitmap.createScaledBitmap(params[0], w, Math.round(w / aspect), true));
                            }
                        }
                    } else {
                        // Original size keeps the capture as it is.
                        setWorkBitmap(ClipboardActivity.this, Bitmap.createBitmap(params[0]));
                    }
                } catch (Exception | OutOfMemoryError e) {
                    return Boolean.FALSE;
                }
                try {
                    // Android 10 and later: the file name is IMG_ plus a timestamp, and filePath
                    // is set to the expected location under DCIM so later code can refer to it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String suffix = getSaveOption(ClipboardActivity.this).getSuffix();
                        boolean isPng = ".png".equals(suffix);
                        String folderName = "os14 camera";
                        if (isPng) {
                            // When ImageUtils selects the camera folder, the image goes to
                            // DCIM/Camera.
                            if (ImageUtils.useCameraFolder()) {
                                String fileName = "IMG_" + getDateFormat(ClipboardActivity.this).format(new Date()) + ".png";
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "Camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".png").getPath());
                                return MediaScanner.savePngToGallery(ClipboardActivity.this, getWorkBitmap(ClipboardActivity.this), fileName, "Camera");
                            }
                            // Otherwise the DCIM subfolder depends on which package check matches
                            // this app's package, and each match also updates filePath. The last
                            // named check keeps folderName at its initial value, which names the
                            // same folder; with no match folderName is null and filePath is left
                            // unchanged.
                            String fileName = "IMG_" + getDateFormat(ClipboardActivity.this).format(new Date()) + ".png";
                            if (MediaScanner.isOneS24Camera(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "one s24 camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".png").getPath());
                                folderName = "one s24 camera";
                            } else if (MediaScanner.isOs16Camera(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "os16 camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".png").getPath());
                                folderName = "os16 camera";
                            } else if (MediaScanner.isCoolMiCamera(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "cool mi camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".png").getPath());
                                folderName = "cool mi camera";
                            } else if (MediaScanner.isOneS10Camera(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "one s10 camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".png").getPath());
                                folderName = "one s10 camera";
                            } else if (MediaScanner.isS24Camera(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "s24 camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".png").getPath());
                                folderName = "s24 camera";
                            } else if (MediaScanner.isSCamera2(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "s camera 2" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".png").getPath());
                                folderName = "s camera 2";
                            } else if (MediaScanner.isMixCamera(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "mix camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".png").getPath());
                                folderName = "mix camera";
                            } else if (MediaScanner.isOneHwCamera(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "one hw camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".png").getPath());
                                folderName = "one hw camera";
                            } else if (MediaScanner.isPhotoEditor(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "photo editor" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".png").getPath());
                                folderName = "photo editor";
                            } else if (MediaScanner.isOs14Camera(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "os14 camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".png").getPath());
                            } else {
                                folderName = null;
                            }
                            return MediaScanner.savePngToGallery(ClipboardActivity.this, getWorkBitmap(ClipboardActivity.this), fileName, folderName);
                        }
                        // JPEG uses the same folder choice as PNG.
                        if (".jpg".equals(suffix)) {
                            if (ImageUtils.useCameraFolder()) {
                                String fileName = "IMG_" + getDateFormat(ClipboardActivity.this).format(new Date()) + ".jpg";
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "Camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".jpg").getPath());
                                return MediaScanner.saveJpegToGallery(ClipboardActivity.this, getWorkBitmap(ClipboardActivity.this), fileName, "Camera");
                            }
                            String fileName = "IMG_" + getDateFormat(ClipboardActivity.this).format(new Date()) + ".jpg";
                            if (MediaScanner.isOneS24Camera(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "one s24 camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".jpg").getPath());
                                folderName = "one s24 camera";
                            } else if (MediaScanner.isOs16Camera(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "os16 camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".jpg").getPath());
                                folderName = "os16 camera";
                            } else if (MediaScanner.isCoolMiCamera(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "cool mi camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".jpg").getPath());
                                folderName = "cool mi camera";
                            } else if (MediaScanner.isOneS10Camera(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "one s10 camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".jpg").getPath());
                                folderName = "one s10 camera";
                            } else if (MediaScanner.isS24Camera(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "s24 camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".jpg").getPath());
                                folderName = "s24 camera";
                            } else if (MediaScanner.isSCamera2(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "s camera 2" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".jpg").getPath());
                                folderName = "s camera 2";
                            } else if (MediaScanner.isMixCamera(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "mix camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".jpg").getPath());
                                folderName = "mix camera";
                            } else if (MediaScanner.isOneHwCamera(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "one hw camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".jpg").getPath());
                                folderName = "one hw camera";
                            } else if (MediaScanner.isPhotoEditor(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "photo editor" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".jpg").getPath());
                                folderName = "photo editor";
                            } else if (MediaScanner.isOs14Camera(ClipboardActivity.this.getPackageName())) {
                                setFilePath(ClipboardActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                                        + File.separator + "os14 camera" + File.separator + "IMG_"
                                        + getDateFormat(ClipboardActivity.this).format(new Date()) + ".jpg").getPath());
                            } else {
                                folderName = null;
                            }
                            return MediaScanner.saveJpegToGallery(ClipboardActivity.this, getWorkBitmap(ClipboardActivity.this), fileName, folderName);
                        }
                        // A suffix other than .png or .jpg saves nothing.
                        return Boolean.FALSE;
                    }
                    // Below Android 10 the bitmap is written straight to filePath. For PNG, ".jpg"
                    // in the path is replaced with ".png" and the new path is stored first. JPEG
                    // uses filePath as it stands. Either way the folder is made first.
                    new File(getFilePath(ClipboardActivity.this)).getParentFile().mkdirs();
                    String suffix = getSaveOption(ClipboardActivity.this).getSuffix();
                    if (getWorkBitmap(ClipboardActivity.this) != null) {
                        if (".png".equals(suffix)) {
                            // Example: a filePath ending in IMG_x.jpg becomes IMG_x.png before
                            // writing; replace changes every .jpg in the path.
                            setFilePath(ClipboardActivity.this, getFilePath(ClipboardActivity.this).replace(".jpg", ".png"));
                            return savePng(getWorkBitmap(ClipboardActivity.this), getFilePath(ClipboardActivity.this));
                        }
                        if (".jpg".equals(suffix)) {
                            return saveJpeg(getWorkBitmap(ClipboardActivity.this), getFilePath(ClipboardActivity.this));
                        }
                        return Boolean.FALSE;
                    }
                    return Boolean.FALSE;
                } catch (Exception e) {
                    return Boolean.FALSE;
                }
            }
            return Boolean.FALSE;
        }

        /**
         * Both cancel callbacks stop and hide the spinner, so a cancelled save leaves no loading
         * indicator.
         */
        @Override
        public void onCancelled(Boolean result) {
            super.onCancelled(result);
            RotateLoading loading = ClipboardActivity.this.loadingView;
            if (loading != null) {
                loading.stop();
                ClipboardActivity.this.loadingView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The result is handed to PostResultRunnable on the main thread after 300 ms.
            new Handler().postDelayed(new PostResultRunnable(this, result), 300L);
        }

        /**
         * Shows the spinner before the background work starts.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            View view = ClipboardActivity.this.loadingView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                ClipboardActivity.this.loadingView.start();
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            RotateLoading loading = ClipboardActivity.this.loadingView;
            if (loading != null) {
                loading.stop();
                ClipboardActivity.this.loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the picked image off the main thread: it measures the full size, then decodes a
     * screen-sized copy; onPostExecute builds the blurred background and the sharp sticker from
     * it.
     */
    public final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * Returns the screen-sized bitmap, or null if decoding failed.
         */
        @Override
        public Bitmap doInBackground(String... params) {
            boolean zoomed = false;
            try {
                // The first pass only records the full size. On Android 10 and later ImageUtils
                // loads it; below that the whole file is decoded and rotated by its EXIF angle, so
                // width and height are in display orientation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Bitmap img = ImageUtils.loadBitmap(ClipboardActivity.this, params[0]);
                    ClipboardActivity.this.imageWidth = img.getWidth();
                    ClipboardActivity.this.imageHeight = img.getHeight();
                } else {
                    Bitmap img = BitmapFactory.decodeFile(params[0]);
                    Bitmap rotated = ImageUtils.rotateBitmap(ImageUtils.readExifRotation(ClipboardActivity.this, params[0]), img);
                    ClipboardActivity.this.imageWidth = rotated.getWidth();
                    ClipboardActivity.this.imageHeight = rotated.getHeight();
                }
            } catch (Exception | OutOfMemoryError e) {
                // On failure both sizes are 0, which onPostExecute replaces with the loaded
                // bitmap's size.
                ClipboardActivity activity = ClipboardActivity.this;
                activity.imageWidth = 0;
                activity.imageHeight = 0;
            }
            Bitmap bitmap = null;
            try {
                // The second pass decodes with half the screen as the sample target, then caps the
                // result at the full screen size.
                Bitmap decoded = decodeSampledBitmap(ClipboardActivity.this, params[0], ClipboardActivity.this.halfWidth,
                        ClipboardActivity.this.halfHeight);
                if (decoded != null && !decoded.isRecycled()) {
                    int reqWidth = ClipboardActivity.this.halfWidth * 2;
                    int reqHeight = ClipboardActivity.this.halfHeight * 2;
                    int width = decoded.getWidth();
                    int height = decoded.getHeight();
                    // Example on a 1080x1920 screen: a 2000x1500 decode is wider than tall and
                    // wider than 1080, so the height becomes int(1500*1080/2000)=810 and the
                    // bitmap is scaled to 1080x810. In the other case the height is capped at the
                    // screen height and the width follows.
                    if (width > reqWidth || height > reqHeight) {
                        if (width > height && width > reqWidth) {
                            reqHeight = (int) (height * ((float) reqWidth / width));
                        } else {
                            reqWidth = (int) (width * ((float) reqHeight / height));
                        }
                        width = reqWidth;
                        height = reqHeight;
                        zoomed = true;
                    }
                    // Within the screen size the decoded bitmap is returned unscaled.
                    bitmap = zoomed ? Bitmap.createScaledBitmap(decoded, width, height, true) : decoded;
                }
            } catch (Exception | OutOfMemoryError e) {
            }
            return bitmap;
        }

        /**
         * Turns the loaded bitmap into the editing state: rotates it by EXIF, fills missing sizes,
         * keeps a mutable copy as sourceBitmap, shows the blurred preview and adds the sharp image
         * as the first sticker with the icon set. The error toast shows when the result is null,
         * when setup throws, or when rotation failed even though setup went on with the unrotated
         * image.
         */
        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            ClipboardActivity.this.loadingView.stop();
            ClipboardActivity.this.loadingView.setVisibility(View.GONE);
            boolean failed = true;
            if (result != null) {
                try {
                    ClipboardActivity.this.originalBitmap = result;
                    // The rotation angle comes from the file's EXIF data at sourcePath.
                    int orientation = ImageUtils.readExifRotation(ClipboardActivity.this, ClipboardActivity.this.sourcePath);
                    boolean rotateFailed;
                    try {
                        ClipboardActivity.this.originalBitmap = ImageUtils.rotateBitmap(orientation, ClipboardActivity.this.originalBitmap);
                        rotateFailed = false;
                    } catch (Exception | OutOfMemoryError e) {
                        // After a rotation failure the unrotated bitmap is kept, garbage
                        // collection is requested, and setup still runs.
                        System.gc();
                        rotateFailed = true;
                    }
                    // Only when both sizes are 0, meaning the measuring pass failed, are they
                    // taken from the loaded bitmap, which can be smaller than the file's real
                    // size.
                    if (ClipboardActivity.this.imageWidth == 0 && ClipboardActivity.this.imageHeight == 0) {
                        ClipboardActivity.this.imageWidth = ClipboardActivity.this.originalBitmap.getWidth();
                        ClipboardActivity.this.imageHeight = ClipboardActivity.this.originalBitmap.getHeight();
                    }
                    ClipboardActivity.this.sourceBitmap = Bitmap.createBitmap(ClipboardActivity.this.originalBitmap.copy(
                            ClipboardActivity.this.originalBitmap.getConfig(), true));
                    ClipboardActivity.this.previewBitmap = ClipboardActivity.this.blurBitmap(ClipboardActivity.this.originalBitmap, 8);
                    ClipboardActivity.this.mainImage.setImageBitmap(ClipboardActivity.this.previewBitmap);
                    ClipboardActivity.this.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                    ClipboardActivity.this.mainImage.setScaleEnabled(false);
                    ClipboardActivity.this.bgBlurSeekBar.setProgress(32);
                    ClipboardActivity.this.clipboardFrameView.setClipRectF(ClipboardActivity.this.mainImage.getBitmapRect());
                    StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(ClipboardActivity.this,
                            R.drawable.sticker_ic_close_white_18dp), 0);
                    deleteIcon.iconEvent = new CloseStickerAction();
                    StickerIcon scaleIcon = new StickerIcon(ContextCompat.getDrawable(ClipboardActivity.this,
                            R.drawable.sticker_ic_scale_white_18dp), 3);
                    scaleIcon.iconEvent = new ScaleStickerAction();
                    StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(ClipboardActivity.this,
                            R.drawable.sticker_ic_flip_white_18dp), 2);
                    flipIcon.iconEvent = new FlipStickerAction();
                    StickerIcon cropIcon = new StickerIcon(ContextCompat.getDrawable(ClipboardActivity.this,
                            R.drawable.sticker_ic_crop_white_18dp), 1);
                    cropIcon.iconEvent = new CropStickerAction();
                    ClipboardActivity.this.stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon, cropIcon));
                    ClipboardActivity.this.stickerView.refreshIcons();
                    RoundedBorderDrawable bgItem = new RoundedBorderDrawable();
                    bgItem.setBitmap(ClipboardActivity.this.originalBitmap);
                    bgItem.backupBitmap = ClipboardActivity.this.sourceBitmap;
                    bgItem.borderWidth = 0;
                    bgItem.cornerRadius = 0;
                    bgItem.borderColor = Color.WHITE;
                    bgItem.useColorBorder = true;
                    StickerItem bgStickerItem = new StickerItem(bgItem);
                    ClipboardActivity.this.stickerView.addSticker(bgStickerItem, 1);
                    ClipboardActivity.this.stickerView.setShowBorder(false);
                    ClipboardActivity.this.stickerView.setShowIcons(false);
                    // failed stays true if anything above threw; otherwise it takes the value of
                    // rotateFailed.
                    failed = rotateFailed;
                } catch (Exception | OutOfMemoryError e) {
                }
            }
            if (failed) {
                try {
                    ToastUtils.makeText(ClipboardActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        }

        /**
         * Shows the spinner before loading; onPostExecute stops and hides it.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ClipboardActivity.this.loadingView.setVisibility(View.VISIBLE);
            ClipboardActivity.this.loadingView.start();
        }
    }
}
