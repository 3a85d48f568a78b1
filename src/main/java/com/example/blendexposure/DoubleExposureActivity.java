/*
 * Runs a double-exposure screen that pairs a photo named by the launching intent with a second
 * scenery image. The scenery is first a bundled drawable chosen by app package and can be replaced
 * by a picture whose path is left in shared preferences. Both images are decoded the same way: a
 * bounds-only pass picks a power-of-two sample size, and below API 29 the EXIF rotation is
 * applied. ProcessImageTask draws the photo centered into a square whose side is the screen width,
 * then hands it to the exposure view and starts the load runnable and segmentation task.
 * LoadSourceTask ends in setSourceBitmap, which fits portrait scenery into the same square. Public
 * static fields such as drawRect and sceneryBitmap are overwritten by whichever step ran last, and
 * onDestroy cancels both tasks and releases the bitmaps.
 */
package com.example.blendexposure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.promo.ui.MediaScanner;

import com.google.mlkit.vision.segmentation.Segmenter;

import app.promo.ui.ImageUtils;
import app.promo.ui.ProgressDialogHelper;
import app.camera.listeners.FilterPrefs;
import app.blend.DoubleExposureCloseListener;
import app.blend.DoubleExposureLoadRunnable;
import app.blend.SegmentTask;
import app.blend.AnimRes;
import app.resources2.DrawableRes;
import app.blend.ResourceIds;
import app.banner.LayoutIds;
import app.res.StringRes;
import app.promo.widget.ToastUtils;

/**
 * Holds two independent AsyncTasks in srcTask and processTask. Starting either one first cancels
 * the previous instance of the same kind, so a newer request replaces an older one of that kind.
 */
public class DoubleExposureActivity extends AppCompatActivity {

    public ImageView backButton;

    /**
     * Scenery for this instance. It is decoded from a package-specific drawable in onCreate, then
     * replaced in setSourceBitmap by a loaded picture, which is redrawn into the square when it is
     * portrait. It is recycled in onDestroy.
     */
    public Bitmap sourceBitmap;
    /**
     * Comes from the "input_file_path" intent extra and may be null. In that case ProcessImageTask
     * returns null, and the activity finishes with an error toast.
     */
    public String inputFilePath;
    /**
     * Square view sized in onCreate. It receives the fitted scenery through srcBitmap and the
     * processed photo through refreshSource, and its srcMatrix is reset after each.
     */
    public ExposureView exposureView;
    /**
     * Current scenery loader. It is cancelled and replaced in onResume and cancelled in onDestroy.
     */
    public LoadSourceTask srcTask;
    /**
     * Current main-photo processor. It is started from onCreate and started again from onResume
     * when a destination path is waiting.
     */
    public ProcessImageTask processTask;
    /**
     * Rectangle inside the screen-width square where the last fitted bitmap was drawn. It is
     * static and written by both setSourceBitmap and ProcessImageTask, so it reflects whichever
     * ran last. setSourceBitmap sets it to null for square or landscape scenery.
     */
    public static RectF drawRect;

    public boolean isBusy = false;

    /**
     * Held statically, so these outlive a single activity instance. Apart from being set to null
     * in onDestroy, exposedBitmap and maskBitmap are not written in this class, and readers must
     * expect null after the activity is destroyed.
     */
    public static Bitmap exposedBitmap;
    public static Bitmap maskBitmap;
    /**
     * Fitted scenery cached by setSourceBitmap and handed out as a copy by getSceneryBitmap.
     */
    public static Bitmap sceneryBitmap;

    /**
     * Application resources captured in onCreate, so the static scenery decoders can run without
     * an activity reference. It is null until the first onCreate in the process.
     */
    private static Resources appResources;

    /**
     * Falls back to the system resources when no activity has been created yet in this process.
     */
    private static Resources sceneryResources() {
        return appResources != null ? appResources : Resources.getSystem();
    }

    /**
     * Size of the fitted scenery as returned by exposureView.fitBitmap, recorded by
     * setSourceBitmap. Both values stay 0 until that assignment first completes.
     */
    public static int bitmapWidth;
    public static int bitmapHeight;




