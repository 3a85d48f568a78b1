package com.camera.function.main.ui;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.extensions.ExtensionMode;
import androidx.camera.extensions.ExtensionsManager;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import camera.os.cam.editor.R;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.indicator.IndicatorScroller;
import com.camera.function.main.openglfilter.CoolOnlineFrameEffectAdapter;
import com.camera.function.main.ui.module.CircleProgressBar;
import com.camera.function.main.ui.module.CollageIndicatorView;
import com.camera.function.main.ui.module.ColorTemperatureSeekBar;
import com.camera.function.main.ui.module.TakePhotoButton;
import com.common.code.util.PermissionUtils;
import com.common.code.util.UtilsTransActivity;
import com.bramerel.posture.PostureKindAdapter;

import app.base.helper.text.StringUtils;
import app.camera.capture.DisplayUtils;
import app.camera.capture.NoOpClickListener;
import app.camera.capture.OpenSettingsListener;
import app.camera.CameraController;
import com.camera.effect.download.resource.BeautyResource;
import com.camera.effect.download.resource.EffectInfo;
import com.camera.effect.download.resource.EffectResource;
import app.camera.core.main.effect.ui.gpu.filter.FilterImage;
import app.camera.gesture.PreviewController;
import app.camera.listeners.BitmapUtils;
import app.state.EffectState;
import app.notice.toast.util.ToastUtils;
import app.support.media.tools.VideoUtils;
import app.utility.android.screen.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Future;

