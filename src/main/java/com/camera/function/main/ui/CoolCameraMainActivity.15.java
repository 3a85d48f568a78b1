package com.camera.function.main.ui;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import camera.os.cam.editor.R;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.glessential.GLRootView;
import com.camera.function.main.indicator.IndicatorScroller;
import com.camera.function.main.openglfilter.CoolDownloadEffectAdapter;
import com.camera.function.main.openglfilter.CoolOnlineEffectAdapter;
import com.camera.function.main.openglfilter.CoolOnlineFrameEffectAdapter;
import com.camera.function.main.privacy.CameraHomepageActivity;
import com.common.code.util.PermissionUtils;

import app.audio.focus.AppContextHolder;
import app.camera.core.base.effect.filter.beauty.BeautyOrientationTracker;
import app.camera.core.base.effect.filter.image.gpu.FilterImage;
import app.camera.core.base.effect.recorder.EffectRecorder;
import app.camera.gesture.PreviewController;
import app.camera.CameraController;
import app.camera.listeners.BitmapUtils;
import app.camera.listeners.CameraSettingsFragment;
import app.camera.listeners.FocusRingDrawer;
import e.f.a.a.o.render.EffectBinder;
import app.state.EffectState;
import app.download.core.base.manager.DownloadManager;
import app.widget.common.toast.ToastUtils;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Main camera screen. It owns the GL preview, the recorder and the volume-key bindings, and it
 * mirrors part of its state into statics (instance, preview scale, touch start) that onDestroy
 * puts back to their defaults.
 */
