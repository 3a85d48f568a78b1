/*
 * Runs the app's home screen: it picks a layout from the screen's aspect ratio, fills a banner
 * pager, wires each feature button to its own click listener, and answers a set of local
 * broadcasts sent from elsewhere in the app. Most broadcasts write routing flags into default
 * shared preferences and then open the photo picker, camera or upgrade screen, and onResume clears
 * those flags whenever the homepage comes back to the foreground. One broadcast asks it to run
 * face contour detection on an image file and hand the offset points to the beauty editor through
 * a static setter. Billing results, a double-back exit, collage picker results and a face detector
 * that is closed after each use and rebuilt on demand make up the rest of the screen's state.
 */
package com.camera.function.main.privacy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import camera.os.cam.editor.R;

import com.camera.function.main.live.OpJobService;
import com.camera.function.main.billing.PrimeActivity;
import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.live.OpJobService;
import com.telvivo.photolib.collage.PuzzleActivity;
import com.common.code.util.PermissionUtils;
import com.da.config.AdMobBean;
import com.gallery.imageselector.ImageSelectorActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.image.singleselector.ImageProductionActivity;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.zhpan.bannerview.manager.BannerOptions;
import com.zhpan.indicator.option.IndicatorOptions;

import app.ads.AdManager;
import app.promo.widget.ToastUtils;
import app.promo.ui.AdShowHelper;
import app.promo.ui.ImageUtils;
import com.camera.function.main.billing.BillingManager;
import app.camera.listeners.FilterPrefs;
import app.camera.capture.StickerUpdater;
import app.homepage.click.AlbumClickListener;
import app.homepage.click.BannerListener;
import app.homepage.click.BeautifyClickListener;
import app.homepage.click.BlurClickListener;
import app.homepage.click.CameraClickListener;
import app.homepage.click.CutoutClickListener;
import app.homepage.click.DoubleExposureClickListener;
import app.homepage.click.EditClickListener;
import app.homepage.click.FullScreenFlagCallback;
import app.homepage.click.FullScreenWindowCallback;
import app.homepage.click.ImageNoPreloadClickListener;
import app.homepage.click.InstagramClickListener;
import app.homepage.click.PermissionCallback;
import app.homepage.click.PrimeClickListener;
import app.homepage.click.SettingsClickListener;
import app.homepage.click.SpiralClickListener;
import app.homepage.click.SplashColorClickListener;
import app.homepage.click.StickerClickListener;
import app.homepage.click.StorageDeniedCallback;
import app.homepage.click.StorageDeniedHandler;
import app.homepage.click.StorageRequestCallback;
import app.camera.capture.DisplayUtils;
import app.ui.common.util.DensityUtil;
import app.helper.AppUtils;
import beauty.face.core.detect.model.FacePoint;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements BillingManager.BillingCallback so the BillingManager built in onCreate can report
 * back to this activity; only onPurchasesUpdated acts on what it receives.
 */
public class CameraHomepageActivity extends AppCompatActivity implements BillingManager.BillingCallback {

    /**
     * Drawable resource ids shown by the banner, in page order; filled with three ids in onCreate
     * and handed to the pager through refreshData.
     */
    public ArrayList<Integer> bannerImages = new ArrayList<>();
    public BannerViewPager bannerViewPager;
    public ImageView btnSetting;
    public ImageView btnPrime;
    public ImageView btnEdit;
    public ImageView btnBeautify;
    public ImageView btnDoubleExposure;
    public ImageView btnGallery;
    public ImageView btnCutout;
    public ImageView btnSpiral;
    public ImageView btnCollage;
    public ImageView btnInstagram;
    public LinearLayout btnCamera;
    public ImageView btnSplashColor;
    public ImageView btnBlur;
    public ImageView btnBannerSticker;

    /**
     * Created in onCreate only when is_remove_ad is false, so it stays null for users who already
     * removed ads; onDestroy destroys it and sets it back to null.
     */
    public BillingManager adHelper;
    /**
     * Kept in a field so a second back press can cancel the exit hint before finishing.
     */
    public Toast toast;
    /**
     * Shared debounce clock for the gallery, reselect, clipboard and upgrade broadcasts; it starts
     * at 0, so the first such broadcast always passes the 500 ms check.
     */
    public long lastSelectTime;
    /**
     * Time of the last back press that showed the exit hint; at 0 the first press can never fall
     * inside the two-second window.
     */
    public long lastBackPressTime = 0;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    /**
     * Volatile because it is created in onCreate, rebuilt on demand in onReceive, and closed and
     * nulled in the detection callbacks and in onDestroy; a null value means the next detection
     * request builds a fresh client.
     */
    public volatile FaceDetector faceDetector;
    /**
     * Raw contour points of the current detection in scaled-bitmap coordinates; cleared before
     * each process call and filled only in the success callback on the main thread.
     */
    public List<PointF> facePoints = new ArrayList<>();