    /**
     * Installs a newly loaded scenery picture. A portrait picture is drawn into the screen-width
     * square at drawRect; a square or landscape one is kept as is, with drawRect null. The result
     * then feeds exposureView.srcBitmap, the static bitmapWidth, bitmapHeight and sceneryBitmap,
     * and the view matrix is reset. An OutOfMemoryError outside the inner copy shows the error
     * toast. Other exceptions from the inner copy are dropped, while others outside it propagate
     * to the caller.
     */
    public static void setSourceBitmap(DoubleExposureActivity doubleExposureActivity, Bitmap bitmap) {
        try {

            // A copy is taken first, so the non-portrait path, which skips the redraw below, still
            // has a source bitmap.
            doubleExposureActivity.sourceBitmap = Bitmap.createBitmap(bitmap);
            int imgWidth = bitmap.getWidth();
            int imgHeight = bitmap.getHeight();
            // Both target dimensions come from the screen width. This makes the target a square of
            // side widthPixels, the same square the exposure view is laid out as in onCreate.
            int imgFitWidth = doubleExposureActivity.getResources().getDisplayMetrics().widthPixels;
            int heightPixels = doubleExposureActivity.getResources().getDisplayMetrics().widthPixels;
            int imgFitHeight;

            // Only pictures taller than they are wide are redrawn here. A square or landscape
            // picture goes to the branch that clears drawRect.
            if (imgHeight > imgWidth) {

                // This is the width the picture gets when its height fills the square: the side
                // divided by height/width. With a 1080 side and a 3000x4000 picture, 1080 / 1.3333
                // rounds to 810.
                imgFitHeight = Math.round(
                        heightPixels
                                * 1.0f / (imgHeight
                                * 1.0f  / imgWidth
                                * 1.0f));

                // Height exceeds width here, so the value above is the side times a ratio below 1.
                // It does not exceed the side, and the centered-column branch below supplies the
                // rectangle.
                if (imgFitHeight > imgFitWidth) {

                    // Scale that makes the picture's width equal the side. The rectangle then
                    // centers the scaled height vertically.
                    float scaleRatio = (imgFitWidth * 1.0f / imgWidth * 1.0f);

                    if (heightPixels > imgHeight) {
                        drawRect = new RectF(
                                0,
                                (heightPixels - (imgHeight * scaleRatio)) / 2,
                                imgFitWidth,
                                ((heightPixels - (imgHeight * scaleRatio)) / 2 + (imgHeight * scaleRatio))
                        );
                    } else {
                        drawRect = new RectF(
                                0, (heightPixels - (imgHeight * scaleRatio)) / 2,
                                imgFitWidth,
                                ((heightPixels - (imgHeight * scaleRatio)) / 2 + (imgHeight * scaleRatio))
                        );
                    }

                } else {
                    // Centers a column of the fitted width across the full height. In the 810
                    // example, left is (1080 - 810) / 2 = 135 by integer division, right is 945,
                    // top is 0 and bottom is 1080.
                    drawRect = new RectF(
                            (imgFitWidth - imgFitHeight)  / 2,
                            0,
                            (imgFitWidth - imgFitHeight) / 2 + imgFitHeight,
                            heightPixels
                    );

                }

                // New square in the 16-bit ARGB_4444 config, where ProcessImageTask uses
                // ARGB_8888. Pixels outside drawRect keep their initial transparent value, which
                // gives bars at the sides.
                Bitmap bmOverlay = Bitmap.createBitmap(
                        imgFitWidth,
                        heightPixels,
                        Bitmap.Config.ARGB_4444);

                Canvas canvas = new Canvas(bmOverlay);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setDither(true);
                paint.setFilterBitmap(true);
                // A null source rectangle draws the whole picture, scaled into drawRect. Filtering
                // and dither smooth the downscale.
                canvas.drawBitmap(bitmap, null, drawRect, paint);
                doubleExposureActivity.sourceBitmap = Bitmap.createBitmap(bmOverlay);

            } else {

                // Tells readers of drawRect that the scenery was not placed into the square.
                // sourceBitmap remains the copy made at the top.
                drawRect = null;

            }

            ExposureView view = doubleExposureActivity.exposureView;
            Bitmap source = doubleExposureActivity.sourceBitmap;

            try {

                // A mutable ARGB_8888 copy gives the view its own bitmap, separate from
                // sourceBitmap, which onDestroy recycles. If this block throws, the view keeps its
                // previous srcBitmap.
                Bitmap bmCopy = source.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(bmCopy);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setDither(true);
                paint.setFilterBitmap(true);
                canvas.drawBitmap(bmCopy, 0, 0, paint);
                // fitBitmap's result becomes the view's scenery, and invalidate schedules a redraw
                // with it.
                view.srcBitmap = view.fitBitmap(bmCopy);
                view.invalidate();

            } catch (OutOfMemoryError | Exception ignored) {

            }

            // Records the fitted size of sourceBitmap for code that reads bitmapWidth and
            // bitmapHeight.
            bitmapWidth = doubleExposureActivity.exposureView.fitBitmap(doubleExposureActivity.sourceBitmap).getWidth();
            bitmapHeight = doubleExposureActivity.exposureView.fitBitmap(doubleExposureActivity.sourceBitmap).getHeight();

            // Cached statically. getSceneryBitmap returns copies of it and reloads a drawable once
            // it has been recycled.
            sceneryBitmap = doubleExposureActivity.exposureView.fitBitmap(doubleExposureActivity.sourceBitmap);

            // Clears any transform held in srcMatrix from the previous scenery, so the new one
            // starts from the identity.
            doubleExposureActivity.exposureView.srcMatrix.reset();


        } catch (OutOfMemoryError ex) {

            // Only an OutOfMemoryError reaches here. The activity stays open with whatever scenery
            // it already had.
            Toast.makeText(
                    doubleExposureActivity,
                    StringRes.error,
                    Toast.LENGTH_LONG
            ).show();

        }
    }

