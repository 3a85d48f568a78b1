/*
 * Runs a CameraX camera screen that previews, saves JPEG photos and MP4 videos into MediaStore,
 * and shows a MediaStore thumbnail on the gallery button. onCreate binds the views, reads the
 * extender mode from the intent and calls startCamera. startCamera gets the ProcessCameraProvider
 * asynchronously and hands it to bindUseCases, which rebuilds every use case, unbinds everything
 * and binds either preview plus video or preview plus image capture and analysis, according to
 * isVideoMode. Flash, lens, extension and mode changes take effect only through this rebind, so
 * flashMode, useBackCamera, extenderMode and isVideoMode must be set before it runs. Capture and
 * mode switches go through startCapture with request codes 30, 35, 40 and 45, which checks
 * permissions first, while the thumbnail loader and openGallery each merge MediaStore images and
 * videos into one list.
 */
package com.camera.function.main.ui;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Size;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.extensions.AutoImageCaptureExtender;
import androidx.camera.extensions.AutoPreviewExtender;
import androidx.camera.extensions.BeautyImageCaptureExtender;
import androidx.camera.extensions.BeautyPreviewExtender;
import androidx.camera.extensions.BokehImageCaptureExtender;
import androidx.camera.extensions.BokehPreviewExtender;
import androidx.camera.extensions.HdrImageCaptureExtender;
import androidx.camera.extensions.HdrPreviewExtender;
import androidx.camera.extensions.ImageCaptureExtender;
import androidx.camera.extensions.NightImageCaptureExtender;
import androidx.camera.extensions.NightPreviewExtender;
import androidx.camera.extensions.PreviewExtender;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import camera.os.cam.editor.R;

import com.google.common.util.concurrent.ListenableFuture;
import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.ShowProductionImageActivity;
import com.image.singleselector.entry.Image;
import com.umeng.analytics.MobclickAgent;

import app.common.ui.toast.ToastUtils;
import app.camera.core.main.callback.AnimationEndListener;
import app.camera.core.main.callback.ImageSavedCallback;
import app.camera.core.main.callback.VideoSavedCallback;
import app.camera.core.main.util.ActivityHelper;
import app.camera.core.main.util.PermissionChecker;
import app.gallery.select.data.SelectionHolder;

import lib.support.media.file.util.MediaFileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fields are public, and the activity passes itself to ImageSavedCallback, VideoSavedCallback,
 * AnimationEndListener and ActivityHelper.
 */
@SuppressWarnings("MissingPermission")
public class CameraXPreviewActivity extends AppCompatActivity {

    /**
     * Set from the bind result on every bindUseCases call; it stays null until the first
     * asynchronous bind finishes, so a tap-to-focus before then fails inside its try block and
     * does nothing.
     */
    @SuppressLint("RestrictedApi")
    public Camera camera;

    public Preview preview;
    public PreviewView previewView;

    /**
     * Built on every bind with the current flashMode and capture extension, but bound to the
     * camera only in photo mode; startCapture(30) skips the picture while it is null.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public ImageCapture imageCapture;

    /**
     * Keep-only-latest analysis stream bound next to image capture in photo mode; onChangeGo
     * clears its analyzer after switching lenses.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public ImageAnalysis imageAnalysis;

    /**
     * Recreated on each bind at 25 fps and 3*1024*1024 = 3,145,728 bits per second, and bound only
     * when isVideoMode is true.
     */
    @SuppressWarnings("FieldCanBeLocal")

    public VideoCapture videoCapture;
    /**
     * Post-incremented into the MediaStore display names, so the first video of an activity
     * instance is recorded_video_0 and the first photo captured_picture_0; both counters start
     * again at zero in a new instance.
     */
    public int videoCount = 0;
    public int photoCount = 0;

    public ImageView captureButton;
    public ImageView recordVideoButton;
    public ImageButton flashButton;
    public CoolRoundRectImageView galleryButton;
    public View flashOverlayView;

    /**
     * With flashMode this forms a three-state cycle driven by the flash button, off then on then
     * auto then off again; the string decides the next state and the int is what bindUseCases
     * gives to ImageCapture.
     */
    public String flashModeName = "front_flash_on";
    public int flashMode = ImageCapture.FLASH_MODE_ON;
    /**
     * Kept so that a new shutter flash can cancel one still running from a quick earlier tap.
     */
    public AnimatorSet shutterAnimator;
    /**
     * Chooses the extension bindUseCases tries to enable: 1 bokeh, 2 HDR, 3 night, 4 beauty, any
     * other value auto; onCreate overwrites it from the extender_values extra.
     */
    public int extenderMode = 1;

    /**
     * isVideoMode chooses which use cases are bound, isRecording is flipped only by
     * toggleRecording, and recordingStarted is set after a successful startRecording and gates
     * later starts in startCapture(40).
     */
    public boolean isVideoMode = false;
    public  boolean isRecording = false;
    public boolean recordingStarted = false;

    /**
     * Single thread created in onCreate and shut down in onDestroy; photo save callbacks run on it
     * rather than on the main thread.
     */
    public ExecutorService executor;

    public CameraInfo cameraInfo;

    /**
     * Flipped by onChangeGo; picks the default back or front camera selector on the next bind.
     */
    public boolean useBackCamera = true;