    /**
     * Requests storage access with a permission group chosen by API level, attaching rationale,
     * result and theme callbacks that each hold the activity; any exception while building or
     * sending the request falls back to a toast pointing the user to the system permission
     * settings.
     */
    public static void requestStoragePermissions(final CameraHomepageActivity activity) {
        try {
            // API 33 and above use the STORAGE_13 group; older versions use STORAGE, and each
            // branch has its own set of callback classes.
            if (Build.VERSION.SDK_INT >= 33) {
                PermissionUtils permissionUtils = PermissionUtils.permission("STORAGE_13");
                permissionUtils.rationale(new StorageRequestCallback(activity));
                permissionUtils.callback(new StorageDeniedCallback(activity));
                permissionUtils.theme(new FullScreenWindowCallback(activity));
                // The request is sent last, after rationale, callback and theme are set, so every
                // handler is attached before any result can arrive.
                permissionUtils.request();
            } else {
                PermissionUtils permissionUtils = PermissionUtils.permission("STORAGE");
                permissionUtils.rationale(new PermissionCallback(activity));
                permissionUtils.callback(new StorageDeniedHandler(activity));
                permissionUtils.theme(new FullScreenFlagCallback(activity));
                permissionUtils.request();
            }
        } catch (Exception e) {
            // A failure to show the toast is swallowed too, so this method never throws to its
            // caller.
            try {
                ToastUtils.makeText(activity, "Go to Settings>Apps>OS14 Camera>Permissions to allow storage permission", ToastUtils.LENGTH_SHORT).show();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Handles exactly the actions registered in onCreate; LocalBroadcastManager delivers on the
     * main thread, so these branches run on the UI thread without any locking.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or null action ends handling at once, since every branch below keys on
            // the action string.
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (action == null) {
                return;
            }

            // Face detection request: reads the image path plus the size and top-left offset the
            // sender reports, then publishes a FacePoint list to BeautyActivity. Every path,
            // including a missing path, decode errors and detector failure, publishes a list
            // (empty on failure) and sets ImageUtils.cachedFlag to true.
            if ("beauty_function_face_detect_points".equals(action)) {
                try {
                    String beautyFaceDetectorFilePath = intent.getStringExtra("beauty_face_detect_file_path");
                    // Missing extras default to 0.0; a zero width or height makes
                    // createScaledBitmap throw, which lands in the catch below and publishes an
                    // empty list.
                    float imageWidth = intent.getFloatExtra("beauty_face_detect_image_width", 0.0F);
                    float imageHeight = intent.getFloatExtra("beauty_face_detect_image_height", 0.0F);
                    float imageLeft = intent.getFloatExtra("beauty_face_detect_image_left", 0.0F);
                    float imageTop = intent.getFloatExtra("beauty_face_detect_image_top", 0.0F);
                    if (beautyFaceDetectorFilePath != null) {
                        // The EXIF rotation read from the file is passed to InputImage as the
                        // image's rotation; the bitmap pixels themselves are not rotated.
                        int rotationAngle = ImageUtils.readExifRotation(CameraHomepageActivity.this, beautyFaceDetectorFilePath);
                        Bitmap sourceBitmap = AppUtils.decodeScoped(CameraHomepageActivity.this, beautyFaceDetectorFilePath);
                        // Scales the decoded bitmap to the reported size so the contour points
                        // come back in that size's units and only need the offset added; for
                        // example a 4000x3000 photo reported as 1080x810 is detected at 1080x810.
                        // If decoding returns null, this call throws and the outer catch publishes
                        // an empty list.
                        Bitmap faceBitmap = Bitmap.createScaledBitmap(sourceBitmap, Math.round(imageWidth), Math.round(imageHeight), true);
                        if (faceBitmap != null) {
                            InputImage image = InputImage.fromBitmap(faceBitmap, rotationAngle);
                            // Rebuilt here when an earlier callback closed the client or onCreate
                            // could not create it; the options match those in onCreate: contours
                            // only, no landmarks or classification, accurate mode, and faces at
                            // least a tenth of the image width.
                            if (faceDetector == null) {
                                FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                                        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
                                        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                                        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                                        .setMinFaceSize(0.1F)
                                        .build();
                                faceDetector = FaceDetection.getClient(options);
                            }
                            // Cleared before starting so points from an earlier detection never
                            // mix into this one.
                            facePoints.clear();
                            // Both listeners run on the main thread, which keeps the facePoints
                            // and faceDetector updates on the same thread as onReceive.
                            faceDetector.process(image)
                                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<List<Face>>() {
                                        @Override
                                        public void onSuccess(@NonNull List<Face> faces) {
                                            try {
                                                // Only the first face in the result list is used;
                                                // any other faces are ignored.
                                                if (faces.size() > 0) {
                                                    Face face = faces.get(0);
                                                    // Contours are taken by position 0 through 12 and
                                                    // appended in that order, so the published list
                                                    // keeps a fixed contour order. If the list holds
                                                    // fewer than 13 entries, get throws and the catch
                                                    // below publishes an empty list instead.
                                                    List<FaceContour> faceContourList = face.getAllContours();
                                                    List<PointF> allPoints = faceContourList.get(0).getPoints();
                                                    List<PointF> allPoints2 = faceContourList.get(1).getPoints();
                                                    List<PointF> allPoints3 = faceContourList.get(2).getPoints();
                                                    List<PointF> allPoints4 = faceContourList.get(3).getPoints();
                                                    List<PointF> allPoints5 = faceContourList.get(4).getPoints();
                                                    List<PointF> allPoints6 = faceContourList.get(5).getPoints();
                                                    List<PointF> allPoints7 = faceContourList.get(6).getPoints();
                                                    List<PointF> allPoints8 = faceContourList.get(7).getPoints();
                                                    List<PointF> allPoints9 = faceContourList.get(8).getPoints();
                                                    List<PointF> allPoints10 = faceContourList.get(9).getPoints();
                                                    List<PointF> allPoints11 = faceContourList.get(10).getPoints();
                                                    List<PointF> allPoints12 = faceContourList.get(11).getPoints();
                                                    List<PointF> allPoints13 = faceContourList.get(12).getPoints();
                                                    for (int i = 0; i < allPoints.size(); i++) {
                                                        facePoints.add(allPoints.get(i));
                                                    }
                                                    for (int i = 0; i < allPoints2.size(); i++) {
                                                        facePoints.add(allPoints2.get(i));
                                                    }
                                                    for (int i = 0; i < allPoints3.size(); i++) {
                                                        facePoints.add(allPoints3.get(i));
                                                    }
                                                    for (int i = 0; i < allPoints4.size(); i++) {
                                                        facePoints.add(allPoints4.get(i));
                                                    }
                                                    for (int i = 0; i < allPoints5.size(); i++) {
                                                        facePoints.add(allPoints5.get(i));
                                                    }
                                                    for (int i = 0; i < allPoints6.size(); i++) {
                                                        facePoints.add(allPoints6.get(i));
                                                    }
                                                    for (int i = 0; i < allPoints7.size(); i++) {
                                                        facePoints.add(allPoints7.get(i));
                                                    }
                                                    for (int i = 0; i < allPoints8.size(); i++) {
                                                        facePoints.add(allPoints8.get(i));
                                                    }
                                                    for (int i = 0; i < allPoints9.size(); i++) {
                                                        facePoints.add(allPoints9.get(i));
                                                    }
                                                    for (int i = 0; i < allPoints10.size(); i++) {
                                                        facePoints.add(allPoints10.get(i));
                                                    }
                                                    for (int i = 0; i < allPoints11.size(); i++) {
                                                        facePoints.add(allPoints11.get(i));
                                                    }
                                                    for (int i = 0; i < allPoints12.size(); i++) {
                                                        facePoints.add(allPoints12.get(i));
                                                    }
                                                    for (int i = 0; i < allPoints13.size(); i++) {
                                                        facePoints.add(allPoints13.get(i));
                                                    }
                                                    // A new list is built for each detection and handed
                                                    // over whole, so the consumer never receives a list
                                                    // that is still being filled.
                                                    ArrayList<FacePoint> newFacePoints = new ArrayList<>();
                                                    newFacePoints.clear();
                                                    if (facePoints.size() > 0) {
                                                        // Shift the detected points by the image offset
                                                        for (int i = 0; i < facePoints.size(); i++) {
                                                            // Example: a contour point at (120, 80) in the
                                                            // scaled bitmap with imageLeft 40 and imageTop 200
                                                            // becomes FacePoint(160, 280). The 1.0F multiply
                                                            // leaves the value unchanged.
                                                            FacePoint point = new FacePoint(facePoints.get(i).x * 1.0F + imageLeft,
                                                                    facePoints.get(i).y * 1.0F + imageTop);
                                                            newFacePoints.add(point);
                                                        }
                                                    }
                                                    // Publishes the points first and then sets the flag,
                                                    // the same two steps every other branch performs.
                                                    BeautyActivity.setFacePoints(newFacePoints);
                                                    ImageUtils.cachedFlag = true;
                                                    // The detector is closed after each run and set to
                                                    // null, so the next broadcast builds a new client;
                                                    // errors from close are ignored.
                                                    try {
                                                        if (faceDetector != null) {
                                                            faceDetector.close();
                                                            faceDetector = null;
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                } else {
                                                    // No face found: an empty list is still published so
                                                    // the consumer gets a result.
                                                    ArrayList<FacePoint> newFacePoints = new ArrayList<>();
                                                    newFacePoints.clear();
                                                    BeautyActivity.setFacePoints(newFacePoints);
                                                    ImageUtils.cachedFlag = true;
                                                    try {
                                                        if (faceDetector != null) {
                                                            faceDetector.close();
                                                            faceDetector = null;
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // Any exception while reading contours, including
                                                // too few contour entries, ends with the same empty
                                                // result and detector shutdown.
                                                ArrayList<FacePoint> newFacePoints = new ArrayList<>();
                                                newFacePoints.clear();
                                                BeautyActivity.setFacePoints(newFacePoints);
                                                ImageUtils.cachedFlag = true;
                                                try {
                                                    if (faceDetector != null) {
                                                        faceDetector.close();
                                                        faceDetector = null;
                                                    }
                                                } catch (Exception ex) {
                                                }
                                            }
                                        }
                                    })
                                    .addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            // Detection failure follows the same path as finding
                                            // no face: empty list, flag set, detector closed.
                                            ArrayList<FacePoint> newFacePoints = new ArrayList<>();
                                            newFacePoints.clear();
                                            BeautyActivity.setFacePoints(newFacePoints);
                                            ImageUtils.cachedFlag = true;
                                            try {
                                                if (faceDetector != null) {
                                                    faceDetector.close();
                                                    faceDetector = null;
                                                }
                                            } catch (Exception ex) {
                                            }
                                        }
                                    });
                        } else {
                            // No bitmap: publishes an empty result without touching the detector,
                            // since process was never called.
                            ArrayList<FacePoint> newFacePoints = new ArrayList<>();
                            newFacePoints.clear();
                            BeautyActivity.setFacePoints(newFacePoints);
                            ImageUtils.cachedFlag = true;
                        }
                    } else {
                        // No file path in the intent: publishes an empty result without decoding
                        // or detecting.
                        ArrayList<FacePoint> newFacePoints = new ArrayList<>();
                        newFacePoints.clear();
                        BeautyActivity.setFacePoints(newFacePoints);
                        ImageUtils.cachedFlag = true;
                    }
                } catch (Exception e) {
                    ArrayList<FacePoint> newFacePoints = new ArrayList<>();
                    newFacePoints.clear();
                    BeautyActivity.setFacePoints(newFacePoints);
                    ImageUtils.cachedFlag = true;
                } catch (Error error) {
                    ArrayList<FacePoint> newFacePoints = new ArrayList<>();
                    newFacePoints.clear();
                    BeautyActivity.setFacePoints(newFacePoints);
                    ImageUtils.cachedFlag = true;
                }
            } else if (action.equals("src_select_from_gallery")) {
                // Double exposure source pick, debounced by 500 ms against lastSelectTime: a
                // broadcast at t=1000 stamps about 1000, one at t=1300 (gap 300) is dropped, and
                // one at t=1600 (gap 600) opens the picker again.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastSelectTime > 500) {
                    // Flags are written before the picker starts; src is set true and dst false so
                    // only one slot is marked, and onResume resets both when the homepage returns.
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("is_need_to_show_ad", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("from_homepage_double_exposure_src", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("from_homepage_double_exposure_dst", false).apply();
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit();
                    editor.putBoolean("is_enter_from_homepage", true);
                    editor.apply();
                    Intent startIntent = new Intent(CameraHomepageActivity.this, ImageProductionActivity.class);
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // resolveActivity guards startActivity, so a missing target skips the launch
                    // instead of throwing; FLAG_ACTIVITY_NEW_TASK is set on each launch from this
                    // receiver.
                    if (getPackageManager().resolveActivity(startIntent, 0) != null) {
                        startActivity(startIntent);
                        overridePendingTransition(R.anim.activity_in, 0);
                    }
                    // The stamp is updated even when the launch was skipped, so any repeat within
                    // 500 ms is still dropped.
                    lastSelectTime = System.currentTimeMillis();
                }
            } else if (action.equals("dst_select_from_gallery")) {
                // Same flow as the source pick, with the dst flag set true and the src flag false.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastSelectTime > 500) {
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("is_need_to_show_ad", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("from_homepage_double_exposure_src", false).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("from_homepage_double_exposure_dst", true).apply();
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit();
                    editor.putBoolean("is_enter_from_homepage", true);
                    editor.apply();
                    Intent startIntent = new Intent(CameraHomepageActivity.this, ImageProductionActivity.class);
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (getPackageManager().resolveActivity(startIntent, 0) != null) {
                        startActivity(startIntent);
                        overridePendingTransition(R.anim.activity_in, 0);
                    }
                    lastSelectTime = System.currentTimeMillis();
                }
            } else if (action.equals("instagram_reselect_photo")) {
                // Instagram reselect uses the same debounce and picker launch, setting the
                // reselect flag and clearing the plain instagram flag.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastSelectTime > 500) {
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("is_need_to_show_ad", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("from_homepage_instagram_reselect_photo", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("from_homepage_instagram", false).apply();
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit();
                    editor.putBoolean("is_enter_from_homepage", true);
                    editor.apply();
                    Intent startIntent = new Intent(CameraHomepageActivity.this, ImageProductionActivity.class);
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (getPackageManager().resolveActivity(startIntent, 0) != null) {
                        startActivity(startIntent);
                        overridePendingTransition(R.anim.activity_in, 0);
                    }
                    lastSelectTime = System.currentTimeMillis();
                }
            } else if (action.equals("mix_finish_homepage_activity")) {
                // Not debounced: each broadcast tries to open the camera screen, and
                // open_camera_filter is written only after a launch actually starts; any exception
                // is swallowed.
                try {
                    Intent startIntent = new Intent(CameraHomepageActivity.this, CoolCameraMainActivity.class);
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (getPackageManager().resolveActivity(startIntent, 0) != null) {
                        startActivity(startIntent);
                        overridePendingTransition(R.anim.activity_in, 0);
                        SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit();
                        editor2.putBoolean("open_camera_filter", true);
                        editor2.apply();
                    }
                } catch (Exception e) {
                }
            } else if (action.equals("clipboard_add_photo")) {
                // Clipboard add-photo sets only_load_image and gives the add and replace flags
                // opposite values, so the picker sees exactly one clipboard mode; the edit and
                // plain clipboard flags are cleared.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastSelectTime > 500) {
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("only_load_image", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("is_need_to_show_ad", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("from_homepage_edit", false).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("from_homepage_clipboard", false).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("from_homepage_clipboard_add_photo", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("from_homepage_clipboard_replace_bg_photo", false).apply();
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit();
                    editor.putBoolean("is_enter_from_homepage", true);
                    editor.apply();
                    Intent startIntent = new Intent(CameraHomepageActivity.this, ImageProductionActivity.class);
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (getPackageManager().resolveActivity(startIntent, 0) != null) {
                        startActivity(startIntent);
                        overridePendingTransition(R.anim.activity_in, 0);
                    }
                    lastSelectTime = System.currentTimeMillis();
                }
            } else if (action.equals("clipboard_replace_bg_photo")) {
                // Mirror of add-photo with the replace-background flag set instead of the add
                // flag.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastSelectTime > 500) {
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("only_load_image", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("is_need_to_show_ad", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("from_homepage_edit", false).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("from_homepage_clipboard", false).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("from_homepage_clipboard_add_photo", false).apply();
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("from_homepage_clipboard_replace_bg_photo", true).apply();
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit();
                    editor.putBoolean("is_enter_from_homepage", true);
                    editor.apply();
                    Intent startIntent = new Intent(CameraHomepageActivity.this, ImageProductionActivity.class);
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (getPackageManager().resolveActivity(startIntent, 0) != null) {
                        startActivity(startIntent);
                        overridePendingTransition(R.anim.activity_in, 0);
                    }
                    lastSelectTime = System.currentTimeMillis();
                }
            } else if (action.equals("show_prime_view")) {
                // Upgrade screen request, under the same shared 500 ms debounce as the picker
                // actions.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastSelectTime > 500) {
                    // Opens PrimeActivity only when neither is_remove_ad nor is_prime_month is
                    // set; the debounce stamp is updated either way.
                    if (!(PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).getBoolean("is_prime_month", false))) {
                        Intent intent2 = new Intent(CameraHomepageActivity.this, PrimeActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (getPackageManager().resolveActivity(intent2, 0) != null) {
                            startActivity(intent2);
                            overridePendingTransition(R.anim.activity_in, 0);
                        }
                    }
                    lastSelectTime = System.currentTimeMillis();
                }
            }
        }
    };

    /**
     * Banner adapter that shows each drawable id from bannerImages in the banner_image view of
     * item_homepage_banner.
     */
    public class BannerImageAdapter extends BaseBannerAdapter<Integer> {

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_homepage_banner;
        }

        public void bindData(BaseViewHolder holder, Integer data) {
            // Looks the view up once per holder and caches it in mViews under its id, so later
            // binds on the same holder skip findViewById.
            View view = (View) holder.mViews.get(R.id.banner_image);
            if (view == null) {
                view = holder.itemView.findViewById(R.id.banner_image);
                holder.mViews.put(R.id.banner_image, view);
            }
            // If the id is missing or the view is not an ImageView, the page is left as inflated
            // instead of failing the cast.
            if (!(view instanceof ImageView)) {
                return;
            }

            ImageView banner = (ImageView) view;
            banner.setImageResource(data);
        }
    }

    @Override
    public void onBillingDisconnected() {
    }

    /**
     * Grants lifetime ad removal when any purchase entry's a() value contains prime_forever_key:
     * the preference stores it and AdManager.isPrime updates the running app. A null or empty list
     * changes nothing, and entries that do not match never clear the flag.
     */
    @Override
    public void onPurchasesUpdated(List<e.b.a.a.m_2> purchases) {
        if (purchases != null && purchases.size() > 0) {
            for (int i = 0; i < purchases.size(); i++) {
                if (purchases.get(i).a().contains("prime_forever_key")) {
                    PreferenceManager.getDefaultSharedPreferences(CameraHomepageActivity.this).edit().putBoolean("is_remove_ad", true).apply();
                    AdManager.isPrime = true;
                }
            }
        }
    }

    /**
     * Routes collage picking: request 275 with OK opens the puzzle screen as request 19, and
     * result code 17 on request 19 with the reselect action reopens the picker as 275, so a user
     * can go back and forth between the two. Request 1 with OK goes straight to super; every other
     * result clears the static selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != 1 || resultCode != RESULT_OK) {
            if (requestCode == 275 && resultCode == RESULT_OK) {
                // The picker's string list under select_result is passed on unchanged as the
                // puzzle screen's input.
                PuzzleActivity.startForResult(this, data.getStringArrayListExtra("select_result"), 19);
                overridePendingTransition(R.anim.activity_in, 0);
            } else if (17 == resultCode) {
                if ("reselect_image_Action".equals(data.getAction()) && requestCode == 19) {
                    ImageSelectorActivity.openForResult(this, 275, false, 9);
                    overridePendingTransition(R.anim.activity_in_from_left_to_screen, R.anim.activity_out);
                }
            } else {
                // Other results empty the static ImageSelectorActivity.selectedImages, so a
                // previous selection does not stay in that shared list.
                if (ImageSelectorActivity.selectedImages.size() > 0) {
                    ImageSelectorActivity.selectedImages.clear();
                }
            }
        }
        // super runs on every path, after the routing above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Chooses the layout by aspect ratio, sets up billing, ads, broadcasts, banner and buttons,
     * and builds the face detector ahead of time; a failure while inflating the layout or creating
     * billing shows a toast, finishes and returns before anything else is set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float widthPixels;
        int heightPixels;
        try {
            // Falls back to the system display metrics if reading the activity's resources throws.
            widthPixels = 1.0F * getResources().getDisplayMetrics().widthPixels;
            heightPixels = getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            widthPixels = 1.0F * Resources.getSystem().getDisplayMetrics().widthPixels;
            heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        }
        // ratio is height over width: 2340/1080 is about 2.17 and takes the first branch,
        // 2040/1080 is about 1.89 and 1920/1080 about 1.78, and both take the standard layout with
        // density scaling. Any ratio above 1.90 gets the max layout through one of the first two
        // branches.
        double ratio = (1.0F * heightPixels) / widthPixels;
        try {
            if (ratio > 2.05) {
                setContentView(R.layout.activity_homepage_main_max);
            } else if (ratio > 1.90 && ratio <= 2.05) {
                setContentView(R.layout.activity_homepage_main_max);
            } else {
                // Runs before setContentView and only on the standard-layout branch.
                DisplayUtils.applyDensityScale(this);
                setContentView(R.layout.activity_homepage_main);
            }

            // Billing is connected only for users without is_remove_ad; otherwise adHelper stays
            // null and onDestroy skips it.
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false)) {
                adHelper = new BillingManager(CameraHomepageActivity.this, this);
            }
        } catch (Exception exception) {
            try {
                ToastUtils.makeText(this, "Initialization failed, please re-enter", ToastUtils.LENGTH_SHORT).show();
                finish();
            } catch (Exception ex) {
            }
            // The early return leaves the receiver unregistered and no views or listeners bound.
            return;
        }

        // The entry interstitial is shown unless either ad-free flag is set.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false) ||
                PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false)) {
        } else {
            AdShowHelper.showInterstitial(this, "enter_homepage");
        }

        // Registers exactly the actions onReceive handles, through LocalBroadcastManager, so only
        // broadcasts sent the same way inside the app reach it; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("beauty_function_face_detect_points");
        filter.addAction("src_select_from_gallery");
        filter.addAction("dst_select_from_gallery");
        filter.addAction("instagram_reselect_photo");
        filter.addAction("mix_finish_homepage_activity");
        filter.addAction("clipboard_add_photo");
        filter.addAction("clipboard_replace_bg_photo");
        filter.addAction("show_prime_view");
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter);

        bannerImages.clear();
        bannerImages.add(R.drawable.ic_homepage_banner_1);
        bannerImages.add(R.drawable.ic_homepage_banner_2);
        bannerImages.add(R.drawable.ic_homepage_banner_3);
        bannerViewPager = (BannerViewPager) findViewById(R.id.banner);
        // The banner fills the screen width with a height of width/1.78: on a 1080 px wide screen
        // 1080/1.78 = 606.7, rounded to 607. The cast requires the banner's parent to be a
        // FrameLayout in both layouts.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerViewPager.getLayoutParams();
        params.width = DisplayUtils.getScreenWidth();
        params.height = Math.round(DisplayUtils.getScreenWidth() / 1.78F);
        bannerViewPager.setLayoutParams(params);
        // Page taps go to BannerListener; indicator gravity and a bottom margin of dpToPx(10) are
        // set on the options before create() runs.
        bannerViewPager.mOnPageClickListener = new BannerListener(this);
        bannerViewPager.mBannerManager.getBannerOptions().indicatorGravity = 0;
        bannerViewPager.mBannerManager.getBannerOptions().mIndicatorMargin = new BannerOptions.IndicatorMargin(0, 0, 0, DensityUtil.dpToPx(10.0F));
        final BannerViewPager bannerViewPager1 = bannerViewPager;
        // The pager is added as a lifecycle observer of this activity and given its adapter before
        // create() builds it; refreshData then loads the three ids.
        getLifecycle().addObserver(bannerViewPager1);
        bannerViewPager1.mBannerPagerAdapter = new BannerImageAdapter();
        bannerViewPager1.create();
        bannerViewPager.refreshData(bannerImages);
        bannerViewPager.mBannerManager.getBannerOptions().interval = 5000;
        bannerViewPager.mBannerManager.getBannerOptions().mIndicatorOptions.slideMode = 2;
        // Indicator styling: the checked color comes from os14_accent_color, the normal color is
        // grey 0xFF9FA1A0, both slider widths are twice the rounded dpToPx(4) value (12 becomes 24
        // when that call returns 12), and the gap is the rounded dpToPx(10).
        IndicatorOptions indicatorOptions = bannerViewPager.mBannerManager.getBannerOptions().mIndicatorOptions;
        indicatorOptions.checkedSliderColor = getResources().getColor(R.color.os14_accent_color);
        indicatorOptions.normalSliderColor = 0xFF9FA1A0;
        indicatorOptions.checkedSliderWidth = indicatorOptions.normalSliderWidth = Math.round(DensityUtil.dpToPx(4.0F)) * 2;
        bannerViewPager.mBannerManager.getBannerOptions().mIndicatorOptions.sliderGap = Math.round(DensityUtil.dpToPx(10.0F));
        // User swiping is enabled on the inner pager.
        bannerViewPager1.mViewPager.setUserInputEnabled(true);

        // Every id below must exist in both homepage layouts, since these lookups and the
        // setOnClickListener calls run whichever layout was chosen.
        btnSetting = (ImageView) findViewById(R.id.btn_setting);
        btnPrime = (ImageView) findViewById(R.id.btn_prime);
        btnEdit = (ImageView) findViewById(R.id.btn_edit);
        btnBeautify = (ImageView) findViewById(R.id.btn_beautify);
        btnDoubleExposure = (ImageView) findViewById(R.id.btn_double_exposure);
        btnGallery = (ImageView) findViewById(R.id.btn_gallery);
        btnCutout = (ImageView) findViewById(R.id.btn_cutout);
        btnSpiral = (ImageView) findViewById(R.id.btn_spiral);
        btnCollage = (ImageView) findViewById(R.id.btn_collage);
        btnInstagram = (ImageView) findViewById(R.id.btn_instagram);
        btnCamera = (LinearLayout) findViewById(R.id.btn_camera);
        btnSplashColor = (ImageView) findViewById(R.id.btn_splash_color);
        btnBlur = (ImageView) findViewById(R.id.btn_blur);
        btnBannerSticker = (ImageView) findViewById(R.id.btn_banner_sticker);

        // Each button gets its own listener class holding this activity; the homepage itself has
        // no onClick logic.
        btnPrime.setOnClickListener(new PrimeClickListener(CameraHomepageActivity.this));

        btnSetting.setOnClickListener(new SettingsClickListener(CameraHomepageActivity.this));

        btnEdit.setOnClickListener(new EditClickListener(CameraHomepageActivity.this));

        btnBeautify.setOnClickListener(new BeautifyClickListener(CameraHomepageActivity.this));

        btnDoubleExposure.setOnClickListener(new DoubleExposureClickListener(CameraHomepageActivity.this));

        btnGallery.setOnClickListener(new ImageNoPreloadClickListener(CameraHomepageActivity.this));

        btnCutout.setOnClickListener(new CutoutClickListener(CameraHomepageActivity.this));

        btnSpiral.setOnClickListener(new SpiralClickListener(CameraHomepageActivity.this));

        btnCollage.setOnClickListener(new AlbumClickListener(CameraHomepageActivity.this));

        btnInstagram.setOnClickListener(new InstagramClickListener(CameraHomepageActivity.this));

        btnCamera.setOnClickListener(new CameraClickListener(CameraHomepageActivity.this));

        btnSplashColor.setOnClickListener(new SplashColorClickListener(CameraHomepageActivity.this));

        btnBlur.setOnClickListener(new BlurClickListener(CameraHomepageActivity.this));

        btnBannerSticker.setOnClickListener(new StickerClickListener(CameraHomepageActivity.this));

        getWindow().setBackgroundDrawable(null);
        AdMobBean.appOpenTime = System.currentTimeMillis();
        // Built ahead of time so the first detection broadcast can skip creation; both Exception
        // and Error are swallowed, leaving the field null so onReceive builds one on demand with
        // the same options.
        try {
            FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                    .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
                    .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                    .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                    .setMinFaceSize(0.1F)
                    .build();
            faceDetector = FaceDetection.getClient(options);
        } catch (Exception e1) {
        } catch (Error error) {
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver first so no new detection request arrives, then releases
        // billing, then closes the detector if a detection left it open.
        super.onDestroy();
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        }
        if (adHelper != null) {
            adHelper.destroy();
            adHelper = null;
        }
        if (faceDetector != null) {
            try {
                faceDetector.close();
            } catch (Exception e) {
            }
            faceDetector = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in both branches by returning true; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within two seconds exits
            if ((System.currentTimeMillis() - lastBackPressTime) <= 2000) {
                if (toast != null) {
                    toast.cancel();
                }
                try {
                    // finish runs before FilterPrefs.exitApp; an exception from either is ignored.
                    finish();
                    FilterPrefs.exitApp();
                } catch (Exception ex) {
                }
            } else {
                lastBackPressTime = System.currentTimeMillis();
                // The toast is created with empty text and then given the inflated toast_exit_view
                // as its view.
                toast = ToastUtils.makeText(CameraHomepageActivity.this, "", ToastUtils.LENGTH_SHORT);
                View view = View.inflate(CameraHomepageActivity.this, R.layout.toast_exit_view, null);
                toast.setView(view);
                toast.setDuration(ToastUtils.LENGTH_SHORT);
                // Without window focus the first press exits immediately instead of showing the
                // hint.
                boolean focus = hasWindowFocus();
                try {
                    if (focus) {
                        toast.show();
                    } else {
                        finish();
                        FilterPrefs.exitApp();
                    }
                } catch (Exception e) {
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

    @Override
    public void onResume() {
        super.onResume();
        // Resets is_enter_from_homepage, every from_homepage flag written in this file plus
        // several others, and the two edit_open flags each time the homepage returns, so the next
        // launch sees only what its own click or broadcast sets. only_load_image,
        // is_need_to_show_ad and open_camera_filter are not reset here.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("is_enter_from_homepage", false);
        editor.putBoolean("from_homepage_edit", false);
        editor.putBoolean("from_homepage_cutout", false);
        editor.putBoolean("from_homepage_beautify", false);
        editor.putBoolean("from_homepage_double_exposure", false);
        editor.putBoolean("from_homepage_double_exposure_src", false);
        editor.putBoolean("from_homepage_double_exposure_dst", false);
        editor.putBoolean("from_homepage_edit_pro", false);
        editor.putBoolean("from_homepage_instagram", false);
        editor.putBoolean("from_homepage_instagram_reselect_photo", false);
        editor.putBoolean("from_homepage_spiral", false);
        editor.putBoolean("from_homepage_splash_color", false);
        editor.putBoolean("from_homepage_blur", false);
        editor.putBoolean("from_homepage_clipboard", false);
        editor.putBoolean("from_homepage_clipboard_add_photo", false);
        editor.putBoolean("from_homepage_clipboard_replace_bg_photo", false);
        editor.putBoolean("edit_open_filter", false);
        editor.putBoolean("edit_open_sticker", false);
        editor.apply();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start checks for sticker updates and schedules the background job; Exception and
        // Error are both swallowed so neither stops the homepage from showing.
        try {
            StickerUpdater.checkStickerUpdate(this);
            OpJobService.schedule(this);
        } catch (Exception e) {
        } catch (Error error) {
        }
    }
}