    /**
     * Returns a copy of the cached scenery. When the cached bitmap has been recycled, the
     * package's default drawable is first reloaded into the cache. If the copy step throws, the
     * catch decodes and returns a fresh default drawable without touching the cache. The package
     * checks run in a fixed order, the first match wins, and scenery_1 is the fallback.
     */
    public static Bitmap getSceneryBitmap() {

        try {

            // A null cache is not reloaded here, only a recycled one. With a null cache the copy
            // below throws, and the catch returns a freshly decoded drawable.
            if (sceneryBitmap != null && sceneryBitmap.isRecycled()) {

                if (MediaScanner.isPhotoEditorPackage(
                        FilterPrefs.getAppPackage()
                )) {

                    sceneryBitmap = BitmapFactory.decodeResource(
                            sceneryResources(),
                            DrawableRes.photoeditor_scenery_1
                    );

                } else if (MediaScanner.isCoolS20Package(
                     FilterPrefs.getAppPackage()
                )) {

                    sceneryBitmap = BitmapFactory.decodeResource(
                            sceneryResources(),
                            DrawableRes.cool_s20_scenery_1
                    );

                } else if (MediaScanner.isCoolMiPackage(
                     FilterPrefs.getAppPackage()
                )) {

                    sceneryBitmap = BitmapFactory.decodeResource(
                            sceneryResources(),
                            DrawableRes.cool_mi_scenery_1
                    );

                } else if (MediaScanner.isS2Package(
                    FilterPrefs.getAppPackage()
                )) {

                    sceneryBitmap = BitmapFactory.decodeResource(
                            sceneryResources(),
                            DrawableRes.s2_scenery_1
                    );

                } else if (MediaScanner.isMixPackage(
                      FilterPrefs.getAppPackage()
                )) {

                    sceneryBitmap = BitmapFactory.decodeResource(
                            sceneryResources(),
                            DrawableRes.mix_scenery_1
                    );

                } else if (MediaScanner.isS10Package(
                            FilterPrefs.getAppPackage()
                )) {

                    sceneryBitmap = BitmapFactory.decodeResource(
                            sceneryResources(),
                            DrawableRes.s10_scenery_1
                    );

                } else if (MediaScanner.isOs14Package(
                           FilterPrefs.getAppPackage()
                )) {

                    sceneryBitmap = BitmapFactory.decodeResource(
                            sceneryResources(),
                            DrawableRes.os14_scenery_1
                    );

                } else {

                    // Default drawable for any package not matched above.
                    sceneryBitmap = BitmapFactory.decodeResource(
                            sceneryResources(),
                            DrawableRes.scenery_1
                    );

                }

            }

            return Bitmap.createBitmap(sceneryBitmap);

        } catch (Exception ex) {

            // Same package order as the reload above, but the decoded bitmap is returned directly
            // and is not stored in sceneryBitmap.
            if (MediaScanner.isPhotoEditorPackage(
                    FilterPrefs.getAppPackage()
            )) {

                return BitmapFactory.decodeResource(
                        sceneryResources(),
                        DrawableRes.photoeditor_scenery_1
                );

            } else if (MediaScanner.isCoolS20Package(
                    FilterPrefs.getAppPackage()
            )) {

                return BitmapFactory.decodeResource(
                        sceneryResources(),
                        DrawableRes.cool_s20_scenery_1
                );

            } else if (MediaScanner.isCoolMiPackage(
                    FilterPrefs.getAppPackage()
            )) {

                return BitmapFactory.decodeResource(
                        sceneryResources(),
                        DrawableRes.cool_mi_scenery_1
                );

            } else if (MediaScanner.isS2Package(
                    FilterPrefs.getAppPackage()
            )) {

                return BitmapFactory.decodeResource(
                        sceneryResources(),
                        DrawableRes.s2_scenery_1
                );

            } else if (MediaScanner.isMixPackage(
                    FilterPrefs.getAppPackage()
            )) {

                return BitmapFactory.decodeResource(
                        sceneryResources(),
                        DrawableRes.mix_scenery_1
                );

            } else if (MediaScanner.isS10Package(
                FilterPrefs.getAppPackage()
            )) {

                return BitmapFactory.decodeResource(
                        sceneryResources(),
                        DrawableRes.s10_scenery_1
                );

            } else if (MediaScanner.isOs14Package(
                    FilterPrefs.getAppPackage()
            )) {

                return BitmapFactory.decodeResource(
                        sceneryResources(),
                        DrawableRes.os14_scenery_1
                );

            } else {

                return BitmapFactory.decodeResource(
                        sceneryResources(),
                        DrawableRes.scenery_1
                );

            }
        }


    }

