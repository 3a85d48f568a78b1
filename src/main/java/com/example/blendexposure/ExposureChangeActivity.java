/*
 * Second editing screen of a double-exposure editor. An ExposureView blends the scenery bitmap
 * held by DoubleExposureActivity with a foreground image. Each tool button switches the bottom
 * panel into an edit mode recorded in currentEditMode, and finishImage or backImage (or Back)
 * either commits or reverts that edit and returns the mode to -1. Saving first captures the
 * visible view into the static resultBitmap and picks a DCIM path. It then gets a SaveOption from
 * SaveDialog, or from stored preferences, and scales the bitmap in applyResultScale before
 * SaveTask writes it off the UI thread. All debounced buttons share lastClickTime, and local
 * broadcasts tie this screen to the rest of the flow.
 */
package com.example.blendexposure;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.StringUtils;
import app.blend.AnimRes;
import app.blend.BackgroundPreviewRunnable;
import app.blend.ColorMatrixPreviewRunnable;
import app.resources2.DrawableRes;
import app.banner.LayoutIds;
import app.blend.ResourceIds;
import app.blend.SaveResultCallback;
import app.blend.ShareLaunchRunnable;
import app.res.StringRes;
import app.camera.listeners.BitmapUtils;
import app.common.base.dialog.LoadingDialog;
import app.promo.ui.ImageUtils;
import app.common.base.save.SaveDialog;
import app.common.base.save.SaveDialogCallback;
import app.common.base.save.SaveOption;
import app.common.base.save.SaveSize;
import app.promo.widget.ToastUtils;
import app.ui.common.util.DensityUtil;
import app.util.FileUtils;