    /**
     * Stored when the provider future completes; switchCaptureMode and onChangeGo rebind with it,
     * and onChangeGo ignores taps while it is null.
     */
    public ProcessCameraProvider cameraProvider;

    public CameraControl cameraControl;

    /**
     * Refreshed from the bound camera on each bind; the pinch handler reads the live ratio from
     * zoomState and only steps while it lies inside the cached min and max.
     */
    public LiveData<ZoomState> zoomState;
    public float maxZoomRatio;
    public float minZoomRatio;
    public GestureDetector gestureDetector;

    /**
     * Cleared and refilled by openGallery on each call, then assigned as the same list object to
     * SelectionHolder.paths.
     */
    public ArrayList<String> imagePaths;
    public ActivityHelper activityHelper;

    /**
     * 为闪光灯、相册按钮和预览手势设置监听事件
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupListeners() {
        // 添加手势检测器
        gestureDetector = new GestureDetector(this, new ZoomGestureListener());

        // 闪光灯
        flashButton.setOnClickListener(new View.OnClickListener() {
            // Advances the flash cycle and then restarts the camera, because the flash mode is
            // only read when bindUseCases builds a new ImageCapture; a flashModeName outside the
            // three known strings changes nothing but still rebinds.
            @Override
            public void onClick(View v) {
                if (flashModeName.equals("front_flash_off")) {
                    flashMode = ImageCapture.FLASH_MODE_ON;
                    flashModeName = "front_flash_on";
                    flashButton.setImageResource(R.drawable.ic_flashx_on);
                } else if (flashModeName.equals("front_flash_on")) {
                    flashMode = ImageCapture.FLASH_MODE_AUTO;
                    flashModeName = "front_flash_auto";
                    flashButton.setImageResource(R.drawable.ic_flashx_auto);
                } else if (flashModeName.equals("front_flash_auto")) {
                    flashMode = ImageCapture.FLASH_MODE_OFF;
                    flashModeName = "front_flash_off";
                    flashButton.setImageResource(R.drawable.ic_flashx_off);
                }

                // 应用闪光灯
                startCamera(previewView);
            }
        });
        // 相册
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openGallery is static and takes the activity explicitly; called here it runs its
                // MediaStore queries on the UI thread.
                openGallery(CameraXPreviewActivity.this);
            }
        });
        // 启用手势缩放
        previewView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the preview goes to the detector; since onDown returns true, the
                // detector keeps receiving the gesture and can report scrolls and taps.
                return gestureDetector.onTouchEvent(event);
            }
        });

    }

    /**
     * Turns two-finger scroll events into stepwise zoom changes and single taps into
     * focus-and-metering requests; the finger-distance state lives in this listener and is reset
     * at the start of each gesture and after a fling.
     */
    public class ZoomGestureListener implements GestureDetector.OnGestureListener {

        /**
         * Distance in pixels between the first two pointers, now and at the previous scroll event;
         * a previousSpan of zero means no baseline has been recorded yet.
         */
        public float currentSpan = 0.0F;
        public float previousSpan = 0.0F;
        @Override
        public boolean onDown(MotionEvent e) {
            // A new gesture must not compare against the previous gesture's finger distance, so
            // the baseline is cleared; returning true lets GestureDetector deliver the later
            // scroll and tap callbacks.
            previousSpan = 0.0F;
            return true;
        }