    /**
     * Builds the complement of a mask in a new ARGB_8888 bitmap of the same size. Every pixel
     * whose ARGB int is exactly 0 becomes opaque white, and every other pixel becomes fully
     * transparent. Null input returns null. A pixel with zero alpha but nonzero color bits counts
     * as covered, because the test compares the whole int, not just alpha.
     */
    public static Bitmap createInvertedMask(Bitmap maskBitmap) {
        Bitmap maskBm_inverted = null ;
        if(maskBitmap != null) {
            // Pixels are read from this copy. The argument itself is not modified by this method.
            Bitmap maskBm = Bitmap.createBitmap(maskBitmap);

            int width = maskBitmap.getWidth();
            int height = maskBitmap.getHeight();
            // Two int arrays of width*height are allocated together. A 1080x1080 mask needs
            // 1,166,400 entries per array, about 4.7 MB each.
            int[] pixels = new int[width*height];
            int[] invertedPixels = new int[width*height];
            // The stride equals width, so row y starts at index y*width, matching the index
            // computed in the loop.
            maskBm.getPixels(pixels,  0, width, 0, 0, width, height);



            for(int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int index = y * width + x;

                    // Example: an opaque red pixel 0xFFFF0000 maps to 0, which is transparent, and
                    // a pixel of value 0 maps to 0xFFFFFFFF, which is white.
                    if (pixels[index] != android.graphics.Color.TRANSPARENT) {
                        // Covered pixels become transparent, uncovered ones white
                        invertedPixels[index] = android.graphics.Color.TRANSPARENT;

                    } else {

                        invertedPixels[index] = Color.WHITE;
                    }
                }
            }


            // A bitmap created from a size and config is mutable, which setPixels requires.
            maskBm_inverted = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            maskBm_inverted.setPixels(invertedPixels, 0, width, 0, 0, width, height);


        }
        return maskBm_inverted;
    }

    public Segmenter segmenter;


    /**
     * EXIF rotation of the last photo handled by ProcessImageTask, written on its background
     * thread. On API 29 and later it is only recorded; below 29 it is also applied to the decoded
     * bitmap.
     */
    public int rotationDegrees;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MediaScanner.setStatusBarColor(this, Color.BLACK);

        setContentView(LayoutIds.activity_double_exposure);

        // Set on every creation, before any task runs, so the static scenery decoders use
        // application resources.
        appResources = getApplicationContext().getResources();


        // A missing extra yields null, which ProcessImageTask treats as a failure.
        inputFilePath =
                getIntent()
                        .getStringExtra(
                                "input_file_path"
                        );

        // The receiver is registered with LocalBroadcastManager, so only in-process broadcasts
        // sent through it with this action close the screen.
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(
                       "receiver_finish_exposure"
        );

        LocalBroadcastManager.getInstance(
                this
        ).registerReceiver(finishReceiver, intentFilter);

        // Initial scenery before any gallery pick. The first package check that matches
        // getPackageName selects the drawable, with scenery_1 as the fallback. The decode runs on
        // the main thread with the activity's own resources and only sets sourceBitmap;
        // setSourceBitmap later pushes a loaded picture to the view.
        if (MediaScanner.isPhotoEditorPackage(getPackageName())) {

            sourceBitmap = BitmapFactory
                    .decodeResource(
                            getResources(),
                            DrawableRes.photoeditor_scenery_1
                    );

        } else if (MediaScanner.isCoolS20Package(getPackageName())) {

            sourceBitmap = BitmapFactory
                    .decodeResource(
                            getResources(),
                            DrawableRes.cool_s20_scenery_1
                    );
        } else if (MediaScanner.isCoolMiPackage(getPackageName())) {

            sourceBitmap = BitmapFactory
                    .decodeResource(
                            getResources(),
                            DrawableRes.cool_mi_scenery_1
                    );

        } else if (MediaScanner.isS2Package(getPackageName())) {

            sourceBitmap = BitmapFactory
                    .decodeResource(
                            getResources(),
                            DrawableRes.s2_scenery_1
                    );

        } else if (MediaScanner.isMixPackage(getPackageName())) {

            sourceBitmap = BitmapFactory
                    .decodeResource(
                            getResources(),
                            DrawableRes.mix_scenery_1
                    );

        } else if (MediaScanner.isS10Package(getPackageName())) {

            sourceBitmap = BitmapFactory
                    .decodeResource(
                            getResources(),
                            DrawableRes.s10_scenery_1
                    );

        } else if (MediaScanner.isOs14Package(getPackageName())) {

            sourceBitmap = BitmapFactory
                    .decodeResource(
                            getResources(),
                            DrawableRes.os14_scenery_1
                    );

        } else {

            sourceBitmap = BitmapFactory
                    .decodeResource(
                            getResources(),
                            DrawableRes.scenery_1
                    );

        }

        backButton =
                findViewById(
                        ResourceIds.back_btn
                );

        // The close listener receives this activity.
        backButton.setOnClickListener(
                new DoubleExposureCloseListener(
                        this
                )
        );

        exposureView =
                findViewById(
                        ResourceIds.exposure
                );

        exposureView.setChanged(true);

        // The cast assumes the exposure view's parent is a FrameLayout. With any other parent it
        // throws ClassCastException and onCreate fails.
        ViewGroup.LayoutParams lp =
                exposureView.getLayoutParams();

        FrameLayout.LayoutParams flp;

        flp = (FrameLayout.LayoutParams) lp;

        // Width and height are both set to the screen width. This gives the square that every
        // fitting routine here draws into, and vertical centering places it in the middle of the
        // frame.
        flp.width =
                getResources()
                        .getDisplayMetrics()
                        .widthPixels;

        flp.height =
                getResources()
                        .getDisplayMetrics()
                        .widthPixels;

        flp.gravity =
                Gravity.CENTER_VERTICAL;

        exposureView.setLayoutParams(flp);

        // Shown while the photo is decoded and fitted in the background.
        ProgressDialogHelper.showProgress(
                this,
                "Processing..."
        );

        // A cancelled AsyncTask skips onPostExecute, so an earlier run will not push its bitmap
        // into the view.
        if (processTask != null) {

            processTask.cancel(true);

            processTask = null;

        }

        processTask = new ProcessImageTask();

        processTask.execute(
                inputFilePath
        );

        // Drops the window background drawable, so it is not drawn behind the layout.
        getWindow().setBackgroundDrawable(null);

    }


    /**
     * Created along with the activity, so the same object is registered in onCreate and
     * unregistered in onDestroy.
     */
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = null;

            // The assignment inside the condition reads the action once. A null intent or a null
            // action is ignored.
            if (intent == null || (action = intent.getAction()) == null) {
                return;
            }

            if (action.equals("receiver_finish_exposure")) {

                finish();

                // No enter animation is used for the screen underneath, and activity_out is used
                // for this one. The back key in onKeyDown uses the same pair.
                overridePendingTransition(
                        0,
                        AnimRes.activity_out
                );

            }
        }
    };

    /**
     * Unregisters the receiver, then cancels both tasks so their onPostExecute no longer runs,
     * then releases bitmaps. Instance bitmaps are recycled, and the three static bitmap fields are
     * set to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (finishReceiver != null) {

            LocalBroadcastManager.getInstance(
                    this
            ).unregisterReceiver(finishReceiver);


        }


        if (srcTask != null) {

            srcTask.cancel(true);

            srcTask = null;

        }

        if (processTask != null) {

            processTask.cancel(true);

            processTask = null;

        }


        // Each instance bitmap is recycled only if it is present and not already recycled. The
        // field is then cleared, so later code sees null instead of a recycled bitmap.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {

            sourceBitmap.recycle();

            sourceBitmap = null;

        }

        if (processedBitmap != null && !processedBitmap.isRecycled()) {

            processedBitmap.recycle();

            processedBitmap = null;

        }

        if (scratchBitmap != null && !scratchBitmap.isRecycled()) {

            scratchBitmap.recycle();

            scratchBitmap = null;

        }

        if (previewBitmap != null && !previewBitmap.isRecycled()) {

            previewBitmap.recycle();

            previewBitmap = null;

        }

        // With sceneryBitmap null, a later getSceneryBitmap call goes through its catch and
        // decodes a fresh drawable.
        if (sceneryBitmap != null && !sceneryBitmap.isRecycled()) {

            sceneryBitmap.isRecycled();

            sceneryBitmap = null;

        }

        if (exposedBitmap != null && !exposedBitmap.isRecycled()) {

            exposedBitmap.isRecycled();

            exposedBitmap = null;

        }

        if (maskBitmap != null && !maskBitmap.isRecycled()) {

            maskBitmap.isRecycled();

            maskBitmap = null;

        }


    }


    /**
     * The back key closes with the exit animation and returns true, so default back handling does
     * not also run. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();

            overridePendingTransition(
                    0,
                    AnimRes.activity_out
            );

            return true;

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

        ImageUtils.onStart();

    }

    /**
     * Consumes one-shot requests left in default shared preferences. A non-null src_gallery_path
     * reloads the scenery, and a non-null dst_gallery_path reprocesses the main photo. Each key is
     * cleared right after its task starts, so the next resume does not repeat the load. Any
     * exception or OutOfMemoryError is swallowed, and the request fails silently.
     */
    @Override
    public void onResume() {
        super.onResume();

        ImageUtils.onStop();

        try {


            String srcGalleryPath =
                    PreferenceManager.getDefaultSharedPreferences(
                            this
                    ).getString(
                            "src_gallery_path",
                            null
                    );

            if (srcGalleryPath != null) {

                if (srcTask != null) {

                    srcTask.cancel(true);

                    srcTask = null;

                }

                srcTask = new LoadSourceTask();

                srcTask.execute(
                        srcGalleryPath
                );

                // putString with null removes the value. apply updates the in-memory preferences
                // at once and writes to disk later, so the next onResume reads null.
                PreferenceManager.getDefaultSharedPreferences(
                        this
                ).edit().putString(
                        "src_gallery_path",
                        null
                ).apply();


            }

            String dstGalleryPath =
                    PreferenceManager.getDefaultSharedPreferences(
                            this
                    ).getString(
                            "dst_gallery_path",
                            null
                    );

            // Reprocessing replaces the photo. Its onPostExecute resets the view and restarts
            // segmentation as on the first load.
            if (dstGalleryPath != null) {

                if (processTask != null) {

                    processTask.cancel(true);

                    processTask = null;

                }

                processTask = new ProcessImageTask();

                processTask.execute(
                        dstGalleryPath
                );

                PreferenceManager.getDefaultSharedPreferences(
                        this
                ).edit().putString(
                        "dst_gallery_path",
                        null
                ).apply();

            }

        } catch (OutOfMemoryError | Exception ignored) {

        }

    }


    /**
     * Square, fitted main photo produced by ProcessImageTask on its worker thread and read in its
     * onPostExecute on the main thread. It is recycled in onDestroy.
     */
    public Bitmap processedBitmap;

    /**
     * Like processedBitmap, recycled and cleared in onDestroy.
     */
    public Bitmap scratchBitmap;

    public Bitmap previewBitmap;

    /**
     * Loads a gallery picture for the scenery slot off the main thread and passes it to
     * setSourceBitmap. A null path or any decode failure returns null, which shows a short error
     * toast instead.
     */
    public final class LoadSourceTask extends AsyncTask<String, Void, Bitmap> {


        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }


        /**
         * Runs on a worker thread and returns the decoded, possibly downsampled, picture.
         */
        @Override
        public Bitmap doInBackground(String... params) {
            Bitmap outBitmap = null;

            if (params[0] != null) {

                try {

                    // From API 29 the picture is read through MediaScanner helpers with one shared
                    // options object. Below that, params[0] is used as a file path for
                    // BitmapFactory.decodeFile.
                    if (android.os.Build.VERSION.SDK_INT >= 29) {

                        BitmapFactory.Options options = new BitmapFactory.Options();

                        // Bounds-only pass: it fills outWidth and outHeight without allocating
                        // pixels. The branches below rely on the helper setting those fields.
                        options.inJustDecodeBounds = true;

                        MediaScanner.decodeBitmapWithOptions(
                                DoubleExposureActivity.this,
                                params[0],
                                options
                        );

                        // The sample size comes from the first matching test, with width checked
                        // before height and smaller bands before larger ones. A band of 3500-4999
                        // gives 2, 5000-9999 gives 4, and 10000-19999 gives 8. Example: 4000x12000
                        // matches here and decodes at 2000x6000. A 3000x6000 picture passes over
                        // the first three tests, matches the height 5000-9999 test and decodes at
                        // 750x1500.
                        if (options.outWidth >= 3500 && options.outWidth < 5000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 2;
                            outBitmap = MediaScanner.decodeBitmapWithOptions(
                                    DoubleExposureActivity.this,
                                    params[0],
                                    options
                            );

                        } else if (options.outHeight >= 3500 && options.outHeight < 5000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 2;
                            outBitmap = MediaScanner.decodeBitmapWithOptions(
                                    DoubleExposureActivity.this,
                                    params[0],
                                    options
                            );

                        } else if (options.outWidth >= 5000 && options.outWidth < 10000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 4;

                            outBitmap = MediaScanner.decodeBitmapWithOptions(
                                    DoubleExposureActivity.this,
                                    params[0],
                                    options
                            );

                        } else if (options.outHeight >= 5000 && options.outHeight < 10000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 4;
                            outBitmap = MediaScanner.decodeBitmapWithOptions(
                                    DoubleExposureActivity.this,
                                    params[0],
                                    options
                            );

                        } else if (options.outWidth >= 10000 && options.outWidth < 20000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 8;
                            outBitmap = MediaScanner.decodeBitmapWithOptions(
                                    DoubleExposureActivity.this,
                                    params[0],
                                    options
                            );

                        } else if (options.outHeight >= 10000 && options.outHeight < 20000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 8;
                            outBitmap = MediaScanner.decodeBitmapWithOptions(
                                    DoubleExposureActivity.this,
                                    params[0],
                                    options
                            );

                        } else {

                            // Only reached when each side is either under 3500 or at least 20000.
                            // Both under 20000 therefore means both under 3500, and the picture is
                            // decoded at full size. Otherwise a side of 20000 or more gets sample
                            // 16; for example 32000x1600 decodes at 2000x100.
                            if (options.outWidth < 20000 && options.outHeight < 20000) {

                                outBitmap = MediaScanner.decodeBitmapFull(
                                        DoubleExposureActivity.this,
                                        params[0]
                                );

                            } else {

                                options.inJustDecodeBounds = false;
                                options.inSampleSize = 16;
                                outBitmap = MediaScanner.decodeBitmapWithOptions(
                                        DoubleExposureActivity.this,
                                        params[0],
                                        options
                                );

                            }

                        }

                    } else {

                        // Same thresholds as the branch above, applied with
                        // BitmapFactory.decodeFile.
                        final BitmapFactory.Options options = new BitmapFactory.Options();

                        options.inJustDecodeBounds = true;

                        BitmapFactory.decodeFile(
                                params[0],
                                options
                        );

                        if (options.outWidth >= 3500 && options.outWidth < 5000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 2;
                            outBitmap = BitmapFactory.decodeFile(
                                    params[0],
                                    options
                            );

                        } else if (options.outHeight >= 3500 && options.outHeight < 5000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 2;
                            outBitmap = BitmapFactory.decodeFile(
                                    params[0],
                                    options
                            );

                        } else if (options.outWidth >= 5000 && options.outWidth < 10000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 4;
                            outBitmap = BitmapFactory.decodeFile(
                                    params[0],
                                    options
                            );

                        } else if (options.outHeight >= 5000 && options.outHeight < 10000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 4;
                            outBitmap = BitmapFactory.decodeFile(
                                    params[0],
                                    options
                            );

                        } else if (options.outWidth >= 10000 && options.outWidth < 20000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 8;
                            outBitmap = BitmapFactory.decodeFile(
                                    params[0],
                                    options
                            );

                        } else if (options.outHeight >= 10000 && options.outHeight < 20000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 8;
                            outBitmap = BitmapFactory.decodeFile(
                                    params[0],
                                    options
                            );

                        } else {

                            if (options.outWidth < 20000 && options.outHeight < 20000) {

                                outBitmap = BitmapFactory.decodeFile(
                                        params[0]
                                );

                            } else {

                                options.inJustDecodeBounds = false;
                                options.inSampleSize = 16;
                                outBitmap = BitmapFactory.decodeFile(
                                        params[0],
                                        options
                                );

                            }

                        }

                        // Below API 29 the EXIF angle is applied by redrawing through a filtered
                        // rotation matrix. At 90 or 270 degrees, width and height swap.
                        int degrees = ImageUtils
                                .readExifRotation(
                                        DoubleExposureActivity.this,
                                        params[0]
                                );

                        Matrix matrix = new Matrix();

                        matrix.postRotate(
                                degrees
                        );

                        // If decoding returned null, getWidth throws here. The catch turns that
                        // into a null result and the error toast.
                        outBitmap =
                                Bitmap.createBitmap(
                                        outBitmap,
                                        0,
                                        0,
                                        outBitmap.getWidth(),
                                        outBitmap.getHeight(),
                                        matrix,
                                        true
                                );

                    }

                } catch (OutOfMemoryError | Exception ignored) {

                    outBitmap = null;

                }

            }

            return outBitmap;
        }

        /**
         * Runs on the main thread, and only when the task was not cancelled.
         */
        @Override
        public void onPostExecute(Bitmap outBitmap) {
            super.onPostExecute(outBitmap);


            // A non-null picture replaces the scenery. A null one leaves the current scenery on
            // screen.
            if (outBitmap != null) {

                setSourceBitmap(
                        DoubleExposureActivity.this,
                        outBitmap
                );

            } else {

                ToastUtils.makeText(
                         DoubleExposureActivity.this,
                        StringRes.error,
                        Toast.LENGTH_SHORT
                ).show();

            }

        }
    }


    /**
     * Decodes the main photo from its path with the same sampling as LoadSourceTask, then draws it
     * centered into a screen-width square. The square is stored in processedBitmap and also
     * returned. A null result means failure, and the activity finishes.
     */
    public final class ProcessImageTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Gives code that is handed this task, such as the runnable and SegmentTask started in
         * onPostExecute, a reference to the enclosing activity.
         */
        public final DoubleExposureActivity activity = DoubleExposureActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Bitmap doInBackground(String... params) {
            Bitmap outBitmap = null;

            // A null path skips decoding, and the method returns null.
            if (params[0] != null) {

                try {

                    if (android.os.Build.VERSION.SDK_INT >= 29) {

                        // Read before decoding on API 29 and later. This path records the angle
                        // without rotating the decoded bitmap.
                        rotationDegrees =
                                ImageUtils.readExifRotation(
                                        DoubleExposureActivity.this,
                                        params[0]
                                );

                        BitmapFactory.Options options = new BitmapFactory.Options();

                        options.inJustDecodeBounds = true;

                        MediaScanner.decodeBitmapWithOptions(
                                DoubleExposureActivity.this,
                                params[0],
                                options
                        );

                        // Same band order as LoadSourceTask. For example, 6000x4500 matches the
                        // height 3500-4999 test before the width 5000-9999 test and decodes at
                        // 3000x2250.
                        if (options.outWidth >= 3500 && options.outWidth < 5000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 2;
                            outBitmap = MediaScanner.decodeBitmapWithOptions(
                                    DoubleExposureActivity.this,
                                    params[0],
                                    options
                            );

                        } else if (options.outHeight >= 3500 && options.outHeight < 5000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 2;
                            outBitmap = MediaScanner.decodeBitmapWithOptions(
                                    DoubleExposureActivity.this,
                                    params[0],
                                    options
                            );

                        } else if (options.outWidth >= 5000 && options.outWidth < 10000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 4;

                            outBitmap = MediaScanner.decodeBitmapWithOptions(
                                    DoubleExposureActivity.this,
                                    params[0],
                                    options
                            );

                        } else if (options.outHeight >= 5000 && options.outHeight < 10000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 4;
                            outBitmap = MediaScanner.decodeBitmapWithOptions(
                                    DoubleExposureActivity.this,
                                    params[0],
                                    options
                            );

                        } else if (options.outWidth >= 10000 && options.outWidth < 20000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 8;
                            outBitmap = MediaScanner.decodeBitmapWithOptions(
                                    DoubleExposureActivity.this,
                                    params[0],
                                    options
                            );

                        } else if (options.outHeight >= 10000 && options.outHeight < 20000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 8;
                            outBitmap = MediaScanner.decodeBitmapWithOptions(
                                    DoubleExposureActivity.this,
                                    params[0],
                                    options
                            );

                        } else {

                            if (options.outWidth < 20000 && options.outHeight < 20000) {

                                outBitmap =
                                        MediaScanner.decodeBitmapFull(
                                                DoubleExposureActivity.this,
                                                params[0]
                                        );

                            } else {

                                options.inJustDecodeBounds = false;
                                options.inSampleSize = 16;
                                outBitmap = MediaScanner.decodeBitmapWithOptions(
                                        DoubleExposureActivity.this,
                                        params[0],
                                        options
                                );

                            }

                        }

                    } else {

                        // For pre-API-29 devices: same thresholds through decodeFile, with EXIF
                        // rotation applied afterwards.
                        final BitmapFactory.Options options = new BitmapFactory.Options();

                        options.inJustDecodeBounds = true;

                        BitmapFactory.decodeFile(
                                params[0],
                                options
                        );

                        if (options.outWidth >= 3500 && options.outWidth < 5000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 2;
                            outBitmap = BitmapFactory.decodeFile(
                                    params[0],
                                    options
                            );

                        } else if (options.outHeight >= 3500 && options.outHeight < 5000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 2;
                            outBitmap = BitmapFactory.decodeFile(
                                    params[0],
                                    options
                            );

                        } else if (options.outWidth >= 5000 && options.outWidth < 10000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 4;
                            outBitmap = BitmapFactory.decodeFile(
                                    params[0],
                                    options
                            );

                        } else if (options.outHeight >= 5000 && options.outHeight < 10000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 4;
                            outBitmap = BitmapFactory.decodeFile(
                                    params[0],
                                    options
                            );

                        } else if (options.outWidth >= 10000 && options.outWidth < 20000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 8;
                            outBitmap = BitmapFactory.decodeFile(
                                    params[0],
                                    options
                            );

                        } else if (options.outHeight >= 10000 && options.outHeight < 20000) {

                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 8;
                            outBitmap = BitmapFactory.decodeFile(
                                    params[0],
                                    options
                            );

                        } else {

                            if (options.outWidth < 20000 && options.outHeight < 20000) {

                                outBitmap = BitmapFactory.decodeFile(
                                        params[0]
                                );

                            } else {

                                options.inJustDecodeBounds = false;
                                options.inSampleSize = 16;
                                outBitmap = BitmapFactory.decodeFile(
                                        params[0],
                                        options
                                );

                            }

                        }

                        // Here the angle is both stored and applied, so the fitting below sees the
                        // rotated dimensions.
                        rotationDegrees = ImageUtils
                                .readExifRotation(
                                        DoubleExposureActivity.this,
                                        params[0]
                                );

                        Matrix matrix = new Matrix();

                        matrix.postRotate(
                                rotationDegrees
                        );

                        outBitmap =
                                Bitmap.createBitmap(
                                        outBitmap,
                                        0,
                                        0,
                                        outBitmap.getWidth(),
                                        outBitmap.getHeight(),
                                        matrix,
                                        true
                                );


                    }

                    // Provisional copy. Both branches below replace it with the square canvas, so
                    // a run without exceptions returns the fitted square.
                    processedBitmap = Bitmap.createBitmap(outBitmap);

                    int imgWidth = outBitmap.getWidth();
                    int imgHeight = outBitmap.getHeight();
                    // As in setSourceBitmap, both sides of the target come from the screen width.
                    int imgFitWidth = getResources().getDisplayMetrics().widthPixels;
                    int heightPixels = getResources().getDisplayMetrics().widthPixels;
                    int imgFitHeight;

                    // Unlike setSourceBitmap, square and landscape photos are also fitted here, by
                    // the else branch.
                    if (imgHeight > imgWidth) {

                        // Fitted width for a full-height picture. A 3000x4000 photo on a 1080
                        // screen gives 1080 / (4000/3000) = 810, so drawRect becomes
                        // 135,0,945,1080.
                        imgFitHeight = Math.round(
                                heightPixels
                                        * 1.0f / (imgHeight
                                        * 1.0f  / imgWidth
                                        * 1.0f));

                        if (imgFitHeight > imgFitWidth) {

                            float scaleRatio = (imgFitWidth * 1.0f / imgWidth * 1.0f);

                            if (heightPixels > imgHeight) {
                                drawRect = new RectF(
                                        0,
                                        (heightPixels - (imgHeight * scaleRatio)) / 2,
                                        imgFitWidth,
                                        ((heightPixels - (imgHeight * scaleRatio)) / 2 + (imgHeight * scaleRatio))
                                );
                            } else {
                                drawRect = new RectF(
                                        0, (heightPixels - (imgHeight * scaleRatio)) / 2,
                                        imgFitWidth,
                                        ((heightPixels - (imgHeight * scaleRatio)) / 2 + (imgHeight * scaleRatio))
                                );
                            }

                        } else {
                            drawRect = new RectF(
                                    (imgFitWidth - imgFitHeight)  / 2,
                                    0,
                                    (imgFitWidth - imgFitHeight) / 2 + imgFitHeight,
                                    heightPixels
                            );

                        }


                        // ARGB_8888 square whose uncovered pixels stay transparent, leaving bars
                        // at the sides of a portrait photo.
                        Bitmap bmOverlay = Bitmap.createBitmap(
                                imgFitWidth,
                                heightPixels,
                                Bitmap.Config.ARGB_8888);

                        Canvas canvas = new Canvas(bmOverlay);
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setDither(true);
                        paint.setFilterBitmap(true);
                        // A null source rectangle draws the whole photo scaled into drawRect, with
                        // filtering and dither for the downscale.
                        canvas.drawBitmap(outBitmap, null, drawRect, paint);

                        processedBitmap = Bitmap.createBitmap(bmOverlay);

                    } else {

                        // Here width is at least height, so the value is at least the side. For
                        // 4000x3000 on a 1080 screen, 1080 / 0.75 = 1440, which exceeds 1080, so
                        // the scaled branch is taken.
                        imgFitHeight = Math.round(
                                heightPixels
                                        * 1.0f / (imgHeight
                                        * 1.0f  / imgWidth
                                        * 1.0f));

                        if (imgFitHeight > imgFitWidth) {

                            // Continuing the example: the scale is 1080 / 4000 = 0.27 and the
                            // scaled height is 810. The top is (1080 - 810) / 2 = 135, so drawRect
                            // is 0,135,1080,945, with transparent bars above and below.
                            float scaleRatio = (imgFitWidth * 1.0f / imgWidth * 1.0f);

                            if (heightPixels > imgHeight) {
                                drawRect = new RectF(
                                        0,
                                        (heightPixels - (imgHeight * scaleRatio)) / 2,
                                        imgFitWidth,
                                        ((heightPixels - (imgHeight * scaleRatio)) / 2 + (imgHeight * scaleRatio))
                                );
                            } else {
                                drawRect = new RectF(
                                        0, (heightPixels - (imgHeight * scaleRatio)) / 2,
                                        imgFitWidth,
                                        ((heightPixels - (imgHeight * scaleRatio)) / 2 + (imgHeight * scaleRatio))
                                );
                            }

                        } else {
                            // Reached for a square photo, where the computed value equals the
                            // side. On a 1080 screen drawRect becomes 0,0,1080,1080 and the photo
                            // fills the square.
                            drawRect = new RectF(
                                    (imgFitWidth - imgFitHeight)  / 2,
                                    0,
                                    (imgFitWidth - imgFitHeight) / 2 + imgFitHeight,
                                    heightPixels
                            );

                        }


                        Bitmap bmOverlay = Bitmap.createBitmap(
                                imgFitWidth,
                                heightPixels,
                                Bitmap.Config.ARGB_8888);

                        Canvas canvas = new Canvas(bmOverlay);
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setDither(true);
                        paint.setFilterBitmap(true);
                        canvas.drawBitmap(outBitmap, null, drawRect, paint);

                        processedBitmap = Bitmap.createBitmap(bmOverlay);

                    }

                    // The returned value is the same object as processedBitmap. onPostExecute
                    // passes the field, not its argument, to the view.
                    outBitmap = processedBitmap;

                } catch (OutOfMemoryError | Exception ignored) {

                    // Any exception or OutOfMemoryError during decoding or fitting becomes null,
                    // which onPostExecute treats as failure.
                    outBitmap = null;

                }

            }

            return outBitmap;
        }

        /**
         * On success, hands the square photo to the view, hides the view, sets
         * ExposureChangeActivity.autoChangeMode to true and starts DoubleExposureLoadRunnable on a
         * new thread and SegmentTask, both constructed with this task. On failure, finishes the
         * activity and shows a short error toast.
         */
        @Override
        public void onPostExecute(Bitmap outBitmap) {
            super.onPostExecute(outBitmap);


            if (outBitmap != null) {

                exposureView.refreshSource(
                        processedBitmap
                );

                // Resets srcMatrix to the identity, so the new photo starts untransformed.
                exposureView.srcMatrix.reset();

                // INVISIBLE hides the view but keeps its layout space, so the square stays in
                // place.
                exposureView.setVisibility(View.INVISIBLE);

                // The runnable runs on a plain thread, not the main thread, and starts before the
                // segmentation task.
                new Thread(
                        new DoubleExposureLoadRunnable(this)).start();

                // Static flag read outside this class. It is set to true on every successful load,
                // before SegmentTask executes.
                ExposureChangeActivity.autoChangeMode = true;
                new SegmentTask(this).execute();


            } else {

                // A failed load closes the screen and reports the error with a short toast.
                finish();

                ToastUtils.makeText(
                        DoubleExposureActivity.this,
                        StringRes.error,
                        Toast.LENGTH_SHORT
                ).show();

            }

        }

    }




}