import app.promo.ui.MediaScanner;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.cutout.CutOutEditActivity;
import com.cutout.gesture.Settings;
import com.cutout.gesture.views.GestureFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ExposureChangeActivity extends AppCompatActivity {

    /**
     * Pattern for the 15-character timestamp placed after "IMG_" in every saved file name, both in
     * the path built at click time and in the names SaveTask builds on API 29 and above.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    /**
     * Effect index chosen through setMode, where -1 means no effect because setMode(0) stores -1.
     * The Paint tool reads it to pick createBlendedBitmap(mode + 1), so mode 2 requests blend 3.
     */
    public int mode = -1;
    /**
     * Active tool: -1 idle, 0 opacity, 1 effect, 2 shape, 3 adjust, 4 paint, 5 background. The
     * finish and back handlers branch on it to commit or revert, and onKeyDown uses it to decide
     * whether Back reverts the edit or leaves the screen.
     */
    public int currentEditMode = -1;
    public LinearLayout backgroundBtn;
    public LinearLayout opacityBtn;
    public LinearLayout editBtn;
    public ImageView backBtn;
    public ImageButton backImage;
    public ImageButton finishImage;
    public ImageView backgroundImage;
    public LinearLayout touchBtn;
    public ImageView modeIcon;
    public ImageView touchIcon;
    public ImageView moveBgIcon;
    public TextView moveBgText;
    public LinearLayout modeBtn;
    public LinearLayout moveBgBtn;
    public ImageView primeIcon;
    // Time of the last handled click, used to ignore rapid repeated taps
    public long lastClickTime = 0;
    public ExposureView exposureView;
    public LinearLayout cutoutBtn;
    /**
     * Static, so it must be set before this activity is created. onCreate uses it to choose
     * between the two layouts, and cutoutBtn uses it to choose between opening the cutout screen
     * and entering Paint mode.
     */
    public static boolean autoChangeMode;
    public ImageView cutoutIcon;
    public String inputFilePath;
    public MixedAdapter mixedAdapter;
    public ShapeAdapter shapeAdapter;
    public RecyclerView mixedList;
    public RecyclerView shapeList;
    public ExposureView secondExposureView;
    public MyBitmapView myBitmapView;
    public GestureFrameLayout gestureFrame;
    public RelativeLayout viewRoot;
    public RelativeLayout viewRootBitmap;
    /**
     * When true, finish and back take their alternate branches (share or prime broadcast, or a
     * reset to the default scenery). Both handlers first clear it whenever the remove-ad or
     * prime-month preference is set.
     */
    public boolean adWatched = false;
    public FrameLayout editSeekbarLayout;
    public LinearLayout paintLayout;
    public LinearLayout mixedBtn;
    public LinearLayout shapeBtn;
    public LinearLayout finishLayout;
    public LinearLayout adjustBtn;
    public FrameLayout adjustSeekbarTouchLayout;
    public LinearLayout adjustSeekbarLayout;
    public SeekBar adjustSeekBar;
    public BackgroundFragment backgroundFragment;
    public ColorMatrixFragment colorMatrixFragment;
    public SeekBar editSeekbar;
    public SeekBar opacitySeekBar;
    public LinearLayout layoutEdit;
    public FrameLayout layoutSeekbar;
    public LinearLayout layoutOpacity;
    public LinearLayout tabLayout;
    public LinearLayout paintBtnLayout;
    public TextView finishText;
    public TextView adjustProgressText;
    public TextView opacityText;
    public ImageView opacityImage;
    public TextView saveBtn;
    public String savePath;
    public SaveTask saveTask;
    public SaveOption saveOption;
    public Bitmap savedBitmap;
    public View repairLayout;
    public View eraseLayout;
    public View invertLayout;
    /**
     * Blend of mode 0, made once in initViews. It is the base bitmap handed to MixedAdapter, and
     * onDestroy clears it.
     */
    public static Bitmap exposureBitmap;
    /**
     * Carries the image through the save pipeline: captureView stores the capture,
     * applyResultScale replaces it with the scaled copy, and that copy is what SaveTask receives.
     */
    public static Bitmap resultBitmap;

    /**
     * Reset to -1 by the back handler on every revert.
     */
    public int lastSelectedIndex;
    public Bitmap cachedBitmap;
    /**
     * Set to 0 when the adjust edit is reverted.
     */
    public int adjustState;

    /**
     * Writes the scaled result bitmap to storage on a background thread. A LoadingDialog is shown
     * in onPreExecute and dismissed in onPostExecute, which then hands the boolean result to
     * ShareLaunchRunnable.
     */
    public final class SaveTask extends AsyncTask<Bitmap, Object, Boolean> {
        public Dialog progressDialog;
        public final ExposureChangeActivity activity = ExposureChangeActivity.this;

        /**
         * Private, so instances come only from inside this activity; applyResultScale creates one
         * per save.
         */
        private SaveTask() {
        }

        /**
         * Runs on the UI thread before doInBackground, so the loading dialog is visible for the
         * whole write.
         */
        @Override // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new LoadingDialog(ExposureChangeActivity.this);
            this.progressDialog.show();
        }

        /**
         * Returns false at once when savePath or saveOption is missing. On API 29 and above it
         * derives a file name and a DCIM sub-folder and lets MediaScanner write the image,
         * updating savePath to match; below 29 it writes straight to savePath. Any exception
         * yields false.
         */
        @Override // android.os.AsyncTask
        public Boolean doInBackground(Bitmap... bitmapArr) {
            String str;
            // Both preconditions come from the UI: the save button sets savePath, and the
            // SaveDialog callback sets saveOption before this task is started.
            if (TextUtils.isEmpty(getSavePath(ExposureChangeActivity.this))) {
                return false;
            }
            if (getSaveOption(ExposureChangeActivity.this) == null) {
                return false;
            }
            try {
                // From API 29, direct writes to public DCIM paths are replaced by
                // MediaScanner.saveAsPng/saveAsJpg, which receive a file name and a folder name.
                // savePath is still updated so it points at the expected file.
                if (Build.VERSION.SDK_INT >= 29) {
                    String extension2 = getSaveOption(ExposureChangeActivity.this).getExtension();
                    if (".png".equals(extension2)) {
                        // When isManufacturerEmpty holds, the plain "Camera" folder is used and
                        // the package checks below are skipped.
                        if (ImageUtils.isManufacturerEmpty()) {
                            String str2 = "IMG_" + getDateFormat(ExposureChangeActivity.this).format(new Date()) + ".png";
                            // Keeps savePath in step with the name just generated; this name is
                            // built anew, so its timestamp can differ from the one in the
                            // click-time path.
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + str2).getPath());
                            return MediaScanner.saveAsPng(ExposureChangeActivity.this, bitmapArr[0], str2, "Camera");
                        }
                        String str3 = "IMG_" + getDateFormat(ExposureChangeActivity.this).format(new Date()) + ".png";
                        // The package checks run in order and the first match chooses both
                        // savePath and the folder name passed to the writer.
                        if (MediaScanner.isOneS24Package(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s24 camera" + File.separator + str3).getPath());
                            str = "one s24 camera";
                        } else if (MediaScanner.isOs16Package(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os16 camera" + File.separator + str3).getPath());
                            str = "os16 camera";
                        } else if (MediaScanner.isCoolMiPackage(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "cool mi camera" + File.separator + str3).getPath());
                            str = "cool mi camera";
                        } else if (MediaScanner.isOneS10Package(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s10 camera" + File.separator + str3).getPath());
                            str = "one s10 camera";
                        } else if (MediaScanner.isS24Package(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s24 camera" + File.separator + str3).getPath());
                            str = "s24 camera";
                        } else if (MediaScanner.isS2Package(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s camera 2" + File.separator + str3).getPath());
                            str = "s camera 2";
                        } else if (MediaScanner.isMixPackage(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "mix camera" + File.separator + str3).getPath());
                            str = "mix camera";
                        } else if (MediaScanner.isOneHwPackage(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one hw camera" + File.separator + str3).getPath());
                            str = "one hw camera";
                        } else if (MediaScanner.isPhotoEditorPackage(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "photo editor" + File.separator + str3).getPath());
                            str = "photo editor";
                        } else if (!MediaScanner.isOs14Package(getPackageName())) {
                            str = null;
                        } else {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os14 camera" + File.separator + str3).getPath());
                            str = "os14 camera";
                        }
                        return MediaScanner.saveAsPng(ExposureChangeActivity.this, bitmapArr[0], str3, str);
                    } else if (".jpg".equals(extension2)) {
                        if (ImageUtils.isManufacturerEmpty()) {
                            String str4 = "IMG_" + getDateFormat(ExposureChangeActivity.this).format(new Date()) + ".jpg";
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + str4).getPath());
                            return MediaScanner.saveAsJpg(ExposureChangeActivity.this, bitmapArr[0], str4, "Camera");
                        }
                        String str5 = "IMG_" + getDateFormat(ExposureChangeActivity.this).format(new Date()) + ".jpg";
                        if (MediaScanner.isOneS24Package(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s24 camera" + File.separator + str5).getPath());
                            str = "one s24 camera";
                        } else if (MediaScanner.isOs16Package(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os16 camera" + File.separator + str5).getPath());
                            str = "os16 camera";
                        } else if (MediaScanner.isCoolMiPackage(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "cool mi camera" + File.separator + str5).getPath());
                            str = "cool mi camera";
                        } else if (MediaScanner.isOneS10Package(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s10 camera" + File.separator + str5).getPath());
                            str = "one s10 camera";
                        } else if (MediaScanner.isS24Package(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s24 camera" + File.separator + str5).getPath());
                            str = "s24 camera";
                        } else if (MediaScanner.isS2Package(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s camera 2" + File.separator + str5).getPath());
                            str = "s camera 2";
                        } else if (MediaScanner.isMixPackage(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "mix camera" + File.separator + str5).getPath());
                            str = "mix camera";
                        } else if (MediaScanner.isOneHwPackage(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one hw camera" + File.separator + str5).getPath());
                            str = "one hw camera";
                        } else if (MediaScanner.isPhotoEditorPackage(getPackageName())) {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "photo editor" + File.separator + str5).getPath());
                            str = "photo editor";
                        } else if (!MediaScanner.isOs14Package(getPackageName())) {
                            str = null;
                        } else {
                            setSavePath(ExposureChangeActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os14 camera" + File.separator + str5).getPath());
                            str = "os14 camera";
                        }
                        return MediaScanner.saveAsJpg(ExposureChangeActivity.this, bitmapArr[0], str5, str);
                    } else {
                        return false;
                    }
                } else {
                    // Creates the target directory before the write. A path with no parent makes
                    // getParentFile() null, and the resulting exception is caught below and
                    // returns false.
                    new File(getSavePath(ExposureChangeActivity.this)).getParentFile().mkdirs();
                    String extension3 = getSaveOption(ExposureChangeActivity.this).getExtension();
                    if (".png".equals(extension3)) {
                        // The click-time path always ends in ".jpg", so PNG saves rewrite it;
                        // replace() swaps every ".jpg" in the string, e.g. ".../IMG_<stamp>.jpg"
                        // becomes ".../IMG_<stamp>.png".
                        setSavePath(ExposureChangeActivity.this, getSavePath(ExposureChangeActivity.this).replace(".jpg", ".png"));
                        return Boolean.valueOf(savePng(bitmapArr[0], getSavePath(ExposureChangeActivity.this)));
                    } else if (".jpg".equals(extension3)) {
                        return Boolean.valueOf(saveJpeg(bitmapArr[0], getSavePath(ExposureChangeActivity.this)));
                    } else {
                        return false;
                    }
                }
            } catch (Exception unused) {
                return false;
            }
        }

        /**
         * Back on the UI thread. Dismissing the dialog first keeps it from overlapping whatever
         * ShareLaunchRunnable starts 200 ms later with the result.
         */
        @Override // android.os.AsyncTask
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            this.progressDialog.dismiss();
            new Handler().postDelayed(new ShareLaunchRunnable(this, bool), 200);
        }
    }

    /**
     * Static accessors that SaveTask uses to read and write this activity's save state: the date
     * format, the path and the chosen option.
     */
    public static SimpleDateFormat getDateFormat(ExposureChangeActivity activity) {
        return activity.dateFormat;
    }

    public static String getSavePath(ExposureChangeActivity activity) {
        return activity.savePath;
    }

    /**
     * Returns the stored value so a caller can assign and use it in one expression.
     */
    public static String setSavePath(ExposureChangeActivity activity, String str) {
        activity.savePath = str;
        return str;
    }

    public static SaveOption getSaveOption(ExposureChangeActivity activity) {
        return activity.saveOption;
    }

    /**
     * Clears the erase and repair selections, then selects the given view unless it is
     * invertLayout. Passing invertLayout leaves both tools unselected and does not touch its own
     * selected state, which the invert handler manages.
     */
    public static void selectTool(ExposureChangeActivity activity, View view) {
        activity.repairLayout.setSelected(false);
        activity.eraseLayout.setSelected(false);
        if (view != activity.invertLayout) {
            view.setSelected(true);
        }
    }

    /**
     * Needs setContentView to have run, because every view is looked up here. It also requires
     * DoubleExposureActivity's scenery bitmap, exposed bitmap and size fields to be ready.
     * Listeners on eraseLayout and repairLayout are referenced before those fields are assigned
     * further down, which works because clicks only arrive after this method returns.
     */
    public final void initViews() {
        MediaScanner.applyWindowStyle(this);
        primeIcon = findViewById(ResourceIds.prime_icon);
        // The prime icon is shown only under the os14 package check and only while neither the
        // remove-ad nor the prime-month preference is set; every other case hides it.
        if (MediaScanner.isOs14Package(getPackageName())) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false)) {
                primeIcon.setVisibility(View.GONE);
            } else {
                primeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            primeIcon.setVisibility(View.GONE);
        }
        layoutOpacity = findViewById(ResourceIds.layout_opacity);
        finishLayout = findViewById(ResourceIds.finish_layout);
        opacitySeekBar = findViewById(ResourceIds.opacity_seekbar);
        editBtn = findViewById(ResourceIds.edit_btn);
        layoutEdit = findViewById(ResourceIds.layout_edit);
        paintLayout = findViewById(ResourceIds.paint_layout);
        backgroundBtn = findViewById(ResourceIds.background_btn);
        backgroundImage = findViewById(ResourceIds.background_image);
        moveBgBtn = findViewById(ResourceIds.move_bg_btn);
        moveBgIcon = findViewById(ResourceIds.move_bg_icon);
        moveBgText = findViewById(ResourceIds.move_bg_text);
        opacityBtn = findViewById(ResourceIds.opacity_btn);
        mixedBtn = findViewById(ResourceIds.mixed_btn);
        shapeBtn = findViewById(ResourceIds.shape_btn);
        adjustBtn = findViewById(ResourceIds.adjust_btn);
        paintBtnLayout = findViewById(ResourceIds.paint_btn_layout);
        touchBtn = findViewById(ResourceIds.touch_btn);
        modeBtn = findViewById(ResourceIds.mode_btn);
        cutoutBtn = findViewById(ResourceIds.cutout_btn);
        touchIcon = findViewById(ResourceIds.touch_icon);
        modeIcon = findViewById(ResourceIds.mode_icon);
        cutoutIcon = findViewById(ResourceIds.cutout_icon);
        layoutSeekbar = findViewById(ResourceIds.layout_seekbar);
        editSeekbarLayout = findViewById(ResourceIds.edit_seekbar_layout);
        editSeekbar = findViewById(ResourceIds.edit_seekbar);
        mixedList = findViewById(ResourceIds.mixed_list);
        finishText = findViewById(ResourceIds.finish_text);
        opacityText = findViewById(ResourceIds.opacity_text);
        opacityImage = findViewById(ResourceIds.opacity_image);
        tabLayout = findViewById(ResourceIds.tab_layout);
        // Both lists are horizontal strips: mixedList uses a plain LinearLayoutManager and
        // shapeList uses SpeedLinearLayoutManager.
        mixedList.setHasFixedSize(true);
        LinearLayoutManager mixedLayoutManager = new LinearLayoutManager(this);
        mixedLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mixedList.setLayoutManager(mixedLayoutManager);
        shapeList = findViewById(ResourceIds.shape_list);
        SpeedLinearLayoutManager shapeLayoutManager = new SpeedLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        shapeList.setLayoutManager(shapeLayoutManager);
        // Built from DoubleExposureActivity's scenery bitmap and Bitmap.createBitmap of its
        // exposed bitmap.
        exposureView = new ExposureView(getApplicationContext(), DoubleExposureActivity.getSceneryBitmap(), Bitmap.createBitmap(DoubleExposureActivity.exposedBitmap));
        // The mode-0 blend becomes the base bitmap MixedAdapter receives at the end of this
        // method.
        exposureBitmap = exposureView.createBlendedBitmap(0);
        myBitmapView = new MyBitmapView(getApplicationContext());
        gestureFrame = findViewById(ResourceIds.view_root_gesture_bitmapview);
        viewRoot = findViewById(ResourceIds.view_root);
        viewRootBitmap = findViewById(ResourceIds.view_root_bitmapview);
        // Starts in the blended view; the gesture frame that hosts the paint view stays hidden
        // until the Paint tool is opened.
        viewRoot.setVisibility(View.VISIBLE);
        gestureFrame.setVisibility(View.GONE);
        viewRoot.addView(exposureView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) exposureView.getLayoutParams();
        layoutParams.addRule(15);
        exposureView.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = exposureView.getLayoutParams();
        // Sized to the bitmap dimensions stored by DoubleExposureActivity, replacing whatever size
        // addView assigned.
        layoutParams2.width = DoubleExposureActivity.bitmapWidth;
        layoutParams2.height = DoubleExposureActivity.bitmapHeight;
        exposureView.setLayoutParams(layoutParams2);
        exposureView.setChanged(true);
        backgroundFragment = new BackgroundFragment();
        // The back-references are checked before the Background and Adjust buttons post their
        // preview runnables.
        backgroundFragment.changeActivity = this;
        colorMatrixFragment = new ColorMatrixFragment();
        colorMatrixFragment.hostActivity = this;
        adjustSeekbarLayout = findViewById(ResourceIds.adjust_seekbar_layout);
        adjustSeekbarTouchLayout = findViewById(ResourceIds.adjust_seekbar_touch_layout);
        adjustSeekBar = findViewById(ResourceIds.adjust_seekbar);
        adjustProgressText = findViewById(ResourceIds.ex_adjust_progress_text);
        // modeBtn is hidden in both layouts; the flag only decides whether the cutout button shows
        // the cutout icon or the paint icon, matching cutoutBtn's two behaviours.
        if (autoChangeMode) {
            modeBtn.setVisibility(View.INVISIBLE);
            cutoutIcon.setImageResource(DrawableRes.ic_cutout_icon);
        } else {
            modeBtn.setVisibility(View.INVISIBLE);
            cutoutIcon.setImageResource(DrawableRes.ic_paint);
        }
        backBtn = findViewById(ResourceIds.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A 500 ms debounce shared by every button that uses lastClickTime. For example,
                // Save accepted at t=1000 ms makes a Back tap at t=1300 ms do nothing, while a tap
                // at t=1501 ms goes through.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    // With skipExitDialog set, the screen closes at once and broadcasts
                    // receiver_finish_exposure; otherwise the confirmation dialog decides.
                    // onCreate resets this flag to false.
                    if (ImageUtils.skipExitDialog) {
                        StringUtils.sendLocalBroadcast("receiver_finish_exposure", LocalBroadcastManager.getInstance(ExposureChangeActivity.this));
                        finish();
                        overridePendingTransition(0, AnimRes.activity_out);
                    } else {
                        showExitDialog();
                    }
                    // Updated only when a click was accepted, so ignored taps do not extend the
                    // 500 ms window.
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        saveBtn = findViewById(ResourceIds.save_btn);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    // Under the os14 package without the remove-ad or prime-month flag, saving is
                    // blocked and show_prime_view is broadcast. The early return also skips the
                    // lastClickTime update.
                    if (MediaScanner.isOs14Package(getPackageName()) && !PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).getBoolean("is_prime_month", false)) {
                        StringUtils.sendLocalBroadcast("show_prime_view", LocalBroadcastManager.getInstance(ExposureChangeActivity.this));
                        return;
                    }
                    // Captures the second exposure view when one exists, otherwise the main one;
                    // the capture lands in the static resultBitmap.
                    if (secondExposureView != null) {
                        captureView(ExposureChangeActivity.this, secondExposureView);
                    } else if (secondExposureView == null) {
                        captureView(ExposureChangeActivity.this, exposureView);
                    }
                    // Nothing more happens when no capture is available, for example after
                    // captureView hit an exception and cleared resultBitmap.
                    if (resultBitmap != null) {
                        if (ImageUtils.isManufacturerEmpty()) {
                            // Builds DCIM/<folder>/IMG_<stamp>.jpg with buildDatedName. The suffix
                            // is always ".jpg" here, and SaveTask changes it for PNG. If no branch
                            // matches, savePath keeps its previous value, which is null on a first
                            // save and makes SaveTask return false.
                            savePath = StringUtils.buildDatedName(dateFormat, new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("Camera").append(File.separator).append("IMG_"), ".jpg");
                        } else if (MediaScanner.isOneS24Package(getPackageName())) {
                            savePath = StringUtils.buildDatedName(dateFormat, new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("one s24 camera").append(File.separator).append("IMG_"), ".jpg");
                        } else if (MediaScanner.isOs16Package(getPackageName())) {
                            savePath = StringUtils.buildDatedName(dateFormat, new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("os16 camera").append(File.separator).append("IMG_"), ".jpg");
                        } else if (MediaScanner.isCoolMiPackage(getPackageName())) {
                            savePath = StringUtils.buildDatedName(dateFormat, new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("cool mi camera").append(File.separator).append("IMG_"), ".jpg");
                        } else if (MediaScanner.isOneS10Package(getPackageName())) {
                            savePath = StringUtils.buildDatedName(dateFormat, new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("one s10 camera").append(File.separator).append("IMG_"), ".jpg");
                        } else if (MediaScanner.isS24Package(getPackageName())) {
                            savePath = StringUtils.buildDatedName(dateFormat, new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("s24 camera").append(File.separator).append("IMG_"), ".jpg");
                        } else if (MediaScanner.isS2Package(getPackageName())) {
                            savePath = StringUtils.buildDatedName(dateFormat, new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("s camera 2").append(File.separator).append("IMG_"), ".jpg");
                        } else if (MediaScanner.isMixPackage(getPackageName())) {
                            savePath = StringUtils.buildDatedName(dateFormat, new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("mix camera").append(File.separator).append("IMG_"), ".jpg");
                        } else if (MediaScanner.isOneHwPackage(getPackageName())) {
                            savePath = StringUtils.buildDatedName(dateFormat, new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("one hw camera").append(File.separator).append("IMG_"), ".jpg");
                        } else if (MediaScanner.isPhotoEditorPackage(getPackageName())) {
                            savePath = StringUtils.buildDatedName(dateFormat, new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("photo editor").append(File.separator).append("IMG_"), ".jpg");
                        } else if (MediaScanner.isOs14Package(getPackageName())) {
                            savePath = StringUtils.buildDatedName(dateFormat, new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("os14 camera").append(File.separator).append("IMG_"), ".jpg");
                        }
                        // When an earlier save stored "don't show again", the stored quality and
                        // format are reused; if either string is missing the dialog is shown
                        // anyway.
                        if (!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("doubleexposure_save_dialog_need_show", true)) {
                            String string = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("doubleexposure_save_quality_without_show_save_dialog", null);
                            String string2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("doubleexposure_save_format_without_show_save_dialog", null);
                            if (string == null || string2 == null) {
                                showSaveDialog();
                            } else {
                                // The size choices are computed from the captured bitmap's width
                                // and height.
                                ArrayList<SaveSize> buildSaveOptions = MediaScanner.buildSaveOptions(getResources(), resultBitmap.getWidth(), resultBitmap.getHeight());
                                // The dialog is built with the stored quality and format and then
                                // confirmed by a programmatic click, so the save proceeds without
                                // being shown. If the confirm button is missing, the dialog is
                                // shown instead, and the result goes to SaveResultCallback.
                                SaveDialog saveDialog = new SaveDialog(ExposureChangeActivity.this, string, string2, savePath, buildSaveOptions, new SaveResultCallback(ExposureChangeActivity.this));
                                Button button = saveDialog.confirmButton;
                                if (button != null) {
                                    button.performClick();
                                } else {
                                    saveDialog.show();
                                }
                            }
                        } else {
                            showSaveDialog();
                        }
                    }
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        // The progress is treated as an alpha on a 0–255 scale and passed straight to
        // exposureView.setmAlpha. The label shows it as a percentage only while the user drags.
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                if (z) {
                    // A pending hide is cancelled before the label is shown again, so a fade
                    // posted by an earlier drag cannot hide it mid-drag.
                    if (adjustProgressText != null && View.GONE == adjustProgressText.getVisibility()) {
                        adjustProgressText.removeCallbacks(hideProgressRunnable);
                        adjustProgressText.setVisibility(View.VISIBLE);
                    }
                    if (adjustProgressText != null) {
                        // Integer percentage, truncated: 127 gives (127/255)*100 = 49.8, shown as
                        // 49, and 255 gives 100.
                        adjustProgressText.setText(String.valueOf((int) (((((float) i) * 1.0f) / 255.0f) * 100.0f)));
                    }
                }
                // Runs for programmatic changes too, so setProgress(127) or setProgress(255)
                // elsewhere also updates the view's alpha.
                exposureView.setmAlpha(i);
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                if (adjustProgressText != null) {
                    // The label fades out 500 ms after the finger lifts, unless a new drag cancels
                    // the hide first.
                    adjustProgressText.postDelayed(hideProgressRunnable, 500);
                }
            }
        });
        // Opacity tool (mode 0): shows the opacity slider, hides the tool tabs and the Save
        // button, and resets touch handling to the foreground.
        opacityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    saveBtn.setVisibility(View.GONE);
                    if (MediaScanner.isOs14Package(getPackageName())) {
                        primeIcon.setVisibility(View.GONE);
                    }
                    finishText.setText("Opacity");
                    currentEditMode = 0;
                    paintBtnLayout.setVisibility(View.GONE);
                    layoutSeekbar.setVisibility(View.VISIBLE);
                    adjustSeekbarLayout.setVisibility(View.GONE);
                    editSeekbarLayout.setVisibility(View.GONE);
                    layoutOpacity.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.GONE);
                    layoutEdit.setVisibility(View.VISIBLE);
                    finishLayout.setVisibility(View.VISIBLE);
                    mixedList.setVisibility(View.GONE);
                    shapeList.setVisibility(View.GONE);
                    editSeekbar.setVisibility(View.GONE);
                    paintLayout.setVisibility(View.GONE);
                    // Index 0 leaves both fragments hidden, since this tool draws its panel with
                    // plain views.
                    switchFragment(ExposureChangeActivity.this, 0);
                    exposureView.setChanged(true);
                    // Every tool entry resets gestures to the foreground image and sets the touch
                    // icon to match, so a previous background-move state does not carry over.
                    exposureView.useDstMatrix = false;
                    touchIcon.setImageResource(DrawableRes.ic_front_touch);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        // Background tool (mode 5): opens BackgroundFragment in the panel area and refreshes its
        // preview.
        backgroundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    saveBtn.setVisibility(View.GONE);
                    if (MediaScanner.isOs14Package(getPackageName())) {
                        primeIcon.setVisibility(View.GONE);
                    }
                    finishText.setText("Background");
                    currentEditMode = 5;
                    paintBtnLayout.setVisibility(View.GONE);
                    layoutSeekbar.setVisibility(View.GONE);
                    layoutOpacity.setVisibility(View.GONE);
                    editSeekbar.setVisibility(View.GONE);
                    paintLayout.setVisibility(View.GONE);
                    shapeList.setVisibility(View.GONE);
                    mixedList.setVisibility(View.GONE);
                    editSeekbarLayout.setVisibility(View.GONE);
                    layoutEdit.setVisibility(View.VISIBLE);
                    // The preview runnable is posted with an 80 ms delay, which gives the fragment
                    // transaction queued just below time to run first.
                    if (backgroundFragment.changeActivity != null) {
                        new Handler().postDelayed(new BackgroundPreviewRunnable(backgroundFragment), 80);
                    }
                    // Index 1 shows BackgroundFragment, adding it to the container on first use.
                    switchFragment(ExposureChangeActivity.this, 1);
                    LinearLayout linearLayout = finishLayout;
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                    exposureView.setChanged(true);
                    exposureView.useDstMatrix = false;
                    touchIcon.setImageResource(DrawableRes.ic_front_touch);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        // Effect tool (mode 1): shows the effect list and rebuilds every preview from the current
        // exposure view before the list is shown.
        mixedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    saveBtn.setVisibility(View.GONE);
                    if (MediaScanner.isOs14Package(getPackageName())) {
                        primeIcon.setVisibility(View.GONE);
                    }
                    currentEditMode = 1;
                    finishText.setText("Effect");
                    paintBtnLayout.setVisibility(View.GONE);
                    layoutSeekbar.setVisibility(View.GONE);
                    layoutOpacity.setVisibility(View.GONE);
                    editSeekbar.setVisibility(View.GONE);
                    paintLayout.setVisibility(View.GONE);
                    layoutEdit.setVisibility(View.VISIBLE);
                    mixedList.setVisibility(View.VISIBLE);
                    shapeList.setVisibility(View.GONE);
                    switchFragment(ExposureChangeActivity.this, 0);
                    adjustSeekbarLayout.setVisibility(View.GONE);
                    FrameLayout frameLayout = editSeekbarLayout;
                    if (frameLayout != null) {
                        frameLayout.setVisibility(View.GONE);
                    }
                    LinearLayout linearLayout = finishLayout;
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                    // Regenerate the effect previews from the current exposure view
                    MixedAdapter adapter = mixedAdapter;
                    // Preview i is built with createQuarterPreview(i + 1), so item 0 shows effect
                    // 1. This matches setMode, where 0 means none. mixedAdapter must already
                    // exist, which holds once initViews has finished.
                    for (int i = 0; i < adapter.items.length; i++) {
                        adapter.previews[i] = adapter.activity.exposureView.createQuarterPreview(i + 1);
                    }
                    adapter.notifyDataSetChanged();
                    exposureView.setChanged(true);
                    exposureView.useDstMatrix = false;
                    touchIcon.setImageResource(DrawableRes.ic_front_touch);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        // Shape tool (mode 2): shows the shape list.
        shapeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    saveBtn.setVisibility(View.GONE);
                    if (MediaScanner.isOs14Package(getPackageName())) {
                        primeIcon.setVisibility(View.GONE);
                    }
                    currentEditMode = 2;
                    finishText.setText("Shape");
                    paintBtnLayout.setVisibility(View.GONE);
                    layoutSeekbar.setVisibility(View.GONE);
                    layoutOpacity.setVisibility(View.GONE);
                    editSeekbar.setVisibility(View.GONE);
                    paintLayout.setVisibility(View.GONE);
                    shapeList.setVisibility(View.VISIBLE);
                    layoutEdit.setVisibility(View.VISIBLE);
                    mixedList.setVisibility(View.GONE);
                    adjustSeekbarLayout.setVisibility(View.GONE);
                    switchFragment(ExposureChangeActivity.this, 0);
                    FrameLayout frameLayout = editSeekbarLayout;
                    if (frameLayout != null) {
                        frameLayout.setVisibility(View.GONE);
                    }
                    LinearLayout linearLayout = finishLayout;
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                    // Unlike the other tools, this one calls setChanged(false) on entry.
                    exposureView.setChanged(false);
                    exposureView.useDstMatrix = false;
                    touchIcon.setImageResource(DrawableRes.ic_front_touch);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        // Adjust tool (mode 3): shows ColorMatrixFragment and refreshes its view.
        adjustBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    saveBtn.setVisibility(View.GONE);
                    if (MediaScanner.isOs14Package(getPackageName())) {
                        primeIcon.setVisibility(View.GONE);
                    }
                    finishText.setText("Adjust");
                    currentEditMode = 3;
                    paintBtnLayout.setVisibility(View.GONE);
                    layoutSeekbar.setVisibility(View.GONE);
                    layoutOpacity.setVisibility(View.GONE);
                    editSeekbar.setVisibility(View.GONE);
                    paintLayout.setVisibility(View.GONE);
                    shapeList.setVisibility(View.GONE);
                    mixedList.setVisibility(View.GONE);
                    editSeekbarLayout.setVisibility(View.GONE);
                    layoutEdit.setVisibility(View.VISIBLE);
                    // Same 80 ms deferral as the Background tool, so the preview runs after the
                    // transaction below.
                    if (colorMatrixFragment.hostActivity != null) {
                        new Handler().postDelayed(new ColorMatrixPreviewRunnable(colorMatrixFragment), 80);
                    }
                    switchFragment(ExposureChangeActivity.this, 2);
                    // refreshView is called right after the transaction is queued, not after it
                    // runs.
                    colorMatrixFragment.refreshView();
                    LinearLayout linearLayout = finishLayout;
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                    exposureView.setChanged(true);
                    exposureView.useDstMatrix = false;
                    touchIcon.setImageResource(DrawableRes.ic_front_touch);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        // Paint tool (mode 4): hides the blended view and shows MyBitmapView inside the gesture
        // frame, loaded with the scenery as its text bitmap and a blend as its source. It then
        // selects the eraser by default.
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    currentEditMode = 4;
                    finishText.setText("Paint");
                    paintBtnLayout.setVisibility(View.GONE);
                    paintLayout.setVisibility(View.VISIBLE);
                    mixedList.setVisibility(View.GONE);
                    shapeList.setVisibility(View.GONE);
                    saveBtn.setVisibility(View.GONE);
                    if (MediaScanner.isOs14Package(getPackageName())) {
                        primeIcon.setVisibility(View.GONE);
                    }
                    editSeekbar.setVisibility(View.VISIBLE);
                    adjustSeekbarLayout.setVisibility(View.GONE);
                    switchFragment(ExposureChangeActivity.this, 0);
                    // Resets the brush size to 50 for both brushes through the edit seekbar
                    // listener below.
                    editSeekbar.setProgress(50);
                    layoutOpacity.setVisibility(View.GONE);
                    layoutEdit.setVisibility(View.VISIBLE);
                    exposureView.setChanged(false);
                    // The paint view is added only while the container is empty. After a revert, a
                    // fresh MyBitmapView gets added here on the next entry.
                    if (viewRootBitmap.getChildCount() == 0) {
                        viewRootBitmap.addView(myBitmapView);
                    }
                    viewRootBitmap.setVisibility(View.VISIBLE);
                    viewRoot.setVisibility(View.GONE);
                    gestureFrame.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myBitmapView.getLayoutParams();
                    layoutParams.addRule(15);
                    myBitmapView.setLayoutParams(layoutParams);
                    LinearLayout linearLayout = finishLayout;
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                    // Up to 4x zoom with panning, rotation disabled, no overscroll and an overzoom
                    // factor of 2.0.
                    Settings settings = gestureFrame.getController().settings;
                    settings.maxZoom = 4.0f;
                    settings.doubleTapZoom = -1.0f;
                    settings.panEnabled = true;
                    settings.zoomEnabled = true;
                    settings.rotationEnabled = false;
                    settings.setOverscrollDistance(0.0f, 0.0f);
                    settings.setOverzoomFactor(2.0f);
                    myBitmapView.setGestureView(gestureFrame);
                    // The scenery bitmap is the text layer. The source defaults to blend 8 and is
                    // replaced by blend mode + 1 when an effect is selected; mode 2 gives blend 3.
                    myBitmapView.setBmpText(DoubleExposureActivity.getSceneryBitmap());
                    myBitmapView.setBmpSRC(exposureView.createBlendedBitmap(8));
                    int i = mode;
                    if (i != -1) {
                        myBitmapView.setBmpSRC(exposureView.createBlendedBitmap(i + 1));
                    }
                    ViewGroup.LayoutParams layoutParams2 = myBitmapView.getLayoutParams();
                    layoutParams2.width = DoubleExposureActivity.bitmapWidth;
                    layoutParams2.height = DoubleExposureActivity.bitmapHeight;
                    myBitmapView.setLayoutParams(layoutParams2);
                    MediaScanner.refreshAdLayout();
                    // The nested click passes the eraser's own debounce, because lastClickTime is
                    // updated only after this call.
                    eraseLayout.performClick();
                    exposureView.useDstMatrix = false;
                    touchIcon.setImageResource(DrawableRes.ic_front_touch);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        // One slider sets both brush sizes to the same value, so switching between erase and
        // repair keeps the size.
        editSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                myBitmapView.setEraserPaint((float) i);
                myBitmapView.setRepairPaint((float) i);
            }
        });
        // Toggles useDstMatrix, which decides whether gestures act on the background or the
        // foreground image. The icon and a toast show the current target.
        touchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    if (!exposureView.useDstMatrix) {
                        exposureView.useDstMatrix = true;
                        touchIcon.setImageResource(DrawableRes.ic_back_touch);
                        ToastUtils.makeText(ExposureChangeActivity.this, "Action background image", Toast.LENGTH_SHORT).show();
                    } else {
                        exposureView.useDstMatrix = false;
                        touchIcon.setImageResource(DrawableRes.ic_front_touch);
                        ToastUtils.makeText(ExposureChangeActivity.this, "Action foreground image", Toast.LENGTH_SHORT).show();
                    }
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        // Toggles the same useDstMatrix flag as touchBtn but updates only its own icon and text
        // colour, highlighted when the background is the target and white otherwise.
        moveBgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    if (!exposureView.useDstMatrix) {
                        exposureView.useDstMatrix = true;
                        moveBgIcon.setImageResource(DrawableRes.ic_move_select);
                        moveBgIcon.setColorFilter(0xFFF7B935);
                        moveBgText.setTextColor(0xFFF7B935);
                    } else {
                        exposureView.useDstMatrix = false;
                        moveBgIcon.setImageResource(DrawableRes.ic_move_unselect);
                        moveBgIcon.setColorFilter(0xFFFFFFFF);
                        moveBgText.setTextColor(0xFFFFFFFF);
                    }
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        // Toggles useRawDraw. In mode two the touch, effect, shape and adjust buttons are hidden,
        // and switching back shows them again.
        modeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    if (!exposureView.useRawDraw) {
                        exposureView.useRawDraw = true;
                        modeIcon.setImageResource(DrawableRes.ic_mode_2);
                        touchBtn.setVisibility(View.INVISIBLE);
                        mixedBtn.setVisibility(View.INVISIBLE);
                        shapeBtn.setVisibility(View.INVISIBLE);
                        adjustBtn.setVisibility(View.INVISIBLE);
                        ToastUtils.makeText(ExposureChangeActivity.this, "Switch mode two", Toast.LENGTH_SHORT).show();
                    } else {
                        exposureView.useRawDraw = false;
                        modeIcon.setImageResource(DrawableRes.ic_mode_1);
                        touchBtn.setVisibility(View.VISIBLE);
                        mixedBtn.setVisibility(View.VISIBLE);
                        shapeBtn.setVisibility(View.VISIBLE);
                        adjustBtn.setVisibility(View.VISIBLE);
                        ToastUtils.makeText(ExposureChangeActivity.this, "Switch mode one", Toast.LENGTH_SHORT).show();
                    }
                    // Redraws so the new drawing mode shows at once.
                    exposureView.invalidate();
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        // Depends on autoChangeMode, like the cutout icon chosen in initViews.
        cutoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    // Opens CutOutEditActivity with the input file path passed in this activity's
                    // intent. onResume picks up a cutout_temp.png file in the app's external files
                    // directory if one exists.
                    if (autoChangeMode) {
                        Intent intent = new Intent(ExposureChangeActivity.this, CutOutEditActivity.class);
                        intent.putExtra("input_file_path", inputFilePath);
                        startActivity(intent);
                        overridePendingTransition(AnimRes.activity_in, 0);
                    } else {
                        // Without auto mode, the button enters Paint. The nested click passes the
                        // edit button's debounce because lastClickTime has not been updated yet.
                        editBtn.performClick();
                    }
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        // Eraser: shows the brush-size slider, selects itself, enables drawing and sets
        // MyBitmapView mode 1; repair below uses mode 0.
        eraseLayout = findViewById(ResourceIds.erase_layout);
        eraseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    editSeekbarLayout.setVisibility(View.VISIBLE);
                    selectTool(ExposureChangeActivity.this, eraseLayout);
                    myBitmapView.setIsClick(true);
                    myBitmapView.setMode(1);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        repairLayout = findViewById(ResourceIds.repair_layout);
        repairLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    editSeekbarLayout.setVisibility(View.VISIBLE);
                    selectTool(ExposureChangeActivity.this, repairLayout);
                    myBitmapView.setIsClick(true);
                    myBitmapView.setMode(0);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        invertLayout = findViewById(ResourceIds.invert_layout);
        // Invert: hides the slider, updates this button's selection, switches a MULTIPLY paint
        // mode to 2 or an SRC_OUT mode to 3, and then restores the slider and drawing for
        // whichever brush tool is still selected.
        invertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    editSeekbarLayout.setVisibility(View.GONE);
                    if (myBitmapView != null) {
                        // The selection copies getmIsTurn as read before setMode runs below.
                        if (myBitmapView.getmIsTurn()) {
                            invertLayout.setSelected(true);
                        } else {
                            invertLayout.setSelected(false);
                        }
                    }
                    myBitmapView.setIsClick(false);
                    if (myBitmapView.getMode() == PorterDuff.Mode.MULTIPLY) {
                        myBitmapView.setMode(2);
                    } else if (myBitmapView.getMode() == PorterDuff.Mode.SRC_OUT) {
                        myBitmapView.setMode(3);
                    }
                    // selectTool is given the already-selected view, so the selection stays the
                    // same; the call is followed by re-enabling drawing.
                    if (eraseLayout.isSelected()) {
                        editSeekbarLayout.setVisibility(View.VISIBLE);
                        selectTool(ExposureChangeActivity.this, eraseLayout);
                        myBitmapView.setIsClick(true);
                    } else if (repairLayout.isSelected()) {
                        editSeekbarLayout.setVisibility(View.VISIBLE);
                        selectTool(ExposureChangeActivity.this, repairLayout);
                        myBitmapView.setIsClick(true);
                    }
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        finishImage = findViewById(ResourceIds.finish_image);
        // Commits the current edit and returns the panel to the tool tabs. When adWatched is still
        // set after the flag checks, it shares a capture or sends the prime broadcast instead.
        finishImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    // For the photo-editor package, a stored watch_ad_success flag also clears
                    // adWatched and is reset to false in preferences.
                    if (MediaScanner.isPhotoEditorPackage(getPackageName())) {
                        if (PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).getBoolean("is_prime_month", false) || PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).getBoolean("watch_ad_success", false)) {
                            adWatched = false;
                            PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).edit().putBoolean("watch_ad_success", false).apply();
                        }
                    } else if (PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).getBoolean("is_prime_month", false)) {
                        adWatched = false;
                    }
                    if (adWatched) {
                        if (MediaScanner.isPhotoEditorPackage(getPackageName())) {
                            Bitmap captureLayout = BitmapUtils.captureLayout(viewRoot);
                            // Crops a centred square from the capture: for a 1080x1920 capture, y
                            // = (1920 - 1080) / 2 = 420 and the crop is 1080x1080.
                            MediaScanner.shareImage(ExposureChangeActivity.this, BitmapUtils.cropBitmap(captureLayout, 0, (captureLayout.getHeight() - captureLayout.getWidth()) / 2, captureLayout.getWidth(), captureLayout.getWidth()));
                        } else {
                            StringUtils.sendLocalBroadcast("show_prime_view", LocalBroadcastManager.getInstance(ExposureChangeActivity.this));
                        }
                    } else {
                        // Commit path: restores the Save button, tabs and opacity row, hides every
                        // fragment and resets the colour-matrix controls before the per-mode
                        // steps.
                        layoutSeekbar.setVisibility(View.GONE);
                        saveBtn.setVisibility(View.VISIBLE);
                        if (MediaScanner.isOs14Package(getPackageName())) {
                            if (!PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).getBoolean("is_prime_month", false)) {
                                primeIcon.setVisibility(View.VISIBLE);
                            } else {
                                primeIcon.setVisibility(View.GONE);
                            }
                        }
                        paintBtnLayout.setVisibility(View.VISIBLE);
                        adjustSeekbarLayout.setVisibility(View.GONE);
                        layoutOpacity.setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.VISIBLE);
                        switchFragment(ExposureChangeActivity.this, 0);
                        if (colorMatrixFragment == null) {
                            colorMatrixFragment = new ColorMatrixFragment();
                        }
                        colorMatrixFragment.resetControls();
                        // Committing Paint keeps a mutable ARGB_8888 copy in savedBitmap, which a
                        // later revert uses to rebuild the paint view. It pushes the painted
                        // bitmap into exposureView, swaps the views back and reapplies the
                        // slider's alpha.
                        if (currentEditMode == 4) {
                            layoutEdit.setVisibility(View.GONE);
                            savedBitmap = myBitmapView.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                            exposureView.refreshSource(myBitmapView.getBitmap());
                            viewRootBitmap.setVisibility(View.GONE);
                            viewRoot.setVisibility(View.VISIBLE);
                            gestureFrame.setVisibility(View.GONE);
                            selectTool(ExposureChangeActivity.this, eraseLayout);
                            exposureView.setmAlpha(opacitySeekBar.getProgress());
                        } else if (currentEditMode == 1) {
                            mixedList.setVisibility(View.GONE);
                        } else if (currentEditMode == 2) {
                            shapeList.setVisibility(View.GONE);
                            exposureView.setChanged(false);
                        }
                        // Back to idle, so Back and onKeyDown no longer treat an edit as open.
                        currentEditMode = -1;
                        LinearLayout linearLayout = finishLayout;
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.GONE);
                        }
                        opacityText.setTextColor(0xFFFFFFFF);
                        opacityImage.setImageResource(DrawableRes.opacity);
                        // Runs after the mode branches, so the shape branch's setChanged(false) is
                        // overridden here.
                        exposureView.setChanged(true);
                    }
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        backImage = findViewById(ResourceIds.back_image);
        // Reverts the current edit, returns to the tool tabs and resets per-mode state. When
        // adWatched is set, it first replaces the background with a default scenery image.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap;
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    if (MediaScanner.isPhotoEditorPackage(getPackageName())) {
                        if (PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).getBoolean("is_prime_month", false) || PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).getBoolean("watch_ad_success", false)) {
                            adWatched = false;
                            PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).edit().putBoolean("watch_ad_success", false).apply();
                        }
                    } else if (PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).getBoolean("is_prime_month", false)) {
                        adWatched = false;
                    }
                    // adWatched is cleared before use, so the reset happens once. The default
                    // image is chosen by the same kind of package checks, with scenery_1 as the
                    // fallback.
                    if (adWatched) {
                        adWatched = false;
                        if (MediaScanner.isPhotoEditorPackage(getPackageName())) {
                            bitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.photoeditor_scenery_1);
                        } else if (MediaScanner.isS24Package(getPackageName())) {
                            bitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.cool_s20_scenery_1);
                        } else if (MediaScanner.isCoolMiPackage(getPackageName())) {
                            bitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.cool_mi_scenery_1);
                        } else if (MediaScanner.isS2Package(getPackageName())) {
                            bitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.s2_scenery_1);
                        } else if (MediaScanner.isMixPackage(getPackageName())) {
                            bitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.mix_scenery_1);
                        } else if (MediaScanner.isOneS10Package(getPackageName())) {
                            bitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.s10_scenery_1);
                        } else if (MediaScanner.isOs14Package(getPackageName())) {
                            bitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.os14_scenery_1);
                        } else {
                            bitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.scenery_1);
                        }
                        // The background becomes a single image without a cover, and
                        // DoubleExposureActivity.sceneryBitmap is updated too, so later Paint
                        // sessions use the new scenery.
                        exposureView.setIsMultiRes(false);
                        exposureView.setDstBitmap(Bitmap.createBitmap(bitmap));
                        exposureView.setCoverBitmap(null);
                        DoubleExposureActivity.sceneryBitmap = Bitmap.createBitmap(bitmap);
                        // This activity's own finishReceiver handles change_bg_icon and refreshes
                        // the background thumbnail and opacity.
                        StringUtils.sendLocalBroadcast("change_bg_icon", LocalBroadcastManager.getInstance(ExposureChangeActivity.this));
                    }
                    lastSelectedIndex = -1;
                    saveBtn.setVisibility(View.VISIBLE);
                    if (MediaScanner.isOs14Package(getPackageName())) {
                        if (!PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(ExposureChangeActivity.this).getBoolean("is_prime_month", false)) {
                            primeIcon.setVisibility(View.VISIBLE);
                        } else {
                            primeIcon.setVisibility(View.GONE);
                        }
                    }
                    paintBtnLayout.setVisibility(View.VISIBLE);
                    layoutOpacity.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.VISIBLE);
                    layoutEdit.setVisibility(View.GONE);
                    viewRoot.setVisibility(View.VISIBLE);
                    selectTool(ExposureChangeActivity.this, eraseLayout);
                    switchFragment(ExposureChangeActivity.this, 0);
                    // Per-mode revert: opacity goes back to 127 (about 49%), an effect is cleared,
                    // a shape's matrix and mask are reset, adjust returns to an identity colour
                    // matrix, and paint rebuilds its view from the last committed bitmap.
                    if (currentEditMode == 0) {
                        // setProgress also fires the opacity listener, so the alpha is applied
                        // there as well as on the next line.
                        opacitySeekBar.setProgress(127);
                        exposureView.setmAlpha(opacitySeekBar.getProgress());
                        layoutSeekbar.setVisibility(View.GONE);
                    } else if (currentEditMode == 1) {
                        if (mixedAdapter != null) {
                            // setMode(0) stores mode -1, tells the view to use effect 0 and clears
                            // the paint view's has-mixed flag; the list highlight is then cleared.
                            setMode(0);
                            MixedAdapter adapter = mixedAdapter;
                            if (adapter.selectedIndex != -1) {
                                adapter.selectedIndex = -1;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else if (currentEditMode == 2) {
                        // Identity srcMatrix and no mask undo the shape; setChanged(true) at the
                        // end of this handler runs afterwards.
                        if (!(shapeAdapter == null || exposureView == null)) {
                            exposureView.setChanged(false);
                            exposureView.srcMatrix.reset();
                            exposureView.setMask(false, null);
                            ShapeAdapter adapter = shapeAdapter;
                            if (adapter.selectedIndex != -1) {
                                adapter.selectedIndex = -1;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else if (currentEditMode == 3) {
                        // Resets the fragment's fields inline rather than through a fragment
                        // method: scale 100, offsets and shifts 0, gains 1, all matrices reset. An
                        // exception skips the rest of the reset.
                        if (colorMatrixFragment != null) {
                            ColorMatrixFragment colorMatrixFragment2 = colorMatrixFragment;
                            ExposureView targetView = exposureView;
                            colorMatrixFragment2.targetView = targetView;
                            try {
                                if (colorMatrixFragment2.hostActivity != null) {
                                    // Clears the host's adjustState along with the fragment's
                                    // state.
                                    colorMatrixFragment2.hostActivity.adjustState = 0;
                                    targetView.setColorMatrixColorFilter(null);
                                    colorMatrixFragment2.resetView.setVisibility(View.GONE);
                                    colorMatrixFragment2.resetControls();
                                    colorMatrixFragment2.colorMatrix.reset();
                                    colorMatrixFragment2.scaleR = 100.0f;
                                    colorMatrixFragment2.scaleG = 100.0f;
                                    colorMatrixFragment2.offsetR = 0.0f;
                                    colorMatrixFragment2.offsetG = 0.0f;
                                    colorMatrixFragment2.shiftR = 0.0f;
                                    colorMatrixFragment2.shiftG = 0.0f;
                                    colorMatrixFragment2.gainR = 1.0f;
                                    colorMatrixFragment2.gainG = 1.0f;
                                    colorMatrixFragment2.matrixA.reset();
                                    colorMatrixFragment2.matrixB.reset();
                                    colorMatrixFragment2.matrixC.reset();
                                    colorMatrixFragment2.matrixD.reset();
                                    colorMatrixFragment2.colorMatrix.reset();
                                    // The freshly reset colour matrix is an identity matrix, so
                                    // the filter leaves colours unchanged.
                                    colorMatrixFragment2.targetView.setColorMatrixColorFilter(new ColorMatrixColorFilter(colorMatrixFragment2.colorMatrix));
                                }
                            } catch (Exception unused2) {
                            }
                        }
                    } else if (currentEditMode == 4) {
                        // Paint revert drops the edited view and creates an empty MyBitmapView,
                        // seeded with savedBitmap when a Paint commit happened before. The new
                        // view is not added here; the edit button adds it because the container is
                        // now empty. Exceptions and OutOfMemoryError are swallowed.
                        try {
                            gestureFrame.setVisibility(View.GONE);
                            viewRootBitmap.removeAllViews();
                            myBitmapView = new MyBitmapView(getApplicationContext());
                            Bitmap bitmap2 = savedBitmap;
                            if (bitmap2 != null) {
                                myBitmapView.setmBitmap(bitmap2);
                            }
                        } catch (Exception unused3) {
                        } catch (OutOfMemoryError unused4) {
                        }
                    }
                    // Shared exit for every branch: idle mode, finish row hidden, opacity tab
                    // restored to white, view marked changed.
                    currentEditMode = -1;
                    LinearLayout linearLayout = finishLayout;
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE);
                    }
                    opacityText.setTextColor(0xFFFFFFFF);
                    opacityImage.setImageResource(DrawableRes.opacity);
                    exposureView.setChanged(true);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        // Created after the listeners but before any click can arrive; the effect button requires
        // mixedAdapter to be non-null.
        mixedAdapter = new MixedAdapter(this, exposureBitmap, this);
        mixedList.setAdapter(mixedAdapter);
        shapeAdapter = new ShapeAdapter(this, this);
        shapeList.setAdapter(shapeAdapter);
        // A zero-delay post on the decor view runs after the current message, once the views added
        // above are attached. It starts the screen in drawing mode two with the effect and shape
        // buttons hidden, alpha 105, and the background thumbnail set.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                exposureView.useRawDraw = true;
                modeIcon.setImageResource(DrawableRes.ic_mode_2);
                mixedBtn.setVisibility(View.GONE);
                shapeBtn.setVisibility(View.GONE);
                exposureView.setmAlpha(105);
                exposureView.invalidate();
                backgroundImage.setImageBitmap(exposureView.getDstBmp());
            }
        }, 0);
    }

    /**
     * Fades the percentage label over 500 ms and marks it GONE. Posted 500 ms after a drag ends
     * and cancelled when a new drag begins; exceptions are ignored.
     */
    public Runnable hideProgressRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            try {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(500L);
                ExposureChangeActivity.this.adjustProgressText.startAnimation(alphaAnimation);
                ExposureChangeActivity.this.adjustProgressText.setVisibility(View.GONE);
            } catch (Exception unused) {
            }
        }
    };

    /**
     * Returns false for a null or recycled bitmap and for any I/O exception. An existing file at
     * the path is deleted first, and the stream is closed by try-with-resources.
     */
    public boolean saveJpeg(Bitmap bitmap, String str) {
        if (!(bitmap == null || bitmap.isRecycled())) {
            File file = new File(str);
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // JPEG at quality 100, the highest setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                return true;
            } catch (Exception unused) {
                return false;
            }
        }
        return false;
    }

    /**
     * Same contract as saveJpeg, but writes PNG.
     */
    public boolean savePng(Bitmap bitmap, String str) {
        if (!(bitmap == null || bitmap.isRecycled())) {
            File file = new File(str);
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // PNG is lossless, so Bitmap.compress ignores the quality argument here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                return true;
            } catch (Exception unused) {
                return false;
            }
        }
        return false;
    }

    /**
     * Picks the layout by autoChangeMode before initViews looks views up, registers finishReceiver
     * for receiver_finish and change_bg_icon, and builds the screen. Any Exception or
     * OutOfMemoryError only shows an error toast, and the activity stays open.
     */
    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            MediaScanner.setStatusBarColor(this, 0xFF000000);
            if (autoChangeMode) {
                setContentView(LayoutIds.activity_exposure_auto_change);
            } else {
                setContentView(LayoutIds.activity_exposure_change);
            }
            inputFilePath = getIntent().getStringExtra("input_file_path");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("receiver_finish");
            intentFilter.addAction("change_bg_icon");
            LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, intentFilter);
            // skipExitDialog is reset after the views are built, so Back shows the exit dialog
            // unless something sets the flag later.
            initViews();
            ImageUtils.skipExitDialog = false;
            getWindow().setBackgroundDrawable(null);
        } catch (Exception | OutOfMemoryError e) {
            ToastUtils.makeText(this, StringRes.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unregisters the receiver and drops the static bitmaps so they do not outlive the activity.
     * The background fragment's bitmaps are recycled and set to null, and ads are released last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
        // Only the static reference is cleared here; recycle() is not called on this bitmap.
        Bitmap bitmap = exposureBitmap;
        if (!(bitmap == null || bitmap.isRecycled())) {
            exposureBitmap.isRecycled();
            exposureBitmap = null;
        }
        Bitmap bitmap2 = resultBitmap;
        if (!(bitmap2 == null || bitmap2.isRecycled())) {
            resultBitmap.isRecycled();
            resultBitmap = null;
        }
        // Recycled here because the fragment holds them in fields that nothing else clears.
        BackgroundFragment backgroundFragment2 = backgroundFragment;
        if (backgroundFragment2 != null) {
            Bitmap bitmap3 = backgroundFragment2.dstBitmap;
            if (!(bitmap3 == null || bitmap3.isRecycled())) {
                backgroundFragment2.dstBitmap.recycle();
                backgroundFragment2.dstBitmap = null;
            }
            Bitmap bitmap4 = backgroundFragment2.coverBitmap;
            if (!(bitmap4 == null || bitmap4.isRecycled())) {
                backgroundFragment2.coverBitmap.recycle();
                backgroundFragment2.coverBitmap = null;
            }
        }
        Bitmap bitmap5 = savedBitmap;
        if (!(bitmap5 == null || bitmap5.isRecycled())) {
            savedBitmap.isRecycled();
            savedBitmap = null;
        }
        MediaScanner.releaseAds();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Any other key code goes to the default handling. Back always returns true below,
        // whichever branch runs.
        if (i != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(i, keyEvent);
        }
        // With an edit open, Back behaves like backImage and reverts it; that click has its own
        // 500 ms debounce, so a Back press right after another tap is consumed without effect.
        if (currentEditMode != -1) {
            backImage.performClick();
        } else if (ImageUtils.skipExitDialog) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("receiver_finish_exposure"));
            finish();
            overridePendingTransition(0, AnimRes.activity_out);
        } else {
            showExitDialog();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        ImageUtils.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageUtils.onStop();
        try {
            // Picks up a result written to the app's external files directory under
            // cutout_temp.png. The bitmap is stored in CutOutEditActivity.cutoutBitmap and set as
            // the exposure source, then the file is deleted so the next resume does not apply it
            // again.
            String absolutePath = getExternalFilesDir(null).getAbsolutePath();
            String sb = absolutePath + File.separator + "cutout_temp.png";
            // A null external files directory or a failed decode throws inside this try, and the
            // exception is swallowed.
            if (FileUtils.exists(sb)) {
                Bitmap bitmap = BitmapFactory.decodeFile(sb);
                CutOutEditActivity.cutoutBitmap = Bitmap.createBitmap(bitmap);
                exposureView.setSrcBitmap(bitmap);
                FileUtils.delete(sb);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * 0 means "no effect": mode becomes -1 while the exposure view still receives 0. setMode(3)
     * stores 3, and Paint then loads createBlendedBitmap(4).
     */
    public void setMode(int i) {
        this.mode = i;
        if (i == 0) {
            this.mode = -1;
        }
        ExposureView view = exposureView;
        if (view != null) {
            view.setMode(i);
            // The paint view's has-mixed flag follows whether an effect is active. The call is
            // guarded only by the exposureView null check, so myBitmapView must already exist.
            if (i == 0) {
                myBitmapView.setIsHasMixed(false);
            } else {
                myBitmapView.setIsHasMixed(true);
            }
        }
    }

    /**
     * Builds the exit confirmation from LayoutIds.dialog_exit. Cancel only dismisses; Exit
     * broadcasts receiver_finish_exposure and closes with the exit animation.
     */
    public void showExitDialog() {
        View inflate = View.inflate(this, LayoutIds.dialog_exit, null);
        TextView textView = (TextView) inflate.findViewById(ResourceIds.exit_msg);
        TextView textView2 = (TextView) inflate.findViewById(ResourceIds.cancel);
        TextView textView3 = (TextView) inflate.findViewById(ResourceIds.exit);
        textView.setText(StringRes.exit_or_save);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(inflate);
        dialog.getWindow().setBackgroundDrawableResource(17170445);
        // getIdentifier returns 0 when the name is unknown, so the lookup finds nothing and the
        // divider step is skipped.
        View findViewById = dialog.findViewById(getResources().getIdentifier("android:id/titleDivider", null, null));
        if (findViewById != null) {
            findViewById.setBackgroundColor(0);
        }
        textView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Same exit sequence as the back button's skipExitDialog path.
        textView3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                StringUtils.sendLocalBroadcast("receiver_finish_exposure", LocalBroadcastManager.getInstance(ExposureChangeActivity.this));
                finish();
                overridePendingTransition(0, AnimRes.activity_out);
            }
        });
        // Window attributes are set after show(): width 305 dp converted to pixels, vertically
        // centred, cancelable by Back but not by touching outside. Failures are ignored.
        try {
            dialog.show();
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = Math.round(DensityUtil.dpToPx(305.0f));
            attributes.height = -2;
            attributes.gravity = Gravity.CENTER_VERTICAL;
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setAttributes(attributes);
        } catch (Exception unused) {
        }
    }

    /**
     * Shows the save dialog with "Original" and ".png" as defaults and the size choices computed
     * from resultBitmap, which must already be captured.
     */
    public final void showSaveDialog() {
        ArrayList<SaveSize> buildSaveOptions = MediaScanner.buildSaveOptions(getResources(), resultBitmap.getWidth(), resultBitmap.getHeight());
        SaveDialog saveDialog = new SaveDialog(this, "Original", ".png", savePath, buildSaveOptions, new SaveDialogCallback() {
            @Override
            public void onError() {
                ToastUtils.makeText(ExposureChangeActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSave(SaveOption saveOption, boolean z) {
                // A false flag stores "don't show again" with the chosen quality and format; the
                // save button reads these on later saves and confirms the dialog itself.
                if (!z) {
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("doubleexposure_save_dialog_need_show", false).apply();
                    String quality = MediaScanner.getQuality(saveOption);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("doubleexposure_save_quality_without_show_save_dialog", quality).putString("doubleexposure_save_format_without_show_save_dialog", saveOption.format).apply();
                }
                // The chosen option must be stored before applyResultScale, which reads it and
                // then SaveTask reads it again.
                ExposureChangeActivity.this.saveOption = saveOption;
                applyResultScale(ExposureChangeActivity.this);
            }
        });
        saveDialog.show();
    }

    /**
     * Scales resultBitmap to the width of the chosen size, keeping the aspect ratio, and starts a
     * new SaveTask. A missing option or size, an Exception or an OutOfMemoryError ends with an
     * error toast and no save.
     */
    public static void applyResultScale(ExposureChangeActivity activity) {
        boolean z;
        SaveOption saveOption = activity.saveOption;
        // The option or its size can be missing, for example when a dialog result carried none.
        if (saveOption == null || saveOption.size == null) {
            z = false;
        } else {
            int i = saveOption.size.width;
            try {
                int width = resultBitmap.getWidth();
                int height = resultBitmap.getHeight();
                // Uniform factor from target width over current width: target 2160 for a 1080x1920
                // capture gives 2.0, so the saved image is 2160x3840.
                float f = (1.0f * ((float) i)) / ((float) width);
                Matrix matrix = new Matrix();
                matrix.postScale(f, f);
                // Scaling uses filtering (the true argument), and the scaled bitmap replaces
                // resultBitmap.
                resultBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, width, height, matrix, true);
                z = true;
            } catch (Exception | OutOfMemoryError unused) {
                z = false;
            }
        }
        if (!z) {
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
            return;
        }
        // A still-running earlier task is cancelled with interruption; AsyncTask then calls
        // onCancelled on it instead of onPostExecute.
        SaveTask saveTask2 = activity.saveTask;
        if (saveTask2 != null) {
            saveTask2.cancel(true);
        }
        SaveTask saveTask3 = activity.new SaveTask();
        activity.saveTask = saveTask3;
        saveTask3.execute(resultBitmap);
    }

    /**
     * Copies the view's drawing cache into a new bitmap before the cache is disabled, because
     * disabling it releases the cache. On success the static resultBitmap holds the capture; an
     * empty cache leaves its previous value, and an exception clears it.
     */
    public static void captureView(ExposureChangeActivity activity, View view) {
        try {
            view.setDrawingCacheEnabled(true);
            Bitmap createBitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            if (createBitmap != null) {
                resultBitmap = createBitmap;
            } else {
                Toast.makeText(activity, "Error!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception unused) {
            resultBitmap = null;
        }
    }

    /**
     * Hides both fragments, then for 1 shows BackgroundFragment and for 2 shows
     * ColorMatrixFragment, adding each to the container on first use and creating it when the
     * field is null. Any other index leaves both hidden. Exceptions are swallowed, for example a
     * commit after the state has been saved.
     */
    public static void switchFragment(ExposureChangeActivity activity, int i) {
        try {
            FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
            ColorMatrixFragment colorMatrixFragment2 = activity.colorMatrixFragment;
            if (colorMatrixFragment2 != null) {
                beginTransaction.hide(colorMatrixFragment2);
            }
            BackgroundFragment backgroundFragment2 = activity.backgroundFragment;
            if (backgroundFragment2 != null) {
                beginTransaction.hide(backgroundFragment2);
            }
            // Index 0 hides both fragments a second time; the hides queued above already cover it.
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        ColorMatrixFragment colorMatrixFragment3 = activity.colorMatrixFragment;
                        if (colorMatrixFragment3 == null) {
                            activity.colorMatrixFragment = new ColorMatrixFragment();
                            beginTransaction.add(ResourceIds.fragment_container, activity.colorMatrixFragment);
                        } else {
                            // isAdded guards against adding the same fragment twice, which the
                            // fragment manager rejects.
                            if (!colorMatrixFragment3.isAdded()) {
                                beginTransaction.add(ResourceIds.fragment_container, activity.colorMatrixFragment);
                            }
                            beginTransaction.show(activity.colorMatrixFragment);
                        }
                    }
                } else if (activity.backgroundFragment == null) {
                    activity.backgroundFragment = new BackgroundFragment();
                    beginTransaction.add(ResourceIds.fragment_container, activity.backgroundFragment);
                } else {
                    if (!backgroundFragment2.isAdded()) {
                        beginTransaction.add(ResourceIds.fragment_container, activity.backgroundFragment);
                    }
                    beginTransaction.show(activity.backgroundFragment);
                }
            } else {
                ColorMatrixFragment colorMatrixFragment4 = activity.colorMatrixFragment;
                if (colorMatrixFragment4 != null) {
                    beginTransaction.hide(colorMatrixFragment4);
                }
                BackgroundFragment backgroundFragment3 = activity.backgroundFragment;
                if (backgroundFragment3 != null) {
                    beginTransaction.hide(backgroundFragment3);
                }
            }
            // commit() is asynchronous, so the fragment change takes effect after the current
            // message; the 80 ms preview posts rely on this order.
            beginTransaction.commit();
        } catch (Exception unused) {
        }
    }

    /**
     * Local receiver registered in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // receiver_finish relays receiver_finish_exposure and closes, the same exit as the
                // dialog's Exit button.
                if (action.equals("receiver_finish")) {
                    StringUtils.sendLocalBroadcast("receiver_finish_exposure", LocalBroadcastManager.getInstance(ExposureChangeActivity.this));
                    finish();
                    overridePendingTransition(0, AnimRes.activity_out);
                } else if (action.equals("change_bg_icon")) {
                    backgroundImage.setImageBitmap(exposureView.getDstBmp());
                    // A multi-resource background shows the thumbnail at thumbPaths index 1, hides
                    // the move-background button and sets full opacity, 255 (100%). The
                    // setProgress call updates the alpha through the opacity listener.
                    if (exposureView.getIsMultiRes()) {
                        backgroundImage.setImageBitmap(BitmapFactory.decodeFile(backgroundFragment.thumbPaths.get(1)));
                        moveBgBtn.setVisibility(View.GONE);
                        opacitySeekBar.setProgress(255);
                        return;
                    }
                    moveBgBtn.setVisibility(View.VISIBLE);
                    // A single-image background brings back the move button and sets opacity 127,
                    // about 49% on the 0–255 scale.
                    opacitySeekBar.setProgress(127);
                }
            }
        }
    };
}