public class CoolCameraMainActivity extends AppCompatActivity
        implements FilterImage.FilterGroupListener, View.OnClickListener, View.OnTouchListener, SensorEventListener {

    /**
     * Drives the lift table in hideControls. It is static, so every instance shares it.
     */
    public static float screenAspectRatio;
    public ImageButton beautyButton;
    public boolean flashSettingApplied;
    public CoolFilterAdapter filterAdapter;
    public ImageButton blurButton;
    public CoolStickerAdapter stickerAdapter;
    public ImageButton effectButton;
    public CoolOnlineFrameEffectAdapter onlineFrameAdapter;
    public ImageButton nightSceneButton;
    public boolean filterPanelOpen;
    public CameraStaggeredGridLayoutManager staggeredLayoutManager;
    public boolean filterActive;
    public LinearLayoutManager colorLayoutManager;
    public CircleProgressBar progressBar;
    public ImageButton scannerButton;
    public PostureKindAdapter postureAdapter;
    public FrameLayout filterPanel;
    public FrameLayout bottomFrame;
    public ImageView focusIndicator;
    public ImageView lensIcon;
    public GLRender glRender;
    public TimerTask screenDimTask;
    public long lastTimestamp;
    public IndicatorScroller indicatorScroller;
    public PreviewController cameraController2;
    public ArrayList<String> filePaths;
    public GestureDetector gestureDetector;
    public FrameLayout bottomBar2;
    public OrientationEventListener orientationListener;
    public Sensor lightSensor;
    public RecyclerView effectRecyclerView;
    public CoolRoundRectImageView galleryThumbnail;
    public double lastPreviewWidth;
    public TextView beautyHintText;
    public FrameLayout faceContainer;
    public ImageButton settingsButton;
    public boolean displayEnabled;
    public ImageButton filterButton2;
    public ImageButton colorTempButton;
    public RecyclerView filterRecycler;
    public ImageButton beautyButton3;
    public double lastPreviewHeight;
    public ImageButton autoCollageButton;
    public ImageButton stickerButton;
    public TextView countdownNumberText;
    public File outputFile;
    public SeekBar exposureSeekBar;
    public RelativeLayout zoomLensLayout;
    public ScrollView effectScrollView2;
    public ImageView beautyLeftIcon;
    public ImageButton switchCameraButton;
    public ImageView beautyRightIcon;
    public TakePhotoButton takePhotoButton;
    public ImageView rearZoom1xIcon;
    public ImageButton beautyButton2;
    public ImageView flashIcon;
    public ImageButton flashButton3;
    public ImageView focusIcon;
    public ImageView frontZoom1xIcon;
    public CollageIndicatorView collageIndicator;
    public ImageView frontZoom2xIcon;
    public LinearLayout bottomBar5;
    public boolean collageMode;
    public ImageButton zoomButton;
    public boolean collageHidden;
    public FilterType currentFilter = FilterType.NONE;
    public EffectResource cachedEffectA = null;
    public EffectInfo captureListener = null;
    public BeautyResource cachedEffectB = null;
    public EffectResource cachedEffectC = null;
    /**
     * Starts as "flash_off", and resetFlash writes the same value back before passing it to the
     * camera manager.
     */
    public String flashMode = "flash_off";
    /**
     * True while bottomBar2 is raised. hideControls sets it and showControls clears it.
     */
    public boolean galleryEnabled = false;
    public final Timer timer = new Timer();
    public double lastSensorValue = 0.0;
    public ArrayList<String> effectNames = new ArrayList<>();
    public boolean focusLocked = false;
    public boolean isFaceDetection = false;

    // Hides the hint text on the UI thread while the auto capture task is set.
    public class ExposureHideTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the timer thread, so view changes must go through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The check runs on the UI thread, so it sees the task field at the moment of
                    // hiding, not when the timer fired.
                    if (autoCaptureTask != null) {
                        delayedTickCount = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * The storage entry depends on the SDK: API 33 (TIRAMISU) and above asks for "STORAGE_13",
     * older releases ask for "STORAGE". A permanent denial opens app settings, with a toast if
     * that throws. A plain denial finishes the activity.
     */
    public final void requestCameraPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String[] permissions = {"CAMERA", "STORAGE_13"};
                PermissionUtils utils = new PermissionUtils(permissions);
                utils.c = new PermissionUtils.c_2() {
                    @Override
                    public void a(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.c_2.a callback) {
                        callback.a(true);
                    }
                };
                utils.f = new PermissionUtils.a() {
                    @Override
                    public void b(List<String> deniedForever, List<String> denied) {
                        // After a permanent denial the system no longer shows the prompt, so the
                        // only remaining route is the settings screen.
                        if (!deniedForever.isEmpty()) {
                            try {
                                BitmapUtils.openAppSettings();
                            } catch (Exception ex) {
                                try {
                                    ToastUtils.makeText(CoolCameraMainActivity.this,
                                            R.string.camera_permission_denied_forever_message,
                                            Toast.LENGTH_SHORT).show();
                                } catch (Exception ignored) {
                                }
                            }
                        } else {
                            // A plain denial closes the activity instead of leaving the camera
                            // screen without access.
                            try {
                                finish();
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    @Override
                    public void a(List<String> granted) {
                        // No action needed
                    }
                };
                utils.g = new PermissionUtils.f_2() {
                    @Override
                    public void a(Activity activity) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                };
                utils.f();
            } else {
                String[] permissions = {"CAMERA", "STORAGE"};
                PermissionUtils utils = new PermissionUtils(permissions);
                utils.c = new PermissionUtils.c_2() {
                    @Override
                    public void a(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.c_2.a callback) {
                        callback.a(true);
                    }
                };
                utils.f = new PermissionUtils.a() {
                    @Override
                    public void b(List<String> deniedForever, List<String> denied) {
                        if (!deniedForever.isEmpty()) {
                            try {
                                BitmapUtils.openAppSettings();
                            } catch (Exception ex) {
                                try {
                                    ToastUtils.makeText(CoolCameraMainActivity.this,
                                            R.string.camera_permission_denied_forever_message,
                                            Toast.LENGTH_SHORT).show();
                                } catch (Exception ignored) {
                                }
                            }
                        } else {
                            try {
                                finish();
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    @Override
                    public void a(List<String> granted) {
                        // No action needed
                    }
                };
                utils.g = new PermissionUtils.f_2() {
                    @Override
                    public void a(Activity activity) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                };
                utils.f();
            }
        } catch (Exception ex) {
            // Any failure while setting up the request falls back to the same toast.
            try {
                ToastUtils.makeText(this, R.string.camera_permission_denied_forever_message, Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns true if the back camera supports any of the five CameraX extension modes. It waits
     * on the provider and manager futures. Any exception, including a failed or interrupted
     * future, yields false.
     */
    public final boolean hasCameraExtensions() {
        try {
            CameraSelector selector = new CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build();

            Future<ExtensionsManager> managerFuture = ExtensionsManager.getInstanceAsync(
                    this, ProcessCameraProvider.getInstance(this).get());

            boolean hasAuto = managerFuture.get().isExtensionAvailable(selector, ExtensionMode.AUTO);
            boolean hasBokeh = managerFuture.get().isExtensionAvailable(selector, ExtensionMode.BOKEH);
            boolean hasHdr = managerFuture.get().isExtensionAvailable(selector, ExtensionMode.HDR);
            boolean hasNightSight = managerFuture.get().isExtensionAvailable(selector, ExtensionMode.NIGHT);
            boolean hasFaceRetouch = managerFuture.get().isExtensionAvailable(selector, ExtensionMode.FACE_RETOUCH);

            // Only the back-facing lens is checked. Front-camera support never counts.
            return hasAuto || hasBokeh || hasHdr || hasNightSight || hasFaceRetouch;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Reverses hideControls, and only while galleryEnabled is true. Controls come back according
     * to the current mode flags, not their state before hiding.
     */
    public final void showControls() {
        if (galleryEnabled) {
            if (isAutoReturning()) {
                cancelFirstHideTask();
            }

            if (zoomLensLayout != null) {
                zoomLensLayout.setVisibility(View.VISIBLE);
            }

            // The bar gets GONE immediately after this slide starts, so it vanishes at once. The
            // slide leaves it parked off screen, and hideControls animates it back up from there.
            bottomBar2.animate()
                    .setDuration(250)
                    .translationY(DisplayUtils.getScreenHeight());

            bottomBar2.setVisibility(View.GONE);
            galleryEnabled = false;

            if (colorTempButton.isSelected()) {
                findViewById(R.id.sb_color_temperature).setVisibility(View.VISIBLE);
            }

            if (isCaptureModeActive()) {
                colorTempButton.setVisibility(View.VISIBLE);
            } else {
                beautyButton3.setVisibility(View.VISIBLE);
            }

            // This is the same condition hideControls used to hide these views. Changing one copy
            // without the other leaves them hidden or shown out of turn.
            if (glRender != null && glRender.beautyEnabled && flashButton3 != null && flashButton3.isSelected()) {
                exposureSeekBar.setVisibility(View.VISIBLE);
                zoomButton.setVisibility(View.INVISIBLE);
            }

            if (glRender != null && glRender.beautyEnabled && flashButton3 != null && flashButton3.isSelected()) {
                beautyLeftIcon.setVisibility(View.VISIBLE);
                beautyRightIcon.setVisibility(View.VISIBLE);
            }

            filterButton2.setVisibility(View.VISIBLE);
            switchCameraButton.setVisibility(View.VISIBLE);

            // The sticker button returns only outside capture mode and when collage is not hidden.
            if (!collageHidden && !isCaptureModeActive()) {
                stickerButton.setVisibility(View.VISIBLE);
            } else {
                stickerButton.setVisibility(View.INVISIBLE);
            }

            galleryThumbnail.setVisibility(View.VISIBLE);

            if (collageMode && autoCollageButton != null) {
                autoCollageButton.setVisibility(View.VISIBLE);
            }

            bottomFrame.setVisibility(View.INVISIBLE);
            filterPanel.setVisibility(View.INVISIBLE);
            lensIcon.setVisibility(View.GONE);

            // The running animation is cancelled first, so the lift started by hideControls cannot
            // finish after this reset.
            takePhotoButton.animate().cancel();
            takePhotoButton.animate()
                    .setListener(animationEndListener)
                    .translationY(0.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(250)
                    .start();

            progressBar.animate()
                    .setListener(animationEndListener)
                    .translationY(0.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(250)
                    .start();

            countdownNumberText.animate()
                    .translationY(0.0f)
                    .setDuration(250)
                    .start();

            // Duration 0 makes the thumbnail jump instead of sliding.
            galleryThumbnail.animate()
                    .translationY(0.0f)
                    .setDuration(0)
                    .start();

            stickerAdapter.clearSelection();

            findViewById(R.id.indicator_layout).setVisibility(View.VISIBLE);
            alignFilterLayouts();

            // The filter list is refreshed only when the lock was actually set.
            if (focusLocked) {
                focusLocked = false;
                filterAdapter.notifyDataSetChanged();
            }

            if (isFaceDetection) {
                isFaceDetection = false;
            }

            showSpeedLayout();
        }
    }


    /**
     * Two separate edits, each applied asynchronously. Both levels end at 0.
     */
    public final void resetBeautyLevels() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_facelift_level", 0).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_bigeyes_level", 0).apply();
    }

    /**
     * A permanent denial shows a non-cancelable dialog: OK leads to settings, Cancel does nothing.
     * Unlike the camera request, a plain denial leaves the activity open.
     */
    public final void requestMicrophonePermission() {
        try {
            String[] permissions = {"MICROPHONE"};
            PermissionUtils utils = new PermissionUtils(permissions);
            utils.c = new PermissionUtils.c_2() {
                @Override
                public void a(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.c_2.a callback) {
                    callback.a(true);
                }
            };
            utils.f = new PermissionUtils.a() {
                @Override
                public void b(List<String> deniedForever, List<String> denied) {
                    if (!deniedForever.isEmpty()) {
                        try {
                            Activity activity = BitmapUtils.getTopActivity();
                            // With no top activity, nothing is shown and no toast appears either.
                            if (activity != null) {
                                new AlertDialog.Builder(activity)
                                        .setTitle(android.R.string.dialog_alert_title)
                                        .setMessage(R.string.microphone_permission_denied_forever_message)
                                        .setPositiveButton(android.R.string.ok, new OpenSettingsListener())
                                        .setNegativeButton(android.R.string.cancel, new NoOpClickListener())
                                        .setCancelable(false)
                                        .create()
                                        .show();
                            }
                        } catch (Exception ex) {
                            try {
                                ToastUtils.makeText(CoolCameraMainActivity.this,
                                        R.string.microphone_permission_denied_forever_message,
                                        Toast.LENGTH_SHORT).show();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }

                @Override
                public void a(List<String> granted) {
                    // No action needed
                }
            };
            utils.g = new PermissionUtils.f_2() {
                @Override
                public void a(Activity activity) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            };
            utils.f();
        } catch (Exception ex) {
            try {
                ToastUtils.makeText(this, R.string.microphone_permission_denied_forever_message, Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * INVISIBLE keeps the seek bar's layout space, so nearby views do not shift.
     */
    public void resetColorTemperature() {
        colorTempButton.setSelected(false);
        colorTempButton.setImageResource(R.drawable.selector_color_temperature);
        ((ColorTemperatureSeekBar) findViewById(R.id.sb_color_temperature)).setVisibility(View.INVISIBLE);
    }

    /**
     * Raises bottomBar2, hides the top controls and lifts the shutter group. It does nothing while
     * galleryEnabled is already true, so repeated calls are harmless. showControls reverses it.
     */
    public final void hideControls() {
        if (!galleryEnabled) {
            hideTimerText();
            hideZoomControls();
            hideVideoSpeedLayout();

            zoomLensLayout.setVisibility(View.INVISIBLE);
            bottomBar2.setVisibility(View.VISIBLE);
            bottomBar2.animate().setDuration(250).translationY(0.0f);
            galleryEnabled = true;

            if (colorTempButton.isSelected()) {
                findViewById(R.id.sb_color_temperature).setVisibility(View.INVISIBLE);
            }

            colorTempButton.setVisibility(View.INVISIBLE);
            beautyButton3.setVisibility(View.INVISIBLE);
            switchCameraButton.setVisibility(View.INVISIBLE);
            stickerButton.setVisibility(View.INVISIBLE);
            galleryThumbnail.setVisibility(View.INVISIBLE);
            // Hidden unconditionally. showControls brings it back only in collage mode.
            autoCollageButton.setVisibility(View.INVISIBLE);

            if (glRender != null && glRender.beautyEnabled && flashButton3 != null && flashButton3.isSelected()) {
                exposureSeekBar.setVisibility(View.INVISIBLE);
                zoomButton.setVisibility(View.INVISIBLE);
            }

            if (glRender != null && glRender.beautyEnabled && flashButton3 != null && flashButton3.isSelected()) {
                beautyLeftIcon.setVisibility(View.INVISIBLE);
                beautyRightIcon.setVisibility(View.INVISIBLE);
            }

            int offsetHeight;

            // The lift depends on the screen aspect ratio, the notch and whether the effect list is shown.
            if (effectScrollView2 != null && effectScrollView2.getVisibility() == View.VISIBLE) {
                // Shutter lift table. Aspect bands are: above 2.05, 1.9 to 2.05, 1.8 to 1.9, 1.6
                // to 1.8, 1.52 to 1.6, and 1.52 or below. Shorter screens get the larger lift. A
                // notch adds 10 dp above 1.9, but only once DisplayUtils.initialized is true.
                // Example: ratio 2.1 with a notch and the effect list showing gives 247 dp; ratio
                // 1.5 gives 265 dp.
                if (screenAspectRatio > 2.05d) {
                    if (DisplayUtils.hasNotch(this) && DisplayUtils.initialized) {
                        offsetHeight = DensityUtil.dpToPx(247.0f);
                    } else {
                        offsetHeight = DensityUtil.dpToPx(237.0f);
                    }
                } else if (screenAspectRatio > 1.9d && screenAspectRatio <= 2.05d) {
                    if (DisplayUtils.hasNotch(this) && DisplayUtils.initialized) {
                        offsetHeight = DensityUtil.dpToPx(237.0f);
                    } else {
                        offsetHeight = DensityUtil.dpToPx(227.0f);
                    }
                } else if (screenAspectRatio > 1.8d) {
                    if (DisplayUtils.initialized) {
                        offsetHeight = DensityUtil.dpToPx(238.0f);
                    } else {
                        offsetHeight = DensityUtil.dpToPx(192.0f);
                    }
                } else if (screenAspectRatio > 1.6d) {
                    offsetHeight = DensityUtil.dpToPx(247.0f);
                } else if (screenAspectRatio > 1.52d) {
                    offsetHeight = DensityUtil.dpToPx(255.0f);
                } else {
                    offsetHeight = DensityUtil.dpToPx(265.0f);
                }
            } else {
                // Every entry here is exactly 80 dp below the matching entry in the effect-list
                // branch. Changing one branch without the other breaks that spacing. Example: 247
                // dp becomes 167 dp, and 265 dp becomes 185 dp.
                if (screenAspectRatio > 2.05d) {
                    if (DisplayUtils.hasNotch(this) && DisplayUtils.initialized) {
                        offsetHeight = DensityUtil.dpToPx(167.0f);
                    } else {
                        offsetHeight = DensityUtil.dpToPx(157.0f);
                    }
                } else if (screenAspectRatio > 1.9d && screenAspectRatio <= 2.05d) {
                    if (DisplayUtils.hasNotch(this) && DisplayUtils.initialized) {
                        offsetHeight = DensityUtil.dpToPx(157.0f);
                    } else {
                        offsetHeight = DensityUtil.dpToPx(147.0f);
                    }
                } else if (screenAspectRatio > 1.8d) {
                    // In the 1.8 to 1.9 band, DisplayUtils.initialized alone adds 46 dp (158
                    // against 112). No notch check is made in this band.
                    if (DisplayUtils.initialized) {
                        offsetHeight = DensityUtil.dpToPx(158.0f);
                    } else {
                        offsetHeight = DensityUtil.dpToPx(112.0f);
                    }
                } else if (screenAspectRatio > 1.6d) {
                    offsetHeight = DensityUtil.dpToPx(167.0f);
                } else if (screenAspectRatio > 1.52d) {
                    offsetHeight = DensityUtil.dpToPx(175.0f);
                } else {
                    offsetHeight = DensityUtil.dpToPx(185.0f);
                }
            }

            // A negative translationY moves a view up. Example: 247 dp on a density-3 screen is
            // 741 px, so the shutter, ring and countdown move to -741.
            float translationY = -offsetHeight;
            // Cancelling first keeps a running restore animation from overriding this lift.
            takePhotoButton.animate().cancel();
            takePhotoButton.animate()
                    .setListener(animationStartListener)
                    .translationY(translationY)
                    .scaleX(0.9f)
                    .scaleY(0.9f)
                    .setDuration(250)
                    .start();

            // invalidate makes the shutter redraw with the changed enabled field.
            takePhotoButton.enabled = false;
            takePhotoButton.invalidate();

            progressBar.animate()
                    .setListener(animationStartListener)
                    .translationY(translationY)
                    .scaleX(0.9f)
                    .scaleY(0.9f)
                    .setDuration(250)
                    .start();

            countdownNumberText.animate()
                    .translationY(translationY)
                    .setDuration(250)
                    .start();

            // While the lens icon is visible, the thumbnail rises another 50 dp so the two do not
            // overlap. Example: a 167 dp lift becomes 217 dp in total.
            if (lensIcon.getVisibility() == View.VISIBLE) {
                galleryThumbnail.animate()
                        .translationY(translationY - VideoUtils.dip2px(this, 50.0f))
                        .setDuration(0)
                        .start();
            } else {
                galleryThumbnail.animate()
                        .translationY(translationY)
                        .setDuration(0)
                        .start();
            }

            // These layouts jump to the same offset with no animation.
            findViewById(R.id.filter_auxiliary_layout).animate()
                    .translationY(translationY)
                    .setDuration(0)
                    .start();

            findViewById(R.id.ll_posture_feature).animate()
                    .translationY(translationY)
                    .setDuration(0)
                    .start();

            // Made visible again in showControls.
            findViewById(R.id.indicator_layout).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Turns flash and torch off and resets colour temperature, the effect and tilt-shift. The
     * first exception ends the method silently, and every step after it is skipped.
     */
    public void resetFlash() {
        try {
            // The controller is read first, so a null controller throws before any flag or
            // preference changes.
            CameraController cameraManager = cameraController2.cameraManager;
            flashMode = "flash_off";
            PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
                    .putBoolean("preference_open_torch_in_food", false)
                    .apply();

            cameraManager.setFlashMode(flashMode);
            resetColorTemperature();
            flashSettingApplied = false;
            refreshFlashIcon();
            refreshFlashIcon();
            colorTempButton.setVisibility(View.INVISIBLE);

            // Mode 2 hides beauty and stickers. The same mode value highlights the third tab in
            // scrollToSelectedIndicator.
            if (EffectState.mode != 2) {
                beautyButton3.setVisibility(View.VISIBLE);
                stickerButton.setVisibility(View.VISIBLE);
            } else {
                beautyButton3.setVisibility(View.INVISIBLE);
                stickerButton.setVisibility(View.INVISIBLE);
            }

            if (nightSceneButton.isSelected()) {
                bottomBar5.setVisibility(View.VISIBLE);
            } else {
                bottomBar5.setVisibility(View.GONE);
            }

            glRender.setEffectEnabled(false);

            // Tilt-shift is turned off if either flag is set. The blur button is reset to its off
            // icon in every case.
            if (filterPanelOpen) {
                disableTiltShift();
            } else if (filterActive) {
                disableTiltShift();
            }

            blurButton.setImageResource(R.drawable.ic_tilt_shift_off);
            // -1 is the colour int 0xFFFFFFFF, an opaque white tint.
            blurButton.setColorFilter(-1);
        } catch (Exception ex) {
        }
    }

    /**
     * The 1x icons get their selected drawables and the others plain ones. Resource 0 clears each
     * background.
     */
    public final void resetZoomIcons() {
        rearZoom1xIcon.setImageResource(R.drawable.ic_rear_camera_faous_1x_select);
        rearZoom1xIcon.setBackgroundResource(0);

        flashIcon.setImageResource(R.drawable.ic_rear_camera_faous_2x);
        flashIcon.setBackgroundResource(0);

        focusIcon.setImageResource(R.drawable.ic_rear_camera_faous_3x);
        focusIcon.setBackgroundResource(0);

        frontZoom1xIcon.setImageResource(R.drawable.ic_front_camera_faous_1x_select);
        frontZoom1xIcon.setBackgroundResource(0);

        frontZoom2xIcon.setImageResource(R.drawable.ic_front_camera_faous_2x);
        frontZoom2xIcon.setBackgroundResource(0);
    }

    public final void clearButtonSelection() {
        beautyButton.setSelected(false);
    }

    /**
     * Expects at least four TextView children. With fewer children or another view type, the
     * exception is swallowed and scroll and colours stay unchanged. Mode values outside 0 to 3
     * change nothing.
     */
    public void scrollToSelectedIndicator() {
        try {
            int widthFirst = indicatorScroller.getChildAt(0).getWidth();
            int widthSecond = indicatorScroller.getChildAt(1).getWidth();
            int widthThird = indicatorScroller.getChildAt(2).getWidth();
            int widthFourth = indicatorScroller.getChildAt(3).getWidth();

            TextView viewFirst = (TextView) indicatorScroller.getChildAt(0);
            TextView viewSecond = (TextView) indicatorScroller.getChildAt(1);
            TextView viewThird = (TextView) indicatorScroller.getChildAt(2);
            TextView viewFourth = (TextView) indicatorScroller.getChildAt(3);

            // The selected tab gets the accent colour and the others white (-1). Mode 0 scrolls to
            // a negative offset and mode 1 to zero.
            if (EffectState.mode == 0) {
                indicatorScroller.scrollTo(-StringUtils.scale(widthSecond + widthFirst, 1.0F, 2.0F), 0);
                viewFirst.setTextColor(getResources().getColor(R.color.os14_accent_color));
                viewSecond.setTextColor(-1);
                viewFourth.setTextColor(-1);
                viewThird.setTextColor(-1);
            } else if (EffectState.mode == 1) {
                indicatorScroller.scrollTo(0, 0);
                viewFirst.setTextColor(-1);
                viewSecond.setTextColor(getResources().getColor(R.color.os14_accent_color));
                viewFourth.setTextColor(-1);
                viewThird.setTextColor(-1);
            } else if (EffectState.mode == 2) {
                indicatorScroller.scrollTo(StringUtils.scale(widthSecond + widthThird, 1.0F, 2.0F), 0);
                viewFirst.setTextColor(-1);
                viewSecond.setTextColor(-1);
                viewThird.setTextColor(getResources().getColor(R.color.os14_accent_color));
                viewFourth.setTextColor(-1);
            } else if (EffectState.mode == 3) {
                indicatorScroller.scrollTo(StringUtils.scale(widthSecond + widthFourth, 1.0F, 2.0F) + widthThird, 0);
                viewFirst.setTextColor(-1);
                viewSecond.setTextColor(-1);
                viewThird.setTextColor(-1);
                viewFourth.setTextColor(getResources().getColor(R.color.os14_accent_color));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The collage indicator reappears only in collage mode. Otherwise only the background is
     * hidden.
     */
    public void clickCollageBg(View view) {
        findViewById(R.id.rl_collage_bg).setVisibility(View.GONE);
        if (collageMode) {
            collageIndicator.setVisibility(View.VISIBLE);
        }
    }
}