public class CoolCameraMainActivity extends AppCompatActivity implements FilterImage.FilterGroupListener, View.OnClickListener, View.OnTouchListener, SensorEventListener {
    public static float previewScaleX;
    public static float previewScaleY;
    public static float touchStartX;
    public static float touchStartY;
    public static CoolCameraMainActivity instance;
    public static boolean isRecordPaused;
    public static boolean isFrontCamera;
    public PreviewController cameraController2;
    public FilterImage cameraController;
    public boolean isRecording = false;
    public GLRootView glRootView;
    public EffectBinder exposureController;
    public boolean isFilterApplied = false;
    public boolean galleryEnabled = false;
    public OrientationEventListener orientationListener;
    public boolean busy;
    public String currentCaption;
    public SensorManager sensorManager;
    public Sensor orientationSensor;
    public Handler uiHandler3;
    public FrameLayout cameraContainer;
    public boolean flashOn;
    public Timer countdownTimer;
    public Handler uiHandler2;
    public BeautyOrientationTracker beautyRenderer;
    public final Timer timer = new Timer();
    public double lastPreviewWidth = 0;
    public double lastPreviewHeight = 0;
    public final float[] sensorValues = new float[3];
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ExecutorService dbExecutor = Executors.newSingleThreadExecutor();
    public FrameLayout bottomFrame;
    public FrameLayout leftPanel, filterPanel;
    public LinearLayout bottomBarLayout2, speedLayout, exposureLayout, gridLayout;
    public LinearLayout bigEyesLayout;
    public RecyclerView filterRecycler;
    public boolean frontFacing = false;
    public CoolOnlineFrameEffectAdapter onlineFrameAdapter;
    public RecyclerView filterRecycler2;
    public ImageButton filterButton2;
    public ImageButton zoomButton;
    public ImageButton flashButton;
    public ImageButton nightModeButton;
    public ImageButton beautyButton;
    public ImageButton straightenButton;
    public ImageButton colorButton;
    public ImageButton filterToggleButton;
    public ImageButton filterButton;
    public CoolDownloadEffectAdapter downloadEffectAdapter;
    public CameraStaggeredGridLayoutManager effectLayoutManager;
    public CoolOnlineEffectAdapter onlineEffectAdapter;
    public ImageView beautyHintView;
    public boolean beautyActive = false;
    public CoolStickerTabAdapter stickerTabAdapter;
    /**
     * Message 0 clears the static FocusRingDrawer.isLocked flag. onDestroy removes message 0 so
     * the flag is not touched after the activity is gone.
     */
    public Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) FocusRingDrawer.isLocked = false;
        }
    };

    /**
     * Message 0 posts countdownTickRunnable onto this same handler. onDestroy calls
     * removeCallbacksAndMessages(null), which drops both the pending messages and that posted
     * runnable.
     */
    public Handler refreshHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) refreshHandler.post(countdownTickRunnable);
        }
    };
    public RecyclerView effectList;
    public boolean beautyModeActive = true;
    public boolean beautyToneSelected = false;
    public boolean beautyFaceliftSelected = false;
    public boolean beautyBigEyesSelected = false;
    public boolean exposureChanged = false;
    public double exposureValue;
    public AudioManager audioManager;
    public TimerTask autoHideTask;
    public ImageView lensIcon;

    /**
     * Runs on the Timer thread, so the view change is moved onto the UI thread. It acts only while
     * autoCaptureTask is non-null: the tick count goes back to 0 and hintText2 is hidden.
     */
    public class HideCounterTimerTask extends TimerTask {
        public HideCounterTimerTask(OrientationListener post) {
        }

        @Override
        public void run() {
            CoolCameraMainActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (CoolCameraMainActivity.this.autoCaptureTask != null) {
                        CoolCameraMainActivity.this.delayedTickCount = 0;
                        CoolCameraMainActivity.this.hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same effect as HideCounterTimerTask: it works only while autoCaptureTask is set and hides
     * hintText2 on the UI thread.
     */
    public class FocusHideTask extends TimerTask {
        public FocusHideTask(OrientationListener post) {
        }

        @Override
        public void run() {
            CoolCameraMainActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (CoolCameraMainActivity.this.autoCaptureTask != null) {
                        CoolCameraMainActivity.this.delayedTickCount = 0;
                        CoolCameraMainActivity.this.hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Sends message 274 to progressHandler from the Timer thread. The back-key path removes 274
     * when it stops recording, so no queued tick outlives the stop.
     */
    public class DelayedMessageTask extends TimerTask {
        public DelayedMessageTask(OrientationListener orientationListener) {
        }

        @Override
        public void run() {
            Handler handler = CoolCameraMainActivity.this.progressHandler;
            if (handler != null) {
                handler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Teardown order matters. The camera is released before the controller, listeners and context
     * references are dropped, and then the statics and preferences go back to their defaults for
     * the next instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.actionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.actionReceiver);
        }
        PreviewController resource = this.cameraController2;
        if (resource != null) {
            GLRender glREsource = resource.renderer;
            if (glREsource != null) {
                CameraController cameraResource = glREsource.cameraController;
                // The camera is released only if it was actually opened.
                if (!(cameraResource == null || !cameraResource.opened)) {
                    cameraResource.releaseCamera();
                }
            }
            this.cameraController2.release();
            PreviewController resource2 = this.cameraController2;
            CameraController cameraResource2 = resource2.cameraManager;
            if (cameraResource2 != null) {
                if (cameraResource2.previewListener != null) {
                    cameraResource2.previewListener = null;
                }
                if (cameraResource2.focusListener != null) {
                    cameraResource2.focusListener = null;
                }
                GLRender glREsource2 = cameraResource2.renderer;
                if (glREsource2 != null) {
                    glREsource2.release();
                }
                if (cameraResource2.context != null) {
                    cameraResource2.context = null;
                }
                if (cameraResource2.frameCallback != null) {
                    cameraResource2.frameCallback = null;
                }
                if (cameraResource2.uiListener != null) {
                    cameraResource2.uiListener = null;
                }
                if (cameraResource2.burstProcessor != null) {
                    cameraResource2.burstProcessor = null;
                }
                Camera camera = cameraResource2.camera;
                if (camera != null) {
                    camera.setFaceDetectionListener(null);
                }
                CameraController.pictureHeight = 0;
                CameraController.pictureWidth = 0;
            }
            GLRender glREsource3 = resource2.renderer;
            if (glREsource3 != null) {
                glREsource3.release();
            }
            if (resource2.activity != null) {
                resource2.activity = null;
            }
            if (resource2.scaleDetector != null) {
                resource2.scaleDetector = null;
            }
            if (resource2.listener != null) {
                resource2.listener = null;
            }
            if (resource2.maskView != null) {
                resource2.maskView = null;
            }
            if (resource2.overlayBitmap != null) {
                resource2.overlayBitmap = null;
            }
            if (resource2.pictureCallback != null) {
                resource2.pictureCallback = null;
            }
            if (resource2.roundGuide != null) {
                resource2.roundGuide = null;
            }
            if (resource2.lineGuide != null) {
                resource2.lineGuide = null;
            }
            FocusRingDrawer overlay = resource2.overlay;
            if (!(overlay == null || overlay.targetView == null)) {
                overlay.targetView = null;
            }
            FrameLayout frameLayout = resource2.previewContainer;
            if (frameLayout != null) {
                frameLayout.removeAllViews();
                resource2.previewContainer = null;
            }
        }
        BeautyOrientationTracker orientationTracker = this.beautyRenderer;
        if (orientationTracker != null) {
            if (orientationTracker.enabled) {
                orientationTracker.enabled = false;
                orientationTracker.orientationListener.disable();
            }
            this.beautyRenderer = null;
        }
        EffectBinder cameraController2 = this.exposureController;
        if (cameraController2 != null) {
            GLRender glREsource4 = cameraController2.renderer;
            // Locks are taken outer recorderLock, then inner recorder.lock. Any other code that
            // holds both must use the same order or the two threads can deadlock.
            synchronized (glREsource4.recorderLock) {
                if (glREsource4.recorder != null) {
                    EffectRecorder recorder = (EffectRecorder) glREsource4.recorder;
                    synchronized (recorder.lock) {
                        if (recorder.running) {
                            recorder.active = false;
                            recorder.running = false;
                            if (recorder.output != null) {
                                // A failure while closing the output is ignored, so the rest of
                                // the teardown still runs.
                                try {
                                    recorder.output.close();
                                } catch (Exception ignored) {
                                }
                            }
                            recorder.callback = null;
                            // The application-wide encoding flag is cleared only when the recorder
                            // was still running.
                            CoolCameraApplication.isEncoding = false;
                            recorder.started = false;
                        }
                    }
                    glREsource4.recorder = null;
                }
            }
            cameraController2.effect.release();
            this.exposureController = null;
        }
        this.cameraController = null;
        // The static holder would otherwise keep a reference to this activity's context.
        AppContextHolder contextHolder = AppContextHolder.instance;
        if (contextHolder != null) {
            contextHolder.context = null;
        }
        this.lastPreviewWidth = 0;
        this.lastPreviewHeight = 0;
        Handler handler = this.refreshHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        DownloadManager.clear();

        // These fields go back to their initial values: beauty mode on, every beauty option
        // unselected, exposure unchanged.
        this.beautyModeActive = true;
        this.beautyToneSelected = false;
        this.beautyFaceliftSelected = false;
        this.beautyBigEyesSelected = false;
        this.exposureChanged = false;

        // Statics outlive the activity, so the panel, indicator and effect flags are reset here.
        // Otherwise a new instance would start with stale values.
        CoolCameraApplication.isPanelShown = false;
        CoolCameraApplication.isPanelAnimating = false;
        IndicatorScroller.laidOut = false;

        EffectState.isRecording = false;
        EffectState.isPaused = false;
        EffectState.isEnabled = false;

        Handler handler2 = this.uiHandler3;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
        Handler handler3 = this.uiHandler2;
        if (handler3 != null) {
            // Stops the loop of the looper uiHandler2 runs on, then drops anything still queued on
            // it.
            handler3.getLooper().quit();
            this.uiHandler2.removeCallbacksAndMessages(null);
        }
        if (this.sensorManager != null) {
            this.sensorManager = null;
        }
        GLRootView glRootView2 = this.glRootView;
        if (glRootView2 != null) {
            glRootView2.setOnSpreadHeightListener(null);
        }
        FrameLayout relativeLayout = this.cameraContainer;
        if (relativeLayout != null) {
            relativeLayout.removeAllViews();
        }
        CoolCameraApplication.isFullScreenRatio = false;
        CoolCameraApplication.isDestroyed = true;
        CoolCameraApplication.isPreviewReady = false;
        // The next launch starts with timer "0" and straighten and scanner off, whatever was
        // chosen in this session.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("preference_timer", "0").apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("preference_straighten", false).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("preference_scanner", false).apply();
        previewScaleX = 0.0f;
        previewScaleY = 0.0f;
        touchStartX = 0.0f;
        touchStartY = 0.0f;
        // Once this is cleared, code reading the static instance sees no live activity.
        instance = null;
        cancelAllAnimators();
        if (this.dbExecutor != null) {
            this.dbExecutor.shutdown();
        }
        this.uiHandler.removeMessages(0);
        System.gc();
        Runtime.getRuntime().gc();
        System.gc();
        Runtime.getRuntime().gc();
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // The action for both volume keys comes from "preference_volume" and defaults to
            // taking a picture. The take-picture and record-video settings both call startCapture.
            String volumeX = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_volume", "volume_take_pictures");
            if (volumeX != null) {
                if (volumeX.equals("volume_take_pictures")) {
                    startCapture();
                } else if (volumeX.equals("volume_record_video")) {
                    startCapture();
                } else if (volumeX.equals("volume_zoom")) {
                    // lastPreviewHeight and lastPreviewWidth act as step accumulators for volume
                    // zoom. Each down press adds -0.01 and clears the up accumulator. For example,
                    // three down presses pass -0.01, -0.02, -0.03 to zoomBy, and an up press after
                    // them starts again at 0.01.
                    double d = this.lastPreviewHeight - 0.01d;
                    this.lastPreviewHeight = d;
                    this.lastPreviewWidth = 0.0d;
                    this.cameraController2.cameraManager.zoomBy(d);
                    showMessage("x " + BitmapUtils.formatZoom(this.cameraController2.getZoomRatio()), 18);
                } else if (volumeX.equals("volume_system_volume")) {
                    try {
                        // If the platform refuses the volume change with a SecurityException, an
                        // error toast is shown instead. A failure of the toast itself is
                        // swallowed.
                        this.audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    } catch (SecurityException e) {
                        try {
                            ToastUtils.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                        }
                    }
                }
            }
            // The key is always consumed, so the system never applies its own volume change. Only
            // the system-volume setting adjusts STREAM_SYSTEM, and it does so here.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            String volumeX2 = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_volume", "volume_take_pictures");
            if (volumeX2 != null) {
                if (volumeX2.equals("volume_take_pictures")) {
                    startCapture();
                } else if (volumeX2.equals("volume_record_video")) {
                    startCapture();
                } else if (volumeX2.equals("volume_zoom")) {
                    // Mirror of the down key: each up press adds 0.01 and clears the down
                    // accumulator.
                    double d2 = this.lastPreviewWidth + 0.01d;
                    this.lastPreviewWidth = d2;
                    this.lastPreviewHeight = 0.0d;
                    this.cameraController2.cameraManager.zoomBy(d2);
                    showMessage("x " + BitmapUtils.formatZoom(this.cameraController2.getZoomRatio()), 18);
                } else if (volumeX2.equals("volume_system_volume")) {
                    try {
                        this.audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    } catch (SecurityException e) {
                        try {
                            ToastUtils.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                        }
                    }
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.leftPanel.getVisibility() == View.VISIBLE) {
                this.leftPanel.setVisibility(View.GONE);
                return true;
            }
            // When the settings fragment is present, none of the branches below run and the key
            // falls through to the default handling.
            CameraSettingsFragment settingFragment3 = (CameraSettingsFragment) getFragmentManager().findFragmentByTag("PREFERENCE_FRAGMENT");
            View rlCollageEntry = findViewById(R.id.rl_collage_bg);
            if (settingFragment3 == null) {
                if (this.galleryEnabled) {
                    if (rlCollageEntry.getVisibility() == View.VISIBLE) {
                        rlCollageEntry.setVisibility(View.GONE);
                    } else if (this.exposureLayout.getVisibility() == View.VISIBLE) {
                        this.exposureLayout.setVisibility(View.GONE);
                    } else {
                        showControls();
                    }
                } else if (rlCollageEntry.getVisibility() == View.VISIBLE) {
                    rlCollageEntry.setVisibility(View.GONE);
                } else if (this.exposureLayout.getVisibility() == View.VISIBLE) {
                    this.exposureLayout.setVisibility(View.GONE);
                } else {
                    // Leaving for the homepage. The beauty level and rear exposure are reset
                    // first, and the current mode and night-scene defaults are saved for the next
                    // start.
                    this.frontFacing = true;

                    resetBeautyLevel();

                    PreferenceManager.getDefaultSharedPreferences(this).edit().remove("rear_camera_exposure").apply();
                    // Set only for mode 1 in full-screen ratio. This path never clears it.
                    if (EffectState.mode == 1 && CoolCameraApplication.isFullScreenRatio) {
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_ratio_fs_when_exit_app", true).apply();
                    }
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("indicator_select_index_when_finish", EffectState.mode).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putString("preference_photo_night_scene_iso_value", "auto").apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("preference_photo_night_scene", false).apply();
                    // A running video or GIF recording is stopped before leaving. The countdown
                    // timer is cancelled, pending 274 ticks are removed and the progress view is
                    // reset, in that order before the controller stops.
                    if (CoolCameraApplication.isRecordingVideo || CoolCameraApplication.isRecordingGif) {
                        CoolCameraApplication.isRecordingVideo = false;
                        CoolCameraApplication.isRecordingGif = false;
                        if (this.countdownTimer != null) {
                            this.countdownTimer.cancel();
                            this.countdownTimer = null;
                        }
                        Handler handler = this.progressHandler;
                        if (handler != null) {
                            handler.removeMessages(274);
                        }
                        resetProgressView();
                        PreviewController resource3 = this.cameraController2;
                        if (resource3 != null) {
                            resource3.stopRecording();
                        }
                    }
                    try {
                        Intent homeIntent = new Intent(this, CameraHomepageActivity.class);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Starting the homepage only when it resolves avoids an
                        // ActivityNotFoundException. Any other failure is swallowed, and the key
                        // is still consumed.
                        if (getPackageManager().resolveActivity(homeIntent, 0) != null) {
                            startActivity(homeIntent);
                            overridePendingTransition(R.anim.activity_homepage_in, 0);
                        }
                    } catch (Exception e) {
                    }
                }
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Sensor updates stop at once. The rest of the pause work runs 200 ms later on the
            // decor view.
            this.sensorManager.unregisterListener(this);
        } catch (Exception e) {
        }
        // Everything in this runnable shares one try block. An exception at any step skips all the
        // steps after it.
        getWindow().getDecorView().postDelayed(new Runnable() {

            public void run() {
                try {
                    CoolCameraMainActivity.cancelSleepTimer(CoolCameraMainActivity.this);
                    try {
                        if (CoolCameraMainActivity.this.orientationListener != null) {
                            CoolCameraMainActivity.this.orientationListener.disable();
                        }
                    } catch (Exception e) {
                    }
                    if (CoolCameraMainActivity.this.cameraController2 != null) {
                        PreviewController resource = CoolCameraMainActivity.this.cameraController2;
                        // The GL surface is paused, and the camera is stopped and released only
                        // when it is open.
                        resource.paused = true;
                        GLSurfaceView glView = resource.glView;
                        if (glView != null) {
                            glView.onPause();
                        }
                        GLRender render = resource.renderer;
                        if (render != null) {
                            CameraController cameraRes = render.cameraController;
                            if (cameraRes.opened) {
                                cameraRes.stop();
                                render.cameraController.releaseCamera();
                            }
                        }
                        CoolCanvasView canvasView = resource.canvasView;
                        if (canvasView != null) {
                            // Drops the canvas view's pending runnable so it does not run while
                            // the activity is paused.
                            canvasView.host.removeCallbacks(canvasView.pendingRunnable);
                        }
                    }
                    if (CoolCameraMainActivity.this.isAutoReturning()) {
                        CoolCameraMainActivity.this.cancelFirstHideTask();
                    }
                    if (CoolCameraMainActivity.this.isSeekBarCountdownActive()) {
                        CoolCameraMainActivity.this.hideZoomControls();
                    }
                    if (CoolCameraMainActivity.this.isStatusCountdownActive()) {
                        CoolCameraMainActivity.this.cancelDelayedTimer();
                    }
                    if (CoolCameraMainActivity.this.zoomButton != null && CoolCameraMainActivity.this.zoomButton.isSelected()) {
                        CoolCameraMainActivity.this.showExposureControls();
                    }
                    CoolCameraMainActivity.this.hideOverlayLayout();
                    // Recording is stopped on pause only when a filter is applied as well.
                    if (CoolCameraMainActivity.this.isRecording && CoolCameraMainActivity.this.isFilterApplied) {
                        CoolCameraMainActivity.this.stopRecording();
                    }
                    // Download state in the effect, frame and sticker adapters is reset.
                    if (CoolCameraMainActivity.this.onlineEffectAdapter != null) {
                        CoolCameraMainActivity.this.onlineEffectAdapter.resetDownloadStates();
                    }
                    if (CoolCameraMainActivity.this.onlineFrameAdapter != null) {
                        CoolCameraMainActivity.this.onlineFrameAdapter.resetDownloadStates();
                    }
                    if (CoolCameraMainActivity.this.stickerTabAdapter != null) {
                        CoolCameraMainActivity.this.stickerTabAdapter.resetDownloadStates();
                    }
                    CoolCameraMainActivity.this.resetZoomIcons();
                } catch (Exception e) {
                }
            }
        }, 200);
        // These statics are reset right away, before the delayed runnable above has run.
        isRecordPaused = false;
        isFrontCamera = false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        try {
            // Coming back from the stopped state, the camera permission is checked again and
            // requested if it is no longer granted. If the check throws, the permanently-denied
            // message is shown instead.
            if (!PermissionUtils.isGranted("android.permission.CAMERA")) {
                requestCameraPermissions();
            }
        } catch (Exception e) {
            try {
                ToastUtils.makeText(this, R.string.camera_permission_denied_forever_message, Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
            }
        }
    }

}