        // 缩放
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // One-finger scrolls are ignored; with two or more pointers only pointers 0 and 1 are
            // measured.
            if (e2.getPointerCount() >= 2){
                // Straight-line distance between the two fingers, the square root of dx squared
                // plus dy squared.
                currentSpan = (float) Math.sqrt(
                        ((e2.getX(0) - e2.getX(1)) * (e2.getX(0) - e2.getX(1))) +
                        ((e2.getY(0) - e2.getY(1)) * (e2.getY(0) - e2.getY(1))));

                // The first two-finger event of a gesture only records the baseline and never
                // zooms.
                if(previousSpan == 0){
                    previousSpan = currentSpan;
                }else{
                    // The threshold applies per event, since previousSpan is updated after every
                    // event: a span going from 200 to 215 pixels grew by 15, so a ratio of 1.0
                    // becomes 1.1, while a slow spread of under 10 pixels per event never zooms.
                    if((currentSpan - previousSpan) > 10){
                        //往外扩张
                        float currentZoomRatio = zoomState.getValue().getZoomRatio();
                        // The step is taken only while the current ratio is below the cached
                        // maximum; the new value is the current ratio plus 0.1.
                        if(currentZoomRatio < maxZoomRatio){
                            cameraControl.setZoomRatio((float) (currentZoomRatio + 0.1));
                        }
                    }else if((previousSpan - currentSpan) > 10){
                        //往里收缩
                        float currentZoomRatio = zoomState.getValue().getZoomRatio();
                        // Mirror of the zoom-in case: a shrink of more than 10 pixels lowers the
                        // ratio by 0.1 while it is above the cached minimum.
                        if(currentZoomRatio > minZoomRatio){
                            cameraControl.setZoomRatio((float) (currentZoomRatio - 0.1));
                        }
                    }
                }
                // Updating the baseline every event makes each step compare against the
                // immediately preceding finger distance, not the start of the gesture.
                previousSpan = currentSpan;
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        /**
         * Focuses where the finger lifted: the view coordinates are converted to a metering point
         * by the preview's own factory, so they need no scaling here.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // 获取手势当前点位置,传入 getMeteringPointFactory.createPoint() 函数中
            final float x = event.getX();
            final float y = event.getY();
            final FocusMeteringAction action = new FocusMeteringAction.Builder(
                    previewView.getMeteringPointFactory().createPoint(x, y)).build();

            // Any failure, such as a tap before the camera is bound, is swallowed, so focusing is
            // best effort and the tap is still consumed.
            try {
                // 显示对焦动画
                PopupWindow focusWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView focusView = new ImageView(CameraXPreviewActivity.this);
                focusView.setImageResource(R.drawable.ic_focus_view);
                focusWindow.setContentView(focusView);
                // showAsDropDown positions the popup relative to the bottom-left corner of
                // previewView, offset by the tap coordinates.
                focusWindow.showAsDropDown(previewView, (int) x, (int) y);
                // The indicator is dismissed 600 ms later by a message posted to the preview view.
                previewView.postDelayed(focusWindow::dismiss, 600);
                // 开启对焦动作
                camera.getCameraControl().startFocusAndMetering(action);
            }catch (Exception e){
            }

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling ends the gesture, so both spans are cleared and the next two-finger scroll
            // starts from a new baseline.
            previousSpan = 0.0f;
            currentSpan = 0.0f;
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

    }

    /**
     * 拍照/录像
     */
    public void onCaptureGo(View view){
        // In video mode the same button starts recording through the permission-checked code 40
        // and stops it through toggleRecording; in photo mode it takes a picture with code 30.
        if (isVideoMode){
            if (!isRecording){
                startCapture(40);
            }else{
                toggleRecording();
            }
        }else{
            // 拍照
            startCapture(30);
        }

        // 显示闪光灯效果
        if(flashOverlayView != null){
            // The overlay gets half-transparent white and the preview's margins, width and height,
            // so the flash covers only the preview area.
            flashOverlayView.setVisibility(View.VISIBLE);
            flashOverlayView.setBackgroundColor(0x80ffffff);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) previewView.getLayoutParams();
            FrameLayout.LayoutParams flashParams = (FrameLayout.LayoutParams) flashOverlayView.getLayoutParams();
            flashParams.topMargin = params.topMargin;
            flashParams.bottomMargin = params.bottomMargin;
            flashParams.width = params.width;
            flashParams.height = params.height;
            flashOverlayView.setLayoutParams(flashParams);
        }
        // Cancel a flash still running from an earlier tap before starting a new one.
        if(shutterAnimator != null){
            shutterAnimator.cancel();
            shutterAnimator = null;
        }
        shutterAnimator = new AnimatorSet();
        // Alpha rises from 0 through 0.5 to 1 and falls back to 0 within 100 ms, giving one short
        // white blink.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(flashOverlayView, "alpha", 0f, 0.5f, 1f, 0.5f, 0f);
        shutterAnimator.setDuration(100);
        shutterAnimator.play(alphaAnimator);
        shutterAnimator.start();
        // AnimationEndListener receives this activity and is attached to the running animation.
        shutterAnimator.addListener(new AnimationEndListener(this));

        // The thumbnail reload is delayed 50 ms; the photo or video save runs asynchronously, so
        // this reload is not ordered after it, and onResume reloads again later.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadLatestThumbnail();
            }
        }, 50);
    }

    /**
     * Switches between back and front lenses by flipping useBackCamera and rebinding the use cases
     * of the current mode; while the provider is not yet available the tap does nothing.
     */
    public void onChangeGo(View view) {
        if (cameraProvider != null) {
            useBackCamera = !useBackCamera;
            // The third argument follows isVideoMode, so the use cases of the current mode are
            // bound.
            bindUseCases(cameraProvider, previewView, isVideoMode);

            // bindUseCases has just created a new ImageAnalysis, so this clears the analyzer on
            // that new instance.
            if (imageAnalysis != null) {
                imageAnalysis.clearAnalyzer();
            }
        }
    }

    // 30: 拍照, 35: 切回拍照模式, 40: 开始录像, 45: 切换到录像模式
    public final void startCapture(int requestCode) {
        // Photo actions need only storage permission; if it is missing, the permission is
        // requested with the same code, which Android returns in the permission result callback,
        // and nothing else happens now.
        if (requestCode == 30
                || requestCode == 35) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                return;
            }

            // Code 30 saves a JPEG; code 35 means the check passed and only the switch back to
            // photo mode is needed.
            if (requestCode == 30) {
                ContentValues contentValues = new ContentValues();
                // 设置文件名称
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "captured_picture_" + photoCount++);
                // 设置文件MIME类型
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

                ContentResolver contentResolver = getContentResolver();       // 需要context对象

                // CameraX inserts a new row into the external images collection with these values
                // and writes the JPEG to it.
                ImageCapture.OutputFileOptions imageOutputOptions =
                        new ImageCapture.OutputFileOptions.Builder(
                                contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                contentValues).build();

                if (imageCapture != null) {
                    // The save result goes to ImageSavedCallback on the single-thread executor,
                    // not on the main thread.
                    imageCapture.takePicture(imageOutputOptions, executor, new ImageSavedCallback(this));
                }
            } else {
                switchCaptureMode();
            }
        } else if (requestCode == 40
                || requestCode == 45) {
            // Video actions need both storage and audio permission; both are requested together
            // when either is missing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, requestCode);
                return;
            }

            if (requestCode == 40) {
                // A recording is started only while recordingStarted is false; the flag is set
                // right after a successful start.
                if (!recordingStarted) {
                    // Init content values in MediaStore
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "recorded_video_" + videoCount++);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");

                    // If starting fails, this returns before toggleRecording runs, so isRecording
                    // is not flipped.
                    try {
                        // VideoCapture writes the MP4 into a new MediaStore video row and reports
                        // to VideoSavedCallback on CameraX's I/O executor.
                        videoCapture.startRecording(
                                new VideoCapture.OutputFileOptions.Builder(getContentResolver(),
                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
                                        .build(),
                                CameraXExecutors.ioExecutor(),
                                new VideoSavedCallback(this));
                    } catch (Exception ignored) {
                        return;
                    }
                    // Only after a successful start does toggleRecording flip isRecording to true
                    // and show the recording icon.
                    toggleRecording();
                    recordingStarted = true;
                }
            } else if (requestCode == 45) {
                switchCaptureMode();
            }
        }
    }

    /**
     * This binds the set for the current mode (preferVideo is isVideoMode).
     */
    public final void bindCamera(
            @NonNull ProcessCameraProvider cameraProvider, PreviewView previewView) {
        bindUseCases(cameraProvider, previewView, isVideoMode);
    }

    /**
     * Creates a bokeh, HDR, night and beauty preview extender on the builder in that order without
     * enabling any; the switch in bindUseCases then enables at most one.
     */
    public final void applyPreviewExtenders(Preview.Builder previewBuiler) {
        BokehPreviewExtender.create(previewBuiler);
        HdrPreviewExtender.create(previewBuiler);
        NightPreviewExtender.create(previewBuiler);
        BeautyPreviewExtender.create(previewBuiler);
    }

    /**
     * Rebuilds every use case from the current fields and rebinds the camera: flashMode feeds
     * ImageCapture, useBackCamera picks the selector, and extenderMode picks one extension for
     * both preview and capture. CameraX binding must happen on the main thread, which
     * startCamera's main-executor listener provides.
     */
    public final void bindUseCases(@NonNull ProcessCameraProvider cameraProvider, PreviewView previewView, boolean preferVideo) {
        Preview.Builder previewBuilder = new Preview.Builder();
        // Target rotation is sampled from the default display once per bind, here and for the
        // analysis and video use cases below.
        ImageCapture.Builder captureBuilder = new ImageCapture.Builder()
                .setFlashMode(flashMode)
                .setTargetRotation(getWindowManager().getDefaultDisplay().getRotation());

        // CameraSelector
        CameraSelector cameraSelector = useBackCamera ? CameraSelector.DEFAULT_BACK_CAMERA : CameraSelector.DEFAULT_FRONT_CAMERA;
        applyPreviewExtenders(previewBuilder);

        // 图片分析
        imageAnalysis =
                new ImageAnalysis.Builder()
                        .setTargetRotation(getWindowManager().getDefaultDisplay().getRotation())
                        .setTargetResolution(new Size(720, 1440))
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();

        // 录像
        videoCapture = new VideoCapture.Builder()
                .setTargetRotation(getWindowManager().getDefaultDisplay().getRotation())
                .setVideoFrameRate(25)
                .setBitRate(3 * 1024 * 1024)
                .build();

        // 设置extender
        switch (extenderMode){
            // Extensions change builder configuration, so the chosen preview extender is enabled
            // before previewBuilder.build(); it is enabled only when the device reports it
            // available for this selector, otherwise the preview stays plain.
            case 1: {
                PreviewExtender previewExtender = BokehPreviewExtender.create(
                        previewBuilder
                );
                if (previewExtender.isExtensionAvailable(cameraSelector)) {
                    previewExtender.enableExtension(cameraSelector);
                }
                break;
            }

            case 2: {
                PreviewExtender previewExtender = HdrPreviewExtender.create(previewBuilder);
                if (previewExtender.isExtensionAvailable(cameraSelector)) {
                    previewExtender.enableExtension(cameraSelector);
                }
                break;
            }

            case 3: {
                PreviewExtender previewExtender = NightPreviewExtender.create(previewBuilder);
                if (previewExtender.isExtensionAvailable(cameraSelector)) {
                    previewExtender.enableExtension(cameraSelector);
                }
                break;
            }

            case 4: {
                PreviewExtender previewExtender = BeautyPreviewExtender.create(previewBuilder);
                if (previewExtender.isExtensionAvailable(cameraSelector)) {
                    previewExtender.enableExtension(cameraSelector);
                }
                break;
            }

            // Any extenderMode outside 1 to 4 falls back to the auto extension.
            default: {
                PreviewExtender previewExtender = AutoPreviewExtender.create(previewBuilder);
                if (previewExtender.isExtensionAvailable(cameraSelector)) {
                    previewExtender.enableExtension(cameraSelector);
                }
                break;
            }
        }

        // Built only after the extension switch, so an enabled preview extension becomes part of
        // its configuration.
        preview = previewBuilder.build();

        // The capture side uses the same mode mapping as the preview side, so both request
        // matching extensions; each may still be unavailable on its own.
        switch (extenderMode) {
            case 1: {
                ImageCaptureExtender imageCaptureExtender = BokehImageCaptureExtender.create(
                        captureBuilder
                );

                boolean i = imageCaptureExtender.isExtensionAvailable(cameraSelector);

                if (imageCaptureExtender.isExtensionAvailable(cameraSelector)) {
                    imageCaptureExtender.enableExtension(cameraSelector);
                }
                break;
            }

            case 2: {
                ImageCaptureExtender imageCaptureExtender = HdrImageCaptureExtender.create(captureBuilder);
                if (imageCaptureExtender.isExtensionAvailable(cameraSelector)) {
                    imageCaptureExtender.enableExtension(cameraSelector);
                }
                break;
            }

            case 3: {
                ImageCaptureExtender imageCaptureExtender = NightImageCaptureExtender.create(captureBuilder);
                if (imageCaptureExtender.isExtensionAvailable(cameraSelector)) {
                    imageCaptureExtender.enableExtension(cameraSelector);
                }
                break;
            }

            case 4: {
                ImageCaptureExtender imageCaptureExtender = BeautyImageCaptureExtender.create(captureBuilder);
                if (imageCaptureExtender.isExtensionAvailable(cameraSelector)) {
                    imageCaptureExtender.enableExtension(cameraSelector);
                }
                break;
            }

            default: {
                ImageCaptureExtender imageCaptureExtender = AutoImageCaptureExtender.create(captureBuilder);
                if (imageCaptureExtender.isExtensionAvailable(cameraSelector)) {
                    imageCaptureExtender.enableExtension(cameraSelector);
                }
                break;
            }
        }

        // Built after its extender is enabled, the same ordering as the preview.
        imageCapture = captureBuilder.build();

        // Releases the previous bind's use cases so only the newly built set stays attached to
        // this activity's lifecycle.
        cameraProvider.unbindAll();

        // Video mode binds preview and video capture only; photo mode binds preview, image capture
        // and analysis, so imageCapture is built but unbound in video mode and videoCapture
        // unbound in photo mode.
        if (preferVideo) {
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, videoCapture);
        } else {
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture, imageAnalysis);
        }

        // Handles and zoom limits are read again from the newly bound camera, since a lens switch
        // can change them.
        cameraInfo = camera.getCameraInfo();
        cameraControl = camera.getCameraControl();
        zoomState = cameraInfo.getZoomState();
        maxZoomRatio = zoomState.getValue().getMaxZoomRatio();
        minZoomRatio = zoomState.getValue().getMinZoomRatio();

        // The surface provider is attached after binding, routing preview frames to previewView.
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
    }

    /**
     * Must run after setContentView because it looks the controls up in the inflated layout;
     * galleryButton is the same view that the thumbnail loader later finds by id.
     */
    public final void bindViews() {
        previewView = findViewById(R.id.previewView);
        captureButton = findViewById(R.id.capture);
        recordVideoButton = findViewById(R.id.recordVideo);
        flashButton = findViewById(R.id.ib_flash);
        galleryButton = findViewById(R.id.civ_gallery);
        flashOverlayView = findViewById(R.id.take_photo_flash_view);
    }

    /**
     * Asynchronous: the provider future completes later and its listener runs on the main
     * executor, where the whole use-case set is rebuilt and rebound. Flash, extension and initial
     * start all come through here, so each call rebinds even when the camera is already running.
     */
    public final void startCamera(PreviewView previewView) {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
                bindCamera(cameraProvider, previewView);
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Mode changes go through startCapture so the permissions of the target mode are checked
     * first: code 45 enters video mode and code 35 returns to photo mode.
     */
    public void onVideoGo(View view) {
        if (!isVideoMode){
            // 切换到录像模式
            startCapture(45);
        }else{
            // 切换回拍照模式
            startCapture(35);
        }
    }

    /**
     * Flips the mode, swaps both button icons to match it and rebinds with the new use-case set;
     * it relies on cameraProvider already having been set by startCamera.
     */
    public final void switchCaptureMode() {
        isVideoMode = !isVideoMode;
        recordVideoButton.setImageResource(isVideoMode ? R.drawable.ic_take_photo : R.drawable.bg_switch_video);
        captureButton.setImageResource(isVideoMode ? R.drawable.ic_floating_take_photo : R.drawable.ic_takephoto_when_recording);
        bindUseCases(cameraProvider, previewView, isVideoMode);
    }

    /**
     * Does nothing in photo mode; otherwise flips isRecording and the capture icon, and on the
     * change to not recording stops VideoCapture and disables the capture button, which
     * enableCaptureButton turns back on.
     */
    public final void toggleRecording() {
        if (!isVideoMode){
            return;
        }
        isRecording = !isRecording;
        captureButton.setImageResource(isRecording ? R.drawable.ic_take_photo_pressed : R.drawable.ic_record);
        if (!isRecording) {
            // 停止录像
            if (videoCapture != null) {
                videoCapture.stopRecording();
                // Disabling is posted to the button's message queue instead of being done inline.
                captureButton.post(() -> captureButton.setEnabled(false));
            }
        }
    }

    /**
     * Counterpart of the disable done when recording stops.
     */
    public void enableCaptureButton() {
        captureButton.setEnabled(true);
    }

    /**
     * Order matters: the layout is set before bindViews, views are bound before the thumbnail
     * loader, startCamera and setupListeners use them, and extenderMode is read before startCamera
     * so the first bind uses it. Any exception during setup finishes the activity.
     */
    @Override
    public void onCreate(Bundle bundle) {
        try{
            super.onCreate(bundle);

            setContentView(R.layout.activity_camerax_lite);

            bindViews();
            loadLatestThumbnail();

            imagePaths = new ArrayList<>();
            activityHelper = new ActivityHelper(this);
            executor = Executors.newSingleThreadExecutor();
            // A missing extra gives 1, which bindUseCases maps to bokeh.
            extenderMode = getIntent().getIntExtra("extender_values", 1);
            startCamera(previewView);
            setupListeners();
        } catch (Exception exception){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown refuses new tasks while save callbacks already queued still run.
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the activity_out exit animation and no enter animation, and consumes
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(0, R.anim.activity_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // Reloads the thumbnail on every return to the foreground, so media added or removed
        // elsewhere is reflected.
        super.onResume();
        loadLatestThumbnail();
    }
    /**
     * 加载最新照片或视频的缩略图
     */
    public void loadLatestThumbnail(){
        // Queries MediaStore and decodes a bitmap on a background thread; onPostExecute then
        // applies it on the main thread, so no view is touched in doInBackground.
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] objects) {
                Bitmap bitmap = null;

                try {
                    Uri contentUri_image = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentResolver contentResolver = CameraXPreviewActivity.this.getApplicationContext().getContentResolver();

                    String[] selectedColumnsList = new String[] {
                            MediaStore.Images.ImageColumns.DATA,
                            MediaStore.Images.ImageColumns.DISPLAY_NAME,
                            MediaStore.Images.ImageColumns.SIZE,
                            MediaStore.Images.ImageColumns.DATE_ADDED,
                            MediaStore.Images.ImageColumns._ID
                    };

                    // 图片
                    Cursor cursor = contentResolver.query(contentUri_image, selectedColumnsList, null, null,  MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
                    // Images and videos are merged into one list of Image entries; videos carry
                    // their duration, images carry 0.
                    ArrayList<Image> arrImage = new ArrayList<>();
                    // 遍历图片
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String imagePath = cursor.getString(cursor.getColumnIndex(selectedColumnsList[0]));
                            String title = cursor.getString(cursor.getColumnIndex(selectedColumnsList[1]));
                            long dateAdded = cursor.getLong(cursor.getColumnIndex(selectedColumnsList[3]));

                            long imageSize = cursor.getLong(cursor.getColumnIndex(selectedColumnsList[2]));
                            // Rows with zero or negative size are skipped; a DATE_ADDED with 13
                            // digits is taken as milliseconds and cut to its first 10 digits, the
                            // seconds form the other rows already use.
                            if (imageSize > 0) {
                                String fullDate = String.valueOf(dateAdded);
                                if (fullDate.length() == 13) {
                                    String currentMillisecond = fullDate.substring(0, 10);
                                    arrImage.add(new Image(imagePath, Long.valueOf(currentMillisecond).longValue(), title, 0));
                                } else {
                                    arrImage.add(new Image(imagePath, dateAdded, title, 0));
                                }
                            }
                        }

                        // 关闭当前查询
                        cursor.close();
                        // image
                    }

                    Uri contentUri_video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    String[] selectedColumnsList_video = new String[] {
                            MediaStore.Video.VideoColumns.DATA,
                            MediaStore.Video.VideoColumns.DISPLAY_NAME,
                            MediaStore.Video.VideoColumns.DATE_ADDED,
                            MediaStore.Video.VideoColumns._ID,
                            MediaStore.Video.VideoColumns.DURATION
                    };
                    // 视频
                    Cursor cursor2 = contentResolver.query(contentUri_video, selectedColumnsList_video, null, null,  MediaStore.Video.VideoColumns.DATE_ADDED + " DESC");

                    if (cursor2 != null) {
                        while (cursor2.moveToNext()) {
                            String imagePath = cursor2.getString(cursor2.getColumnIndex(selectedColumnsList_video[0]));
                            // The display name is read into a local named path and stored in the
                            // Image's title slot.
                            String path = cursor2.getString(cursor2.getColumnIndex(selectedColumnsList_video[1]));
                            long date = cursor2.getLong(cursor2.getColumnIndex(selectedColumnsList_video[2]));
                            long duration = cursor2.getLong(cursor2.getColumnIndex(selectedColumnsList_video[4]));

                            // Videos without a positive duration are skipped, with the same
                            // millisecond-to-second cut on the date.
                            if (duration > 0) {
                                String fullDate = String.valueOf(date);
                                if (fullDate.length() == 13) {
                                    String currentMillisecond = fullDate.substring(0, 10);
                                    arrImage.add(new Image(imagePath, Long.valueOf(currentMillisecond).longValue(), path, duration));
                                } else {
                                    arrImage.add(new Image(imagePath, date, path, duration));
                                }
                            }
                        }

                        //关闭当前查询
                        cursor2.close();
                        // video
                    }

                    // Sorted by Image's own comparator and then reversed; entry 0 of the reversed
                    // list is the item whose thumbnail is loaded.
                    Collections.sort(arrImage, new Image());
                    Collections.reverse(arrImage);

                    if (arrImage.size() > 0) {
                        Image imagely = arrImage.get(0);
                        String imagePath = imagely.path;

                        // MediaFileUtils.isImage decides from the path whether to decode an image
                        // or extract a video frame.
                        if (MediaFileUtils.isImage(imagePath)) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // inSampleSize 4 decodes a quarter of the width and height, e.g.
                            // 4000x3000 becomes 1000x750, one sixteenth of the pixels.
                            options.inSampleSize = 4;
                            // 图片
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                bitmap = MediaFileUtils.decodeBitmap(CameraXPreviewActivity.this, imagePath, options);
                            } else {
                                bitmap = BitmapFactory.decodeFile(imagePath, options);
                                bitmap = rotateImageByExif(CameraXPreviewActivity.this, bitmap, imagePath);
                            }
                        } else {
                            // 视频
                            if (Build.VERSION.SDK_INT >= 29) { // Android10+
                                // Android 10 and above read the frame through the item's content
                                // Uri, asking for the sync frame nearest 1000 * 1000 microseconds,
                                // one second into the video.
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(CameraXPreviewActivity.this, MediaFileUtils.getContentUri(CameraXPreviewActivity.this, imagePath));
                                bitmap = retriever.getFrameAtTime(1000 * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                retriever.release();
                                // A null frame is retried once after 500 ms with a fresh
                                // retriever.
                                if (bitmap == null) {
                                    Thread.sleep(500);
                                    retriever = new MediaMetadataRetriever();
                                    retriever.setDataSource(CameraXPreviewActivity.this, MediaFileUtils.getContentUri(CameraXPreviewActivity.this, imagePath));
                                    bitmap = retriever.getFrameAtTime(1000 * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                    retriever.release();
                                }
                            } else { // 使用ThumbnailUtils获取缩略图
                                // Below Android 10 the micro thumbnail is tried first and returned
                                // at once when present.
                                bitmap = ThumbnailUtils.createVideoThumbnail(imagePath, MediaStore.Video.Thumbnails.MICRO_KIND);
                                if (bitmap != null) {
                                    return bitmap;
                                }
                                // 如果获取不到,就使用MetadateRetriever
                                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                mmr.setDataSource(imagePath);
                                bitmap = mmr.getFrameAtTime(1000 * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                mmr.release();
                                // Still no frame: wait 500 ms, try the thumbnail again, and as a
                                // last resort the retriever once more.
                                if (bitmap == null) { // 如果还获取不到，就等待后再获取
                                    Thread.sleep(500);
                                    bitmap = ThumbnailUtils.createVideoThumbnail(imagePath, MediaStore.Video.Thumbnails.MICRO_KIND);
                                    if (bitmap == null) {
                                        mmr = new MediaMetadataRetriever();
                                        mmr.setDataSource(imagePath);
                                        bitmap = mmr.getFrameAtTime(1000 * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                        mmr.release();
                                    }
                                }
                            }
                        }
                    }
                }catch (Exception e){
                }catch (OutOfMemoryError e){
                }
                // Any exception or OutOfMemoryError above ends here, returning whatever bitmap was
                // set before the failure, possibly null, which onPostExecute turns into the
                // placeholder.
                return bitmap;
            }

            @Override
            public void onPostExecute(Object o) {
                // Runs on the main thread with the bitmap returned by doInBackground.
                Bitmap bitmap = (Bitmap) o;

                // 若bitmap for load == null，setDrawable(R.drawable.ic_gallery_none)
                if (bitmap != null) {
                    // 查找id
                    CoolRoundRectImageView imageView = (CoolRoundRectImageView) CameraXPreviewActivity.this.findViewById(R.id.civ_gallery);
                    // If setting the bitmap throws or runs out of memory the placeholder is shown
                    // instead.
                    try {
                        imageView.setImageBitmap(bitmap);
                    } catch (Exception | OutOfMemoryError e) {
                        imageView.setImageResource(R.drawable.ic_gallery_none);
                    }
                }else{
                    int paddingBottom = galleryButton.getPaddingBottom();
                    int paddingTop = galleryButton.getPaddingTop();
                    int paddingRight = galleryButton.getPaddingRight();
                    int paddingLeft = galleryButton.getPaddingLeft();
                    // Clearing the bitmap first replaces any thumbnail shown earlier before the
                    // placeholder is set.
                    galleryButton.setImageBitmap(null);
                    galleryButton.setImageResource(R.drawable.ic_gallery_none);
                }
            }
        }.execute();
    }
    /**
     * Returns the bitmap turned by the EXIF orientation of the file at path; only the 90, 180 and
     * 270 degree values rotate, while normal, undefined and mirrored values return the input
     * unchanged.
     */
    public static Bitmap rotateImageByExif(CameraXPreviewActivity activity, Bitmap bitmap, String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degree = 0;
            boolean rotated = false;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotated = true;
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotated = true;
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotated = true;
                    degree = 270;
                    break;
            }
            if (rotated) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                // Rotated with filtering on; e.g. a 1000x750 bitmap turned 90 degrees becomes
                // 750x1000.
                Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap can return the same object, so the original is recycled only when a
                // new one was made, and callers must use the returned bitmap.
                if (rotateBitmap != bitmap) {
                    bitmap.recycle();
                    bitmap = rotateBitmap;
                }
            }
        } catch (Exception | Error e) {
        }
        // Any failure, including a null input bitmap or an unreadable EXIF block, returns the
        // bitmap as it was passed in.
        return bitmap;
    }

    /**
     * Builds the full list of image and video paths from MediaStore on the calling thread and
     * opens the viewer at the first entry, or the production screen when no media exists or the
     * query fails; it returns silently when PermissionChecker reports denial.
     */
    public static void openGallery(CameraXPreviewActivity activity){
        try {
            if (PermissionChecker.isDenied(CoolCameraApplication.instance)) {
                return;
            }

            // imagePaths is cleared and refilled on each call, so it must already exist, which
            // onCreate arranges.
            activity.imagePaths.clear();
            ArrayList<Image> arrImage = new ArrayList<>();

            Uri uri_images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;   // 图库

            String[] projection_images = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED};
            Cursor cursor_images = activity.getApplicationContext().getContentResolver().query(uri_images, projection_images, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");      // 按添加时间戳从大到小排序
            if (cursor_images != null) {
                while (cursor_images.moveToNext()) {
                    String path = cursor_images.getString(cursor_images.getColumnIndex(projection_images[0]));  // 图片路径
                    long time_in_millis = cursor_images.getLong(cursor_images.getColumnIndex(projection_images[2]));    // 图片添加时间戳
                    long image_size = cursor_images.getLong(cursor_images.getColumnIndex(projection_images[1]));       // 图片大小

                    // Same filtering as the thumbnail loader: non-positive sizes are skipped and
                    // 13-digit dates are cut to seconds, with no title stored.
                    if (image_size > 0) {
                        String time_in_millis_to_full = String.valueOf(time_in_millis);
                        if (time_in_millis_to_full.length() == 13) {
                            String time_in_millis_second = time_in_millis_to_full.substring(0, 10);
                            arrImage.add(new Image(path, Long.valueOf(time_in_millis_second), null, 0));
                        } else {
                            arrImage.add(new Image(path, time_in_millis, null, 0));
                        }
                    }
                }
                //search one by one ends
                cursor_images.close();
            }

            Uri uri_videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection_videos = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED};
            Cursor cursor_videos = activity.getApplicationContext().getContentResolver().query(uri_videos, projection_videos, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            if (cursor_videos != null) {
                while (cursor_videos.moveToNext()) {
                    String path = cursor_videos.getString(cursor_videos.getColumnIndex(projection_videos[0]));
                    long time_in_millis = cursor_videos.getLong(cursor_videos.getColumnIndex(projection_videos[2]));
                    long duration = cursor_videos.getLong(cursor_videos.getColumnIndex(projection_videos[1]));
                    if (duration > 0) {
                        String time_in_millis_to_full = String.valueOf(time_in_millis);
                        if (time_in_millis_to_full.length() == 13) {
                            String time_in_millis_second = time_in_millis_to_full.substring(0, 10);
                            // Videos enter this list with duration 0 and no title; only their
                            // paths are used below.
                            arrImage.add(new Image(path, Long.valueOf(time_in_millis_second), null, 0));
                        } else {
                            arrImage.add(new Image(path, time_in_millis, null, 0));
                        }
                    }
                }
                cursor_videos.close();
            }

            // Sorted by Image's comparator without the reversal used for the thumbnail, so this
            // list follows the comparator's own order.
            Collections.sort(arrImage, new Image());

            for (Image image : arrImage) {
                String path = image.path;
                // Entries with a null path are left out of the list handed to the viewer.
                if (path == null) {
                    continue;
                }
                activity.imagePaths.add(path);
            }
            // 图库里没有图片
            if (activity.imagePaths == null || activity.imagePaths.size() <= 0) {
                try {
                    // 跳转至ImageProductionActivity
                    Intent intent = new Intent(activity, ImageProductionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.activity_in, 0);
                } catch (Exception exception) {
                    ToastUtils.makeText(activity, "Internal error, please reopen the app", Toast.LENGTH_SHORT).show();
                }
            }else{
                try {
                    // The viewer reads the list from this static holder; the same ArrayList object
                    // is assigned, so a later openGallery call clearing imagePaths also changes
                    // what the holder sees.
                    SelectionHolder.paths = activity.imagePaths;

                    Intent intent = new Intent(activity, ShowProductionImageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The extras tell the viewer it was opened from the main screen and to start
                    // at index 0, the first path in sorted order.
                    intent.putExtra("select_image_from_where", "select_image_from_main");
                    intent.putExtra("select_position", 0);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.activity_in, 0);
                    // The analytics event is recorded only after a successful launch.
                    MobclickAgent.onEvent(activity, "main_click_gallery");
                } catch (Exception exception) {
                    ToastUtils.makeText(activity, "Internal error, please reopen the app", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception exception) {
            // 查询失败时直接跳转至ImageProductionActivity
            try {
                // Query or permission-check failures fall back to the production screen, and a
                // failing launch there shows a toast.
                Intent in = new Intent(activity, ImageProductionActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(in);
                activity.overridePendingTransition(R.anim.activity_in, 0);
            } catch (Exception launchException) {
                ToastUtils.makeText(activity, "Internal error, please reopen the app", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each selector stores a new extender mode and restarts the camera, which rebuilds preview and
     * capture with that extension when it is available; onSelectBokehHdr sets 2, which
     * bindUseCases maps to the HDR extenders.
     */
    public void onSelectBokeh(View view) {
        extenderMode = 1;
        startCamera(previewView);
    }

    public void onSelectBokehHdr(View view) {
        extenderMode = 2;
        startCamera(previewView);
    }
    public void onSelectNight(View view) {
        extenderMode = 3;
        startCamera(previewView);
    }
    public void onSelectBeauty(View view) {
        extenderMode = 4;
        startCamera(previewView);
    }

}
