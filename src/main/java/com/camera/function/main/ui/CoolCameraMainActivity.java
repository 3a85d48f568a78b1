package com.camera.function.main.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.GestureDetector;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.glessential.GLRootView;
import com.camera.function.main.indicator.IndicatorScroller;
import com.camera.function.main.indicator.IndicatorView;
import com.base.common.loading.RotateLoading;
import com.camera.function.main.openglfilter.CoolDownloadEffectAdapter;
import com.camera.function.main.openglfilter.CoolEffectAdapter;
import com.camera.function.main.openglfilter.CoolOnlineEffectAdapter;
import com.camera.function.main.openglfilter.CoolOnlineFrameEffectAdapter;
import com.camera.function.main.sticker.StickerView;
import com.camera.function.main.ui.adapter.ColorAdapter;
import com.camera.function.main.ui.adapter.FocusAdapter;
import com.camera.function.main.ui.adapter.ISOAdapter;
import com.camera.function.main.ui.adapter.SceneAdapter;
import com.camera.function.main.ui.adapter.WhiteBalanceAdapter;
import com.camera.function.main.ui.module.CircleProgressBar;
import com.camera.function.main.ui.module.CollageIndicatorView;
import com.camera.function.main.ui.module.TakePhotoButton;
import com.camera.function.main.ui.seekbar.BubbleSeekBar;
import com.image.singleselector.view.CustomViewPager;
import com.bramerel.posture.PostureChangeImg;
import com.bramerel.posture.PostureKindAdapter;
import com.bramerel.posture.PostureSelectAdapter;
import app.camera.capture.PhotoSaver;
import app.camera.core.main.effect.gl.beauty.BeautyRenderer;
import app.camera.core.main.effect.gl.filter.group.FilterImage;
import com.camera.effect.download.resource.BeautyResource;
import com.camera.effect.download.resource.EffectInfo;
import com.camera.effect.download.resource.EffectResource;
import app.camera.listeners.CollageController;
import app.camera.listeners.FocusRingDrawer;
import app.camera.listeners.PreviewLayoutHelper;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import app.promo.ui.MediaScanner;
import app.camera.CameraController;
import app.camera.gesture.CameraPreviewHost;
import app.camera.capture.ClickDebouncer;
import app.promo.ui.ImageUtils;
import app.camera.capture.PhotoNames;
import app.camera.listeners.FilterLoadTask;
import app.camera.listeners.OpenVideoResultRunnable;
import app.camera.listeners.ShowToastRunnable;
import app.state.EffectState;
import app.camera.core.main.db.DatabaseManager;
import app.util.FileUtils;
import java.io.IOException;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.media.ExifInterface;
import camera.os.cam.editor.R;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity;
import app.camera.listeners.BitmapUtils;
import app.camera.listeners.ExposureCompensationRunnable;
import app.camera.listeners.ExposureRunnable;
import app.camera.listeners.ProgressChangeListener;
import app.camera.listeners.ProgressStartListener;
import app.camera.listeners.RotationTouchHandler;
import app.camera.listeners.system.ConfigBuilder;
import app.common.util.StringUtils;
import java.math.BigDecimal;
import app.camera.listeners.AnimationEndSwapListener;
import app.camera.listeners.ModeSwitchRunnable;
import cam.feature.main.base.listener.PanelResetRunnable;
import cam.feature.main.base.util.DeviceUtils;
import android.app.Dialog;
import android.app.Fragment;
import android.view.WindowManager;
import app.camera.listeners.DialogDismissClickListener;
import app.ui.common.util.DensityUtil;
import app.promo.widget.ToastUtils;
import android.view.MotionEvent;
import android.widget.Toast;
import shared.camera.base.kit.filter.basic.BasicFilter;
import shared.camera.base.kit.render.effect.gl.core.EffectConfigParser;
import shared.camera.base.kit.render.effect.gl.core.PassThroughEffect;
import shared.camera.base.kit.render.effect.gl.frame.FrameConfig;
import shared.camera.base.kit.render.effect.gl.frame.FrameEffect;
import shared.camera.base.kit.render.effect.gl.group.EffectGroup;
import shared.camera.base.kit.render.effect.gl.group.GroupConfig;
import shared.camera.base.kit.render.effect.gl.group.GroupEffect;
import shared.camera.base.kit.render.effect.gl.makeup.MakeupConfig;
import shared.camera.base.kit.render.effect.gl.makeup.MakeupEffect;
import shared.camera.base.kit.render.effect.gl.shader.BasicShaderEffect;
import shared.camera.base.kit.render.effect.gl.shader.PresetShaderEffect;
import shared.camera.base.kit.render.effect.gl.shader.ShaderConfig;
import shared.camera.base.kit.render.effect.gl.shader.ShaderEffect;
import shared.camera.base.kit.render.effect.gl.sticker.StickerConfig;
import shared.camera.base.kit.render.effect.gl.sticker.StickerEffect;
import shared.camera.base.kit.render.item.RenderItem;
import shared.camera.base.kit.view.CameraGLSurfaceView;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import org.json.JSONException;
import android.graphics.Color;
import com.camera.effect.core.media.render.EffectDrawer;
import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.CameraSelector;
import androidx.camera.extensions.ExtensionMode;
import androidx.camera.extensions.ExtensionsManager;
import androidx.camera.lifecycle.ProcessCameraProvider;
import com.camera.function.main.ui.module.ColorTemperatureSeekBar;
import com.common.code.util.PermissionUtils;
import com.common.code.util.UtilsTransActivity;
import app.camera.capture.DisplayUtils;
import app.camera.capture.NoOpClickListener;
import app.camera.capture.OpenSettingsListener;
import java.util.concurrent.Future;
import android.animation.ArgbEvaluator;
import android.graphics.PorterDuff;
import android.view.ViewGroup;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import app.camera.listeners.FlashOffTask;
import app.camera.core.main.render.event.RenderEvent;
import android.app.ActivityManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;
import androidx.recyclerview.widget.GridLayoutManager;
import app.audio.focus.AppContextHolder;
import com.camera.core.effect.filter.base.BaseImageFilter;
import com.camera.core.effect.filter.group.FilterImageGroup;
import com.camera.core.effect.orientation.OrientationTracker;
import com.camera.effect.download.resource.EffectFileUtils;
import com.camera.effect.download.resource.EffectPaths;
import com.camera.core.ui.BeautyButtonClickListener;
import com.camera.core.ui.BeautyPageChangeListener;
import com.camera.core.ui.BlurButtonClickListener;
import app.camera.listeners.TouchBlockListener;
import app.camera.listeners.MainActivityObserver;
import app.camera.listeners.ActivityBoundListener;
import com.camera.core.ui.CameraUtils;
import app.camera.listeners.UiStateHandler;
import app.camera.listeners.PreferenceRefreshTask;
import com.camera.core.ui.CancelProModeClickListener;
import app.camera.listeners.CollageModeClickListener;
import com.camera.core.ui.ColorTemperatureButtonClickListener;
import app.camera.listeners.ColorTemperatureListener;
import app.camera.listeners.CompareTouchListener;
import com.camera.core.ui.DelayedLayoutRunnable;
import app.camera.listeners.EffectSelectListener;
import com.camera.core.ui.EffectChangeListener;
import app.camera.listeners.CenterStaggeredLayoutManager;
import com.camera.core.ui.ExposureLockClickListener;
import com.camera.core.ui.ExtensionsButtonClickListener;
import com.camera.core.ui.FilterButtonClickListener;
import app.camera.listeners.FilterAdapterListener;
import app.camera.listeners.ScrollToTopClickListener;
import app.camera.listeners.MainScrollListener;
import com.camera.core.ui.FlashButtonClickListener;
import com.camera.core.ui.FloatingCameraClickListener;
import app.camera.listeners.FrontCamera1xClickListener;
import app.camera.listeners.FrontCamera2xClickListener;
import com.camera.core.ui.GalleryThumbnailClickListener;
import app.camera.listeners.HdrButtonListener;
import com.camera.core.ui.HomepageButtonClickListener;
import app.camera.listeners.IndicatorSelectListener;
import com.camera.core.ui.LedButtonClickListener;
import com.camera.core.ui.NightSceneButtonClickListener;
import com.camera.core.ui.OnlineEffectChangeListener;
import com.camera.core.ui.OnlineFrameEffectChangeListener;
import com.camera.core.ui.OpenButtonClickListener;
import com.camera.core.ui.PostureButtonClickListener;
import com.camera.core.ui.PostureCancelClickListener;
import app.camera.listeners.PostureToggleClickListener;
import app.camera.listeners.PostureKindClickListener;
import app.camera.listeners.MirrorClickListener;
import app.camera.listeners.PostureItemClickListener;
import app.camera.listeners.RandomFilterClickListener;
import app.camera.listeners.RatioClickListener;
import com.camera.core.ui.RearZoom1xClickListener;
import app.camera.listeners.RearCameraZoomClickListener;
import app.camera.listeners.ZoomOptionClickListener;
import com.camera.core.ui.ReductionButtonClickListener;
import com.camera.core.ui.RemoveFilterEffectClickListener;
import com.camera.core.ui.RemoveStickerEffectClickListener;
import com.camera.core.ui.ScannerButtonClickListener;
import app.camera.listeners.IndicatorScrollListener;
import app.camera.listeners.SettingsOpenClickListener;
import com.camera.core.ui.SleepTipClickListener;
import com.camera.core.ui.BeautyTabClickListener;
import com.camera.core.ui.SpeedButtonClickListener;
import app.camera.listeners.VideoSpeedThirdClickListener;
import app.camera.listeners.VideoSpeedSecondClickListener;
import app.camera.listeners.VideoSpeedFirstClickListener;
import com.camera.core.ui.StickerButtonClickListener;
import app.camera.listeners.StickerAdapterListener;
import app.camera.listeners.StickerTabSelectListener;
import com.camera.core.ui.StraightenButtonClickListener;
import app.camera.listeners.SwitchCameraClickListener;
import app.camera.listeners.CameraClickListener;
import com.camera.core.ui.CollageButtonClickListener;
import app.camera.listeners.ShutterTouchListener;
import app.camera.listeners.CameraScrollListener;
import app.camera.listeners.TakePhotoEmptyListener;
import com.camera.core.ui.TimerButtonClickListener;
import com.camera.core.ui.VideoSizeButtonClickListener;
import com.camera.core.ui.VideoSizeItemClickListener;
import app.camera.listeners.VideoSize11Listener;
import app.camera.listeners.UhdVideoSizeClickListener;
import app.camera.listeners.VideoSizeVgaClickListener;
import com.camera.core.ui.VignetteButtonClickListener;
import app.camera.listeners.VignetteSeekBarListener;
import e.f.a.a.o.render.EffectBinder;
import app.camera.capture.StickerUpdater;
import app.camera.capture.UpdateCheckCallback;
import app.camera.main.feature.effect.engine.zip.util.StreamUtils;
import app.clip.db.FavoriteDbManager;
import app.clip.store.SelectionStore;
import com.image.singleselector.entry.Image;
import com.lzy.okgo.request.GetRequest;
import com.bramerel.posture.CenterLayoutManager;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.StatFs;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import com.camera.function.main.privacy.CameraHomepageActivity;
import app.camera.core.base.effect.recorder.EffectRecorder;
import app.camera.listeners.CameraSettingsFragment;
import app.download.core.base.manager.DownloadManager;
import app.camera.core.main.screen.ApplyFlashRunnable;
import app.camera.core.main.screen.SystemBarUtils;
import android.animation.AnimatorListenerAdapter;
import lib.camera.app.core.video.VideoRecorder;
import android.graphics.Rect;
import android.view.Window;
import app.camera.BurstRunnable;
import app.camera.FocusErrorCallback;
import app.camera.FocusSuccessCallback;
import app.camera.listeners.TimerCaptureTask;

/**
 * Main camera screen. It is itself the listener for clicks, touches, sensor events and filter
 * group callbacks, so each registered view or sensor calls back into this one object.
 */
public class CoolCameraMainActivity extends AppCompatActivity implements FilterImage.FilterGroupListener,
        View.OnClickListener, View.OnTouchListener, SensorEventListener {

    /**
     * Runs on the thread of the Timer it is scheduled on, not the UI thread. It does no view work
     * itself and only posts what=274 to progressHandler, which runs the work on that handler's own
     * thread.
     */
    public class DelayedMessageTask extends TimerTask {
        public DelayedMessageTask() {}

        @Override
        public void run() {
            // The field is read once into a local so the null check and the send use the same
            // reference, even if another thread clears the field in between.
            Handler progressHandler = CoolCameraMainActivity.this.progressHandler;
            // If progressHandler is null, that tick is silently dropped rather than queued for
            // later.
            if (progressHandler != null) {
                progressHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Same pattern as DelayedMessageTask: a Timer-thread tick that only forwards what=273 to
     * idleHandler and drops the tick when the handler is null.
     */
    public class HandlerPingTask extends TimerTask {
        public HandlerPingTask() {}

        @Override
        public void run() {
            // A single read of the field, so the null check and the send agree even if idleHandler
            // changes concurrently.
            Handler handler = CoolCameraMainActivity.this.idleHandler;
            if (handler != null) {
                handler.sendEmptyMessage(273);
            }
        }
    }

    /**
     * Static fields are shared by every instance of this activity and keep their values for the
     * life of the process, including across a recreated activity.
     */
    public static float screenAspectRatio;

    public static int displayRotation;

    public static float previewScaleY;

    public static float touchStartX;

    public static float touchStartY;

    public static float touchLastX;

    public static CoolCameraMainActivity instance;

    /**
     * Starts at 20 until something overwrites it.
     */
    public static long availableStorageMb = 20L;

    public static boolean isRecordPaused;

    public static boolean isFrontCamera;

    public static boolean captureEnabled = true;

    public static boolean isFlashOn;

    public static boolean isShutterSoundEnabled = true;

    public static boolean isGridVisible;

    // Members that the preview host, the controller and the setup name, written from their calls.
    /** The recording time and the focus overlays are drawn unless these are set. */
    public static boolean hideVideoTime;
    public boolean hideOverlayTop;
    public boolean hideOverlayBottom;
    /** The "no face" hint shows while face recognition is on and the camera reports no face. */
    public boolean faceRecognitionOn;
    /** Recording goes through the muxer and its encoders when set, else through VideoRecorder. */
    public static boolean useMuxerRecorder;
    public static boolean videoStopRequested;
    /** Capture modes in which the camera's JPEG is not used: the view is refreshed from the renderer. */
    public boolean frameCaptureMode;
    public boolean effectCaptureMode;
    public boolean overlayCaptureMode;
    public boolean snapshotCaptureMode;

    public boolean isSpecialCaptureMode() {
        return isGifMode;
    }

    public boolean supportsSceneModes() {
        return sceneModes != null && !sceneModes.isEmpty();
    }

    /** Makes the folder of the video that startRecording named; from Android 10 the media store's path is that file. */
    public void prepareRecording() {
        new File(glRender.videoPath).getParentFile().mkdirs();
        glRender.mediaStorePath = glRender.videoPath;
    }

    public void prepareMuxerRecording() {
        prepareRecording();
    }

    /**
     * The filter, sticker, beauty and posture lists share the effect panel, open while hideControls
     * has raised it (galleryEnabled); hiding it is the filter button's second tap: the button is
     * deselected and the controls come back.
     */
    public boolean isFilterPanelShowing() {
        return galleryEnabled;
    }

    public void hideFilterPanel() {
        filterButton.setSelected(false);
        showControls();
    }

    public boolean isBeautyPanelShowing() {
        return beautyLayout.getVisibility() == View.VISIBLE;
    }

    public void hideBeautyPanel() {
        beautyLayout.setVisibility(View.GONE);
    }

    public void hidePosturePanel() {
        isPosturePanelShown = false;
        postureLayout.setVisibility(View.GONE);
    }

    /** The front LED's exposure bar, which FlashModeClickListener shows, goes with the flash reset. */
    public void hideFlashPanel() {
        flashButton.setSelected(false);
        resetFlashControls();
    }

    /** A camera switch starts at 1x zoom; the controls are reset before and the flash buttons follow after. */
    public void prepareCameraSwitch() {
        resetZoomIcons();
    }

    public void refreshCameraButtons() {
        refreshFlashIcon();
    }

    public void resetPreviewControls() {
        resetAllModes();
    }

    public void hideMenus() {
        collapseIndicator(this);
    }

    /** The option that HDR, effect mode and tilt-shift switch off is night scene (optionsButton). */
    public void closeOptions() {
        if (optionsButton.isSelected()) {
            toggleNightScene(this);
        }
    }

    /** Leaves effect mode, undoing what enterEffectMode shows and hides. */
    public void exitEffectMode() {
        effectModeOn = false;
        effectModeButton.setSelected(false);
        if (sideButton != null) {
            sideButton.setVisibility(View.VISIBLE);
        }
        bottomContainer.setVisibility(View.VISIBLE);
    }

    /** The recording time and its row, which the overlay shows while recording. */
    public void initRecordingViews() {
        recordTimeText = (TextView) findViewById(R.id.tv_video_time);
        recordDot = findViewById(R.id.ll_video_time);
    }

    /** A long press records: the top and bottom controls give way, and message 275 starts the recording. */
    public void hideTopControls() {
        findViewById(R.id.top_bar).setVisibility(View.INVISIBLE);
    }

    public void hideBottomControls() {
        buttonLayout.setVisibility(View.INVISIBLE);
    }

    public static void startVideoRecording(CoolCameraMainActivity activity) {
        activity.progressHandler.sendEmptyMessage(275);
    }

    /** The collage's auto-capture interval: 0 manual, 1 125 ms, 2 500 ms, 3 2 s (CollageModeClickListener cycles it). */
    public int lastTouchTime;

    /** A tap on the preview closes the settings' sub-page and the transient overlay. */
    public boolean subSettingsOpen;
    public boolean focusAreaBusy;

    public void hideTransientViews() {
        hideOverlayLayout();
    }

    public void onTapWhileRecording() {
        hideOverlayLayout();
    }

    /** The overlay canvas (focus ring, guides) is drawn again. */
    public static void refreshOverlay(CoolCameraMainActivity activity) {
        if (activity.previewController != null) {
            activity.previewController.canvasView.invalidate();
        }
    }

    
    // UI Components
    public ImageButton flashButton;

    public ValueAnimator zoomAnimator;

    public LinearLayout settingsLayout;

    public boolean isSettingsShown;

    public AnimatorSet settingsShowAnimator;

    public TextView sceneText;

    public ImageButton switchCameraButton;

    public CoolFilterAdapter filterAdapter;

    public LinearLayout filterLayout;

    public boolean isFilterShown;

    public AnimatorSet settingsHideAnimator;

    public TextView whiteBalanceText;

    public ImageButton settingsButton;

    public CoolEffectAdapter effectAdapter;

    public FrameLayout effectLayout;

    public FrameLayout effectContainer;

    public AnimatorSet filterShowAnimator;

    public TextView colorText;

    public ImageButton timerButton;

    public CoolStickerAdapter stickerAdapter;

    public LinearLayout stickerLayout;

    public ImageView effectIcon;

    public ObjectAnimator rotateAnimator;

    public TextView isoText;

    public ImageButton gridButton;

    public CoolOnlineEffectAdapter onlineEffectAdapter;

    public FrameLayout beautyLayout;

    public ImageView filterIcon;

    public ImageButton postureButton;

    public ImageView sceneIcon;

    public ImageButton ratioButton;

    public CoolStickerTabAdapter stickerTabAdapter;

    public HorizontalScrollView modeScrollView;

    public TextView effectName;

    public LinearLayout postureLayout;

    public ImageView whiteBalanceIcon;

    public ImageButton hdrButton;

    public CoolOnlineFrameEffectAdapter onlineFrameAdapter;

    public CoolMarqueeTextView photoModeText;

    public long recordStartTime;

    public LinearLayout postureKindLayout;

    public AnimatorSet filterHideAnimator;

    public ImageView colorIcon;

    public ImageButton beautyButton;

    public CoolDownloadEffectAdapter downloadEffectAdapter;

    public CoolMarqueeTextView videoModeText;

    public Timer recordTimer;

    public LinearLayout postureSelectLayout;

    public AnimatorSet effectShowAnimator;

    public ImageView isoIcon;

    public ImageButton filterButton;

    public CameraStaggeredGridLayoutManager effectLayoutManager;

    public CoolMarqueeTextView collageModeText;

    public HandlerPingTask pingTask;

    public LinearLayout sceneLayout;

    public AnimatorSet effectHideAnimator;

    public View sceneDivider;

    public ImageButton effectButton;

    public CameraStaggeredGridLayoutManager stickerLayoutManager;

    public CoolMarqueeTextView gifModeText;

    public Timer progressTimer;

    public View whiteBalanceDivider;

    public boolean isPostureShown;

    public CameraStaggeredGridLayoutManager onlineEffectLayoutManager;

    public CoolMarqueeTextView proModeText;

    public DelayedMessageTask delayedTask;

    public View colorDivider;

    public boolean isPostureEnabled;

    public LinearLayoutManager filterLayoutManager;

    public CoolMarqueeTextView squareModeText;

    public long lastProgressTime;

    public ImageView timerOffIcon;

    public BeautyRenderer beautyRenderer;

    public View isoDivider;

    public PostureChangeImg postureChangeImage;

    public LinearLayoutManager stickerTabLayoutManager;

    public CircleProgressBar progressBar;

    public ImageView timer3sIcon;

    public FilterImageGroup filterImage;

    public TextView ratioFullText;

    public ImageButton postureCloseButton;

    public LinearLayoutManager onlineFrameLayoutManager;

    public List<String> sceneModes;

    public int progressValue;

    public ImageView timer5sIcon;

    public TextView ratio43Text;

    public ImageButton postureOkButton;

    public LinearLayoutManager downloadEffectLayoutManager;

    public SceneAdapter sceneAdapter;

    public TextView progressText;

    public ImageView timer10sIcon;


    public TextView ratio11Text;

    public ImageButton postureResetButton;

    public LinearLayoutManager postureKindLayoutManager;

    public RecyclerView colorRecycler;

    public FrameLayout progressLayout;

    public ImageView gridIcon;

    public TextView ratio169Text;

    public PostureSelectAdapter postureSelectAdapter;

    public LinearLayoutManager postureSelectLayoutManager;

    public List<String> whiteBalanceModes;

    public LinearLayout loadingLayout;

    public TextView timerOffText;

    public boolean isCompareShown;

    public View ratioFullDivider;

    public PostureKindAdapter postureKindAdapter;

    public WhiteBalanceAdapter whiteBalanceAdapter;

    public LinearLayout downloadLayout;

    public TextView timer3sText;

    public Bitmap captureBitmap;

    public View ratio43Divider;

    public FrameLayout postureContainer;

    public RecyclerView sceneRecycler;

    public LinearLayout downloadingLayout;

    public TextView timer5sText;

    public Bitmap previewBitmap;

    public View ratio11Divider;

    public FrameLayout postureImageContainer;

    public List<String> colorModes;

    public RotateLoading loadingView;

    public TextView timer10sText;

    public boolean isCompareEnabled;

    public View ratio169Divider;

    public ImageView postureImage;

 // 白平衡栏是否已做过首次平滑滚动
    public ColorAdapter colorAdapter;

    public RotateLoading downloadLoadingView;

    public TextView gridText;

    public boolean isCollageShown;

    public ImageView postureThumbImage;

    // Core Components
    public GLRender glRender;

    public RecyclerView whiteBalanceRecycler;

    public boolean isLoading;

    public String filterName;

    public int postureKindIndex;

    public List<String> isoModes;

    public RelativeLayout indicatorLayout;

    public FilterType currentFilterType;

    public FrameLayout collageContainer;

    public int postureSelectIndex;

    public ISOAdapter isoAdapter;

    public IndicatorView indicatorView;

    public LinearLayout collageLayout;

    public TimerTask recordTimerTask;

    
    public BubbleSeekBar  bubbleSeekBar;

    public LinearLayout indicatorContainer;

    public LinearLayout collageTypeLayout;

    public long recordDuration;


    public LinearLayout collageGridLayout;


    public ArrayList<String> galleryPaths;

    public List<String> focusModes;

    public GestureDetector gestureDetector;

    public LinearLayout gifLayout;

    public FrameLayout rootLayout;

    public OrientationEventListener orientationListener;

 // 曝光栏是否已做过首次平滑滚动
    public FocusAdapter focusAdapter;

    public Sensor lightSensor;

    public LinearLayout textLayout;


    
    // Recyclers
    public RecyclerView filterRecycler;

    public TextView zoomText;

    public SensorManager sensorManager;

    public TextView textCancel;

    public FrameLayout gifContainer;

    public CoolRoundRectImageView galleryThumbnail;

    public ImageView zoomIcon;

    public TextView textConfirm;

    public FrameLayout gifPreviewLayout;

    public CoolFloatingCameraButton floatingCameraButton;

    public AudioManager audioManager;

    public View zoomLayout;

    public double lastAccelX;

    public TextView textHint;

    public FrameLayout gifSpeedLayout;

    public ImageButton galleryButton;

    public boolean isSensorInitialized;

    public FrameLayout textInputLayout;

    public FrameLayout gifCountLayout;

    public ImageButton closeButton;

    public TimerTask focusTimerTask;

    public TimerTask zoomTimerTask;

    public double lastAccelY;

    public EditText scannerText;

    public ImageView gifIcon;

    public ImageView compareButton;

    public double lastAccelZ;

    public ImageView gifSpeedSlowIcon;

    public RecyclerView isoRecycler;

    public ImageButton stickerButton;

    public double accelDelta;

    public ImageView gifSpeedNormalIcon;

    public RecyclerView stickerRecycler;

    public ImageButton stickerTabButton;

    public TimerTask hideTimerTask;

    public ImageView gifSpeedFastIcon;

    public RecyclerView stickerTabRecycler;

    public ImageView randomFilterButton;

    public boolean isMoving;

    public boolean isTextMode;

    public TextView gifSpeedSlowText;

    public RecyclerView onlineEffectRecycler;

    public TextView burstCountText;

    public File cacheDir;

    public boolean isGifMode;

    public TextView gifSpeedNormalText;

    public RecyclerView onlineFrameRecycler;

    public StickerView stickerView;

    public boolean isRecording = false;

    public boolean isGifRecording;

    public TextView gifSpeedFastText;

    public RecyclerView downloadEffectRecycler;

    public boolean isStickerShown;

    public boolean isRecordStopping;

    public SeekBar zoomSeekBar;

    public boolean isGifSaving;

    public TextView gifCountText;

    public ScrollView settingsScrollView;

    public TextView recordTimeText;

    public View recordDot;

    public ImageView exposureIcon;

    public LinearLayout focusIndicatorLayout;

    public boolean isCollageMode;

    public TextView gifCount3Text;

    public ImageButton modeButton;

    public GLRootView glRootView;

    public boolean isVideoPaused;

    public ImageView focusIcon;


    public boolean isGifPreview;

    public TextView gifCount6Text;

    public TakePhotoButton takePhotoButton;

    public PreviewLayoutHelper filterRenderer;

    public ImageButton frontZoomButton;

    public ImageView focusRingImage;

    public boolean isSquareMode;

    public TextView gifCount9Text;

    public ImageButton menuButton;

    public GLRootView previewLayout;

    public ImageButton rearZoomButton;

    public SeekBar exposureSlider;

    public ImageView exposureRingImage;

    public Handler mainHandler;

    public TextView frontZoomText;

    public ImageButton backButton;

    public LinearLayout bottomLayout;

    public ImageButton mirrorButton;

    public ImageView lockIcon;

    public Handler backgroundHandler;

    public TextView rearZoomText;

    public ImageButton collageButton;

    public ImageButton tiltShiftButton;

    public CollageController collageHelper;

    public ImageView unlockIcon;

    public HandlerThread backgroundThread;

    public TextView mirrorText;

    public ImageButton collageCloseButton;

    public ImageButton vignetteButton;

    
    public CollageIndicatorView collageIndicator;

    public ImageView collageIcon;

    public AnimatorSet collageShowAnimator;

    public TextView tiltShiftText;

    public LinearLayout topBar;

    public ImageButton shutterSoundButton;

    public boolean isCollageRunning;

    public AnimatorSet collageHideAnimator;

    public TextView vignetteText;


    public LinearLayout moreLayout;

    public FrameLayout focusContainer;

    public AnimatorSet moreShowAnimator;

    public TextView shutterSoundText;

    public ImageView moreDot;

    public LinearLayout beautyLevelLayout;

    public boolean isCollageComplete;

    public AnimatorSet moreHideAnimator;

    public TextView gridOnText;

    public ImageButton rotateButton;

    public FrameLayout maskView;

    public LinearLayout zoomLevelLayout;

    public boolean isZoomShown;

    public AnimatorSet postureShowAnimator;

    public TextView gridOffText;

    public ImageButton proButton;

    public PhotoSaver photoSaver;

    public LinearLayout proLayout;

    public String savePath;

    public boolean isTouchFocus;

    public AnimatorSet postureHideAnimator;

    public TextView hdrText;

    /** The chosen filter; null until one is chosen. */
    public EffectResource currentFilter = null;

    /**
     * When facelift and big eyes are both 0, updateBeautyLevelView reapplies this effect ahead of
     * captureListener and cachedEffectB.
     */
    public EffectResource cachedEffectA = null;

    public EffectInfo captureListener = null;

    public BeautyResource cachedEffectB = null;

    public EffectResource cachedEffectC = null;

    /**
     * Rear and front cameras keep separate flash state strings. Any comparison must use these
     * exact spellings, since the two never share a value.
     */
    public String flashMode = "flash_off";

    
    public String frontFlashMode = "front_flash_off";

    public boolean isFlashAvailable = false;

    public boolean isTorchOn = false;

    public boolean isFrontFlashOn = false;

    /**
     * Starts true, so the preview counts as ready before any camera callback has run.
     */
    public boolean isPreviewReady = true;

    public boolean isSwitching = false;

    public boolean isCapturing = false;

    public boolean isFocusing = false;

    /**
     * volatile so a value written on a Timer thread is visible to the UI thread without locking.
     * It does not make compound updates such as ++ atomic.
     */
    public volatile int recordSeconds = 0;

    /**
     * new Timer() starts its own non-daemon thread at once. Each of the four final timers here has
     * a live thread from construction until cancel() is called on it.
     */
    public final Timer secondTimer = new Timer();

    /**
     * Zoom values stay at 0.0 until a camera reports them. A maxZoom of 0.0 means no zoom range is
     * known yet.
     */
    public double currentZoom = 0.0;

    public double maxZoom = 0.0;

    public final Timer focusTimer = new Timer();

    public volatile int focusTicks = 0;

    public boolean isFocusDone = false;

    public int cameraMode = 0;

    public ArrayList<String> effectNames = new ArrayList<>();

    public final Timer zoomTimer = new Timer();

    public volatile int zoomTicks = 0;

    /**
     * One Timer thread runs every task scheduled on this field, one at a time. A slow task delays
     * all later ones.
     */
    public final Timer hideTimer = new Timer();

    public volatile int hideTicks = 0;

    public boolean isBurstShooting = false;

    public boolean isFirstLaunch = true;

    public long lastClickTime = 0L;

    public int collageIndex = 0;

    public final float[] orientationValues = new float[3];

    public RectF focusRect = new RectF();

    public boolean isLongPressed = false;

    public boolean isExposureLocked = false;

    public int timerDelay = 0;

    public ArrayList<String> collagePaths = new ArrayList<>();

    public ArrayList<String> collageFilterNames = new ArrayList<>();

    public boolean isSoundEnabled = true;

    public boolean isVibrateEnabled = true;

    public ArrayList<String> stickerPaths = new ArrayList<>();

    public boolean isTextShown = false;

    public boolean isStickerLoaded = false;

    /**
     * Created with the activity. Tasks submitted here run one at a time in submission order on a
     * single background thread.
     */
    public ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

    public boolean isSaving = false;

    public boolean isExiting = false;

    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * it. For a field initializer, that is the thread creating the activity.
     */
    public Handler stateResetHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Only what=0 is handled, and it clears the static FocusRingDrawer.focusEnabled flag.
            // Every other what value is ignored.
            if (message.what == 0) {
                FocusRingDrawer.focusEnabled = false;
            }
        }
    };

    public ArrayList<String> downloadedEffects = new ArrayList<>();

    public int burstCount = 0;

    /**
     * A what=0 message does not take a shot directly. It posts burstRunnable back onto this same
     * handler, so each shot runs on this handler's thread whatever thread sent the message.
     */
    public Handler burstHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                CoolCameraMainActivity activity = CoolCameraMainActivity.this;
                activity.burstHandler.post(activity.burstRunnable);
            }
        }
    };

    // Takes up to five burst shots, showing the running count; otherwise resets the burst state.
    public Runnable burstRunnable = new Runnable() {
        @Override
        public void run() {
            CoolCameraMainActivity activity = CoolCameraMainActivity.this;
            // Both conditions must hold. Clearing isBurstShooting ends the burst early, and
            // otherwise the sixth run lands in the reset branch. For example, runs 1 to 5 show
            // counts 1 to 5, and run 6 resets.
            if (activity.isBurstShooting && activity.burstCount < 5) {
                activity.requestCapture();
                CoolCameraMainActivity activity1 = CoolCameraMainActivity.this;
                // Pre-increment so the first shot displays "1", not "0".
                int count = ++activity1.burstCount;
                activity1.burstCountText.setText(String.valueOf(count));
                CoolCameraMainActivity.this.burstCountText.setVisibility(View.VISIBLE);
            } else {
                CoolCameraMainActivity activity1 = CoolCameraMainActivity.this;
                activity1.burstCount = 0;
                // The application-wide static flag is cleared together with the local count, so
                // other screens see the burst as over.
                CoolCameraApplication.isContinuousShooting = false;
                activity1.burstCountText.setText("");
                // The empty counter takes no layout space.
                CoolCameraMainActivity.this.burstCountText.setVisibility(View.GONE);
                // Drops any pending what=0 messages on this handler, so a trigger queued before
                // the reset cannot start another shot after it.
                CoolCameraMainActivity.this.burstHandler.removeMessages(0);
            }
        }
    };

    /**
     * Marks the shutter button as not ready when the shutter animation starts. invalidate() is
     * required because the button keeps it in enabled, and nothing else forces a redraw.
     */
    public Animator.AnimatorListener shutterAnimStartListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            TakePhotoButton button = CoolCameraMainActivity.this.takePhotoButton;
            // Set before invalidate() so the redraw picks up the new state.
            button.enabled = false;
            button.invalidate();
        }

        @Override
        public void onAnimationCancel(Animator animator) {}

        @Override
        public void onAnimationEnd(Animator animator) {}

        @Override
        public void onAnimationRepeat(Animator animator) {}
    };

    /**
     * Restores the button to ready at the end of the animation. Android's Animator also calls
     * onAnimationEnd after onAnimationCancel, so a cancelled animation still leaves the button
     * ready.
     */
    public Animator.AnimatorListener shutterAnimEndListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animator) {
            TakePhotoButton button = CoolCameraMainActivity.this.takePhotoButton;
            button.enabled = true;
            button.invalidate();
        }

        @Override
        public void onAnimationCancel(Animator animator) {}

        @Override
        public void onAnimationRepeat(Animator animator) {}

        @Override
        public void onAnimationStart(Animator animator) {}
    };

    /**
     * Starts at 1, not 0.
     */
    public int collageCount = 1;

    /**
     * These are static, so the count and flags are shared by every instance of this activity.
     * reset_enter_production_activity_count sets the count to 0.
     */
    public static int enterProductionActivityCount;

    public static boolean pauseRecordEnabled;

    public static boolean recordPaused;

    public CameraPreviewHost previewController;

    public ObjectAnimator recordAnimator;

    public ImageButton isoButton;



    public ImageButton nightSceneButton;

    public ImageButton straightenButton;

    public ImageButton disabledFlashButton;

    public ImageButton moreFilterButton;


    public ImageButton scannerButton;

    public TextView statusText;

    public TextView idleHintView;

    public TextView faceLiftLevelText;

    public ImageView flashIcon;


    
    // Layouts/Views
    public FrameLayout filterGuideLayout;

    
    public RelativeLayout bottomBar;

    public LinearLayout extraLayout;

    
    public ScrollView effectScrollView;

    public RecyclerView bottomRecycler;

    public RecyclerView effectRecyclerView;

    public RecyclerView effectListView;

    public RecyclerView collageRecycler;

    public RecyclerView effectList;

    public EffectInfo cachedEffectPack = null;

    /*Effect*/
    public boolean hasDownloadedEffects = false;

    
    public String currentFilterName;

    
    public int beautyLevel;

    public int toneLevel;

    
    public boolean collageMode;

    public boolean flashOn;

    public boolean isPostureMode;

    
    // Timer & Task
    public Timer countdownTimer;

    /**
     * Compared with the current time in idleHandler; more than 85000 ms behind means idle.
     */
    public long lastActivityTime;

    public long lastShotTime;

    /**
     * Goes up by one per 274 tick and is fed to progressBar.
     */
    public int recordProgress;

    /**
     * Cleared when a recorded video returns a non-null path.
     */
    public boolean busy;

    
    // Files & Paths
    public ArrayList<String> filePaths = new ArrayList<>();

    public File stickerDirectory;

    public double lastPreviewHeight = 0;

    public int indicatorSelectIndex = 0;

    public boolean frontFacing = false;

    public boolean mediaCodecSupported;

    
    // Executors
    public ExecutorService dbExecutor = Executors.newSingleThreadExecutor();

    
    // Sensors
    public Sensor sensor;

    public double exposureValue = 0.0;

    public boolean isFirstMaskPass = true;

    /**
     * This flag is checked first in updateBeautyLevelView, so it takes precedence over the tone,
     * facelift and big-eyes flags.
     */
    public boolean beautyModeActive = true;

    public boolean beautyToneSelected = false;

    public boolean beautyFaceliftSelected = false;

    public boolean beautyBigEyesSelected = false;

    public ArrayList<View> hiddenViews = new ArrayList<>();

    // Message 0 ends the short lock set while the timer setting is being cycled
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler is bound to the looper of the thread that creates the
            // activity, which is the main thread. That makes this write and the write in
            // cycleTimer happen on the same thread.
            if (msg.what == 0) {
                FocusRingDrawer.focusEnabled = false;
            }
        }
    };

    /**
     * Every branch calls action.equals, so a broadcast must carry an action. "show_online_sticker"
     * also needs the "path" extra.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if(intent != null) {
                String action = intent.getAction();
                String path = intent.getStringExtra("path");
                if(action.equals("close_gallery_animation")) {
                   CoolCameraMainActivity.this.setGalleryBlinking(false);
                } else if(action.equals("show_online_sticker")) {
                    // A path containing "text" switches the tab bar to tab 3 before the list is
                    // shown.
                    if (path.contains("text")) {
                        stickerTabAdapter.selectedTab = 3;
                        stickerTabAdapter.notifyDataSetChanged();
                    }
                    stickerRecycler.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the view's layout space, unlike GONE.
                    effectScrollView.setVisibility(View.INVISIBLE);
                    effectListView.setVisibility(View.GONE);
                    collageRecycler.setVisibility(View.INVISIBLE);
                    // Old paths are cleared first. If the directory is missing or is not a
                    // directory, the adapter receives an empty list.
                    filePaths.clear();
                    stickerDirectory = new File(path);
                     File file = stickerDirectory;
                     if (file != null && file.exists() && stickerDirectory.isDirectory()) {
                         loadSortedFilePaths(stickerDirectory.getAbsolutePath());
                     }
                     stickerAdapter.showDefaultStickers = false;
                     stickerAdapter.setData(filePaths);
                     stickerAdapter.notifyDataSetChanged();
                     stickerAdapter.refresh();
                } else if(action.equals("restart_main_activity")) {
                     Intent i0 = new Intent(CoolCameraApplication.instance, CoolCameraMainActivity.class);
                     i0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     CoolCameraMainActivity.this.startActivity(i0);
                } else if(action.equals("is_not_support_flash")) {
                    // The disabled button takes the flash button's place while the slot keeps
                    // its size.
                    if(flashButton != null) flashButton.setVisibility(View.INVISIBLE);
                    if(disabledFlashButton != null) disabledFlashButton.setVisibility(View.VISIBLE);
                } else if(action.equals("reset_enter_production_activity_count")) {
                    enterProductionActivityCount = 0;
                } else if("all_download_successful".equals(action)) {
                     // Favorites are wiped only when some exist. Filters are then reloaded, and
                     // FilterLoadTask is queued behind any pending database work.
                     if(CoolFilterAdapter.favoriteFilterNames.size() > 0) {
                         CoolFilterAdapter.favoriteFilterNames.clear();
                         CoolFilterAdapter.favoriteFilterTypes.clear();
                         CoolFilterAdapter.favoriteFilterCount = 0;
                     }
                     filterAdapter.loadFilters();
                     filterAdapter.notifyDataSetChanged();
                     CoolCameraMainActivity activity = CoolCameraMainActivity.this;
                     activity.dbExecutor.execute(new FilterLoadTask(activity));
                } else if (!action.equals("remove_scenes_effect_when_not_full_mode") && action.equals("start_sleep_timer")) {
                    CoolCameraMainActivity.startSleepTimer(CoolCameraMainActivity.this);
                } else if (action.equals("stop_sleep_timer")) {
                    CoolCameraMainActivity.cancelSleepTimer(CoolCameraMainActivity.this);
                } else if(action.equals("show_camera_preview")) {
                     // The camera is open: its settings' labels and lists follow its parameters.
                     new PreferenceRefreshTask(CoolCameraMainActivity.this).run();
                     // The flag is used once: it is read here and cleared below, so later
                     // broadcasts skip restoring the tab.
                     if(PreferenceManager.getDefaultSharedPreferences(CoolCameraMainActivity.this).getBoolean("first_get_indicator_select_index", false)) {
                         getWindow().getDecorView().postDelayed(new Runnable() {
                             @Override public void run() {
                                 // Index 1 also hides the HDR button. An index outside 0 to 3
                                 // selects no tab.
                                 int idx = indicatorSelectIndex;
                                 if(idx != 0) {
                                     if(idx == 1) {
                                         indicatorView.selectTab(1);
                                         hdrButton.setVisibility(View.GONE);
                                     } else if(idx != 2) {
                                         if(idx == 3) indicatorView.selectTab(3);
                                     } else indicatorView.selectTab(2);
                                 } else indicatorView.selectTab(0);
                             }
                         }, 500);
                         PreferenceManager.getDefaultSharedPreferences(CoolCameraMainActivity.this).edit().putBoolean("first_get_indicator_select_index", false).apply();
                     }
                } else if(action.equals("show_review_picture")) {
                     try {
                         String imagePath = intent.getStringExtra("review_picture_data");
                         showReviewPicture(imagePath);
                     } catch (Exception e) { }
                } else if (!action.equals("show_camera_exposure") && action.equals("cancel_collage_mode")) {
                    // This acts only while collage mode is on. It hides the indicator, sets
                    // collage mode 0 in the preview controller and re-enables flash.
                    if (collageMode) {
                        collageIndicator.setVisibility(View.GONE);
                        collageMode = false;
                        previewController.setCollageMode(0);
                        enableFlashButton(CoolCameraMainActivity.this);
                    }
                } else if (action.equals("click_indicator_btn")) {
                    // Ignored unless EffectState.isEnabled is set.
                    if (EffectState.isEnabled) {
                        isPostureMode = false;
                        resetCamera(CoolCameraMainActivity.this);
                    }
                } else if (action.equals("show_goto_filter_first_item_layout")) {
                    // The guide stays up for 2000 ms. The null check is repeated because the
                    // runnable runs later.
                    if (filterGuideLayout != null) filterGuideLayout.setVisibility(View.VISIBLE);
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                             if (filterGuideLayout != null) {
                                 filterGuideLayout.setVisibility(View.GONE);
                             }
                        }
                    }, 2000);
                } else if (action.equals("update_sticker_state")) {
                     if (onlineEffectAdapter != null) onlineEffectAdapter.notifyDataSetChanged();
                     if (onlineFrameAdapter != null) onlineFrameAdapter.notifyDataSetChanged();
                } else if (action.equals("enable_pause_record_video")) {
                     // Pause support is switched on only in EffectState mode 0. end_record_video
                     // clears both static flags under the same condition.
                     if (EffectState.mode == 0) {
                         galleryThumbnail.setImageResource(camera.os.cam.editor.R.drawable.ic_video_play);
                         pauseRecordEnabled = true;
                     }
                } else if (action.equals("end_record_video")) {
                     if (EffectState.mode == 0) {
                         if (recordAnimator != null) recordAnimator.cancel();
                         pauseRecordEnabled = false;
                         recordPaused = false;
                     }
                } else if (action.equals("set_favorite_filter_status")) {
                     // This runs on the single-thread dbExecutor. The rewrite and FilterLoadTask
                     // therefore run one after the other in the order submitted, never at the same
                     // time.
                     dbExecutor.execute(new Runnable() {
                         @Override public void run() {
                              try {
                                  // The two favorite lists are paired by index: row i takes name i
                                  // and type i. favoriteFilterTypes must hold at least as many
                                  // entries as favoriteFilterNames.
                                  if(CoolFilterAdapter.favoriteFilterNames != null && CoolFilterAdapter.favoriteFilterNames.size() > 0 && 
                                             CoolFilterAdapter.favoriteFilterTypes != null && CoolFilterAdapter.favoriteFilterTypes.size() > 0) {
                                     SQLiteDatabase db = DatabaseManager.getInstance(CoolCameraMainActivity.this).getWritableDatabase();
                                     // The table is dropped and recreated on every save, so its
                                     // rows mirror the current lists. With empty lists it ends up
                                     // empty.
                                     db.execSQL("DROP TABLE IF EXISTS filter_table");
                                     db.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
                                      int size = CoolFilterAdapter.favoriteFilterNames.size();
                                      for(int i = 0; i < size; i++) { 
                                         ContentValues cv = new ContentValues(); 
                                         cv.put("filter_favorite_name", CoolFilterAdapter.favoriteFilterNames.get(i)); 
                                         cv.put("filter_type_name", CoolFilterAdapter.favoriteFilterTypes.get(i)); 
                                         db.insert("filter_table", null, cv); 
                                      }
                                  } else {
                                     SQLiteDatabase db = DatabaseManager.getInstance(CoolCameraMainActivity.this).getWritableDatabase();
                                     db.execSQL("DROP TABLE IF EXISTS filter_table");
                                     db.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
                                  }
                              } catch (Exception e) { }
                         }
                     });
                      
                } else if (action.equals("ad_close")) {
                    System.currentTimeMillis();
                } else if (action.equals("camera_extensions_photo")) {
                     // The extension capture is read from this temp file in internal storage.
                     String tempPath = CoolCameraMainActivity.this.getFilesDir().getAbsolutePath() + File.separator + "camera_extensions.jpg";
                     String finalPath = "";
                     String fileName = "";
                     // From API 29 on, the photo is written through MediaScanner.saveToAlbum into
                     // a DCIM subfolder, "Camera" or "os14 camera" depending on
                     // ImageUtils.useCameraFolder. finalPath is built only so it can be
                     // scanned.
                     if (Build.VERSION.SDK_INT >= 29) {
                         if (ImageUtils.useCameraFolder()) {
                              fileName = PhotoNames.createPhotoFileName();
                              finalPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Camera" + File.separator + fileName;
                              MediaScanner.saveToGallery(CoolCameraApplication.instance, tempPath, fileName, "Camera");
                         } else {
                              fileName = PhotoNames.createPhotoFileName();
                              finalPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "os14 camera" + File.separator + fileName;
                              MediaScanner.saveToGallery(CoolCameraApplication.instance, tempPath, fileName, "os14 camera");
                         }
                         MediaScanner.scanFile(CoolCameraApplication.instance, finalPath);
                     } else {
                         // Below API 29, the temp file is copied into photoSaver's output file and
                         // that copy is scanned.
                         try {
                              File file = photoSaver.getOutputFile(PhotoNames.createPhotoFileName());
                              FileUtils.copyFile(tempPath, file.getAbsolutePath());
                              MediaScanner.scanFile(CoolCameraApplication.instance, file.getAbsolutePath());
                         } catch (IOException e) { }
                     }
                     // The gallery thumbnail is refreshed in every case, including when the copy
                     // threw.
                     loadLatestGalleryImage();
                }
            }
        }
    };

    // Handlers
    // 273: stops the camera after a long idle period
    public Handler idleHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 273) {
                // Only idling for more than 85000 ms releases the camera. With the last activity
                // at t=0, a 273 at t=86000 stops the preview, while one at t=60000 leaves the
                // camera alone.
                if (System.currentTimeMillis() - lastActivityTime > 85000) {
                    if (previewController != null && previewController.cameraManager != null) {
                        CameraController cmd = previewController.cameraManager;
                        // Stop and release are called only while the controller reports
                        // previewing.
                        if (cmd.previewing) {
                            cmd.stop();
                            cmd.releaseCamera();
                        }
                    }
                    // The hint is shown even when there was no camera to release.
                    if (sleepTipText != null) sleepTipText.setVisibility(View.VISIBLE);
                } else {
                    CoolCameraMainActivity.this.idleHandler.removeMessages(273);
                }
            }
        }
    };

    // 274: long-press recording progress tick, 275: start long-press recording
    public Handler progressHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int code = msg.what;
            if (code == 274) {
                // A long-press recording ends on its own 11000 ms after lastShotTime. If it
                // started at t=0, the first tick after t=11000 stops it.
                if (System.currentTimeMillis() - lastShotTime > 11000) {
                     CoolCameraApplication.isLongPressRecording = false;
                     cancelCountdown(CoolCameraMainActivity.this);
                     resetProgressView();
                     if (previewController != null) previewController.stopRecording();
                } else {
                    int prog = ++recordProgress;
                    if (progressBar != null) {
                        progressBar.setProgress(prog);
                    }
                    CoolCameraMainActivity.this.progressHandler.removeMessages(274);
                }
            } else if (code == 275) {
                 // Both flags are raised before the codec check and lowered again on the
                 // unsupported path.
                 CoolCameraApplication.isVideoSaving = true;
                 CoolCameraApplication.isLongPressRecording = true;
                 if (encoderSupported) {
                     if (glRender != null) {
                         // The callback is installed before startRecording so this recording's
                         // result reaches this instance. Both outcomes clear isVideoSaving. Only a
                         // non-null path clears busy, and only with the back camera is the result
                         // opened after 150 ms.
                         glRender.videoCallback = new PhotoNames.ResultCallback() {
                             @Override public void onResult(String obj) {
                                 if (obj != null) {
                                     busy = false;
                                     if (!frontFacing) {
                                         getWindow().getDecorView().postDelayed(new OpenVideoResultRunnable(CoolCameraMainActivity.this, obj), 150);
                                     }
                                     CoolCameraApplication.isVideoSaving = false;
                                     startSleepTimer(CoolCameraMainActivity.this);
                                 } else {
                                     CoolCameraApplication.isVideoSaving = false;
                                     startSleepTimer(CoolCameraMainActivity.this);
                                 }
                             }
                         };
                     }
                     if (previewController != null) {
                         maskView.setVisibility(View.GONE);
                         progressBar.setVisibility(View.VISIBLE);
                         // Set before startRecording so the 11 s limit in the 274 branch counts
                         // from the start of this recording.
                         lastShotTime = System.currentTimeMillis();
                         previewController.startRecording();
                         if (countdownTimer == null) countdownTimer = new Timer();
                         // Only one tick stream may run at a time, so the old task is cancelled
                         // before a new one is scheduled on the reused timer.
                         if (delayedTask != null) delayedTask.cancel();
                         if (countdownTimer != null) {
                             delayedTask = new DelayedMessageTask();
                             // The first tick comes after 500 ms and then one every 100 ms, each
                             // posting 274. With the 11000 ms cap counted from lastShotTime, that
                             // is about (11000 - 500) / 100 = 105 ticks, so recordProgress climbs
                             // to roughly 105 before recording stops.
                             countdownTimer.schedule(delayedTask, 500, 100);
                         }
                         // Stores that a long-press recording was started.
                         PreferenceManager.getDefaultSharedPreferences(CoolCameraMainActivity.this).edit().putBoolean("is_long_press_record", true).apply();
                     }
                 } else {
                     String tip = getString(camera.os.cam.editor.R.string.not_support_media_codec);
                     runOnUiThread(new ShowToastRunnable(CoolCameraMainActivity.this, tip));
                     CoolCameraApplication.isVideoSaving = false;
                     CoolCameraApplication.isLongPressRecording = false;
                     startSleepTimer(CoolCameraMainActivity.this);
                 }
            }
        }
    };

    /**
     * Reapplies the saved filter, effect and beauty state to glRender and hides the show_message
     * view. glRender must already be set.
     */
    public static void restorePreviewState(CoolCameraMainActivity activity) {
        TextView statusHint = (TextView) activity.findViewById(camera.os.cam.editor.R.id.show_message);
        if (statusHint != null) statusHint.setVisibility(View.GONE);

        // An online filter needs both a name and a type. If either is null, the built-in
        // currentFilter is applied instead.
        if (activity.currentFilterName != null && activity.currentFilterType != null) {
            activity.glRender.setOnlineFilter(activity.currentFilterName, activity.currentFilterType);
        } else {
            activity.glRender.setFilter(activity.currentFilter);
        }

        // The order of precedence is cachedEffectC, then cachedEffectA, then cachedEffectPack,
        // then cachedEffectB. cachedEffectC is considered only when cachedEffectA is set. At most
        // one is applied, and hasDownloadedEffects is true exactly when one was.
        if (activity.cachedEffectA != null) {
            if (activity.cachedEffectC != null) {
                 activity.applyFilterItem(activity.cachedEffectC);
                 activity.hasDownloadedEffects = true;
            } else {
                 activity.applyFilterItem(activity.cachedEffectA);
                 activity.hasDownloadedEffects = true;
            }
        } else {
             if (activity.cachedEffectPack != null) {
                  activity.applyEffectPack(activity.cachedEffectPack);
                  activity.hasDownloadedEffects = true;
             } else if (activity.cachedEffectB != null) {
                  activity.applyStickerItem(activity.cachedEffectB);
                  activity.hasDownloadedEffects = true;
             } else {
                  activity.hasDownloadedEffects = false;
             }
        }

        // A level of 0 is skipped, so no beauty call is made for it.
        if (activity.beautyLevel != 0) {
            activity.glRender.setBeautyLevel(activity, activity.beautyLevel);
        }
        if (activity.toneLevel != 0) {
            activity.glRender.setToneLevel(activity.toneLevel);
        }
    }

    /**
     * Same body as FocusHideTask. The ISO panel (isoRecycler) uses this one.
     */
    public class HideCounterTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pendingHideTask != null) {
                        delayedTickCount = 0; // 清除延迟计数器
                        hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    }
                }
            });
        }
    }


    public ImageView blurImage1;

    public ImageView blurImage2;

    public ImageButton videoSnapshotButton;

    public CoolMarqueeTextView marqueeTextView;

    public long lastUserActionTime;

    public Timer autoFocusTimer;

    public HandlerPingTask periodicTask;

    public CameraStaggeredGridLayoutManager effectLayoutManager2;

	public boolean filterActive = false;

    public boolean similarEnabled;

    public LinearLayoutManager whiteBalanceLayoutManager;

    public ImageButton extensionsButton;


    public ImageButton nightModeButton;

    public RecyclerView exposureRecycler;


    public File outputFile;


    public LinearLayout rearZoomLensLayout;

    public ImageButton blurButton;

    public LinearLayout frontZoomLensLayout;



    public ImageButton whiteBalanceButton;


    public ImageButton settingsButton2;

    public LinearLayout bottomPanel;

    public FrameLayout filterContainer2;

    public ImageView gridLines;

    public boolean collageHidden;



    public boolean isFilterApplied = false;

    /**
     * True while bottomBar2 is raised. hideControls sets it and showControls clears it.
     */
    public boolean galleryEnabled = false;

    public long isCameraReady = 0L;

    public boolean nightSceneAvailable = true;

    public boolean isResumed = false;

    public ArrayList<String> isoValues = new ArrayList<>();

    /**
     * Shows the captured frame on one face of a card and a mirrored, blurred copy on the other,
     * then flips the card to the given angle.
     */
    public static void playBlurFlip(CoolCameraMainActivity activity, Bitmap original, float angle) {
        // Mirror matrix for flip
        Matrix mirror = StringUtils.scaleMatrix(-0.1F, 0.1F);
        Bitmap flipped = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), mirror, false);

        // Blurred version
        Bitmap blurred = BitmapUtils.blurBitmap(CoolCameraApplication.instance, flipped, 10, 0.5f);

        // Set the bitmaps
        activity.blurImage1.setImageBitmap(original);
        activity.blurImage2.setImageBitmap(blurred);

        // Adjust perspective
        float density = activity.getResources().getDisplayMetrics().density;
        // A large camera distance flattens the 3D perspective during the flip; at density 3 this
        // is 30000.
        float depth = density * 10000;
        activity.blurView.setCameraDistance(depth);

        // Setup rotation handler
        RotationTouchHandler.RotationConfig rotationConfig = new RotationTouchHandler.RotationConfig(activity.blurView);
        rotationConfig.frontId = R.id.blur_image1;
        rotationConfig.backId = R.id.blur_image2;
        rotationConfig.mode = 2;

        // ratioY must still be -1 here; any other value makes this method throw
        // IllegalArgumentException before anything is animated.
        if (rotationConfig.ratioY != -1.0f) {
            throw new IllegalArgumentException("You cannot specify both distance and count for rotation limitation.");
        }
        rotationConfig.ratioX = 1.0f;

        RotationTouchHandler rotationHandler = new RotationTouchHandler(rotationConfig, null);
        rotationHandler.enabled = false;

        // If it's the first flip, set rotation to 180 degrees, then to 0, then animate to desired angle
        if (activity.isCameraReady == 0) {
            rotationHandler.animateTo(2, 180.0f, 0);
        }
        // Each flip snaps to 0 with no duration before the 400 ms animation, so it always starts
        // from the front face whatever angle the last flip ended at.
        rotationHandler.animateTo(2, 0.0f, 0);
        activity.isCameraReady = System.currentTimeMillis();
        rotationHandler.animateTo(2, angle, 400);
    }

    /**
     * Shows flashButton for the rear camera and ledButton for the front camera. Any exception
     * is swallowed, so a half-built layout leaves buttons as they were.
     */
    public static void updateFlashButton(CoolCameraMainActivity activity) {
        try {
            boolean isRearCameraInUse = activity.glRender != null && !activity.glRender.frontCamera;

            if (isRearCameraInUse) {
                // Rear camera, no overlay
                if (activity.flashButton != null) {
                    activity.flashButton.setClickable(true);
                    activity.flashButton.setVisibility(View.VISIBLE);
                }

                if (activity.ledButton != null) {
                    activity.ledButton.setVisibility(View.INVISIBLE);
                }
            } else {
                if (activity.flashButton != null) {
                    activity.flashButton.setClickable(false);
                    activity.flashButton.setVisibility(View.INVISIBLE);
                }

                if (activity.ledButton != null) {
                    activity.ledButton.setSelected(false);
                    activity.ledButton.setVisibility(View.VISIBLE);

                    // While the pro mode panel is showing, the front flash is greyed out and
                    // cannot be tapped; otherwise it is reset to off.
                    if (activity.isProModeVisible()) {
                        activity.ledButton.setClickable(false);
                        activity.ledButton.setImageResource(R.drawable.ic_flash_useless);
                    } else {
                        activity.ledButton.setClickable(true);
                        activity.ledButton.setImageResource(R.drawable.ic_flash_off);
                        activity.frontFlashMode = "front_flash_off";
                    }
                }
            }

            // Don't override icon during collage mode
            if (!activity.collageMode) {
                activity.refreshFlashIcon();
            } else {
                if (activity.flashButton != null) {
                    activity.flashButton.setImageResource(R.drawable.ic_flash_useless);
                    activity.flashButton.setClickable(false);
                }
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Sets up the bubble seek bar from the preview controller: min is the zoom value for
     * previewWidth, max the one for previewHeight, with one section per unit between them.
     */
    public static void setupExposureSeekBar(CoolCameraMainActivity activity) {
        CameraPreviewHost controller = activity.previewController;

        int width = controller.previewWidth;
        int height = controller.previewHeight;
        float col2 = controller.getZoomValue(width);
        float col3 = activity.previewController.getZoomValue(height);
        // Section count is previewHeight minus previewWidth, e.g. 4 and 10 give 6 sections; the
        // same count and width go to both listeners below.
        int maxVal = height - width;

        ConfigBuilder builder = activity.bubbleSeekBar.getConfigBuilder();
        builder.min = col2;
        builder.progress = col2;
        builder.max = col3;
        // Progress starts at 0.
        builder.progress = 0;
        builder.floatType = true;
        builder.sectionCount = maxVal;
        builder.showSectionText = true;
        builder.sectionTextPosition = 2;
        builder.autoAdjustSectionMark = true;

        // Apply all builder values to the seekbar
        BubbleSeekBar bar = builder.seekBar;
        bar.min = builder.min;
        bar.max = builder.max;
        bar.progress = builder.progress;
        bar.floatType = builder.floatType;
        bar.trackSize = builder.trackSize;
        bar.secondTrackSize = builder.secondTrackSize;
        bar.thumbRadius = builder.thumbRadius;
        bar.thumbRadiusOnDragging = builder.thumbRadiusOnDragging;
        bar.trackColor = builder.trackColor;
        bar.secondTrackColor = builder.secondTrackColor;
        bar.thumbColor = builder.thumbColor;
        bar.sectionCount = builder.sectionCount;
        bar.showSectionMark = builder.showSectionMark;
        bar.autoAdjustSectionMark = true;
        bar.showSectionText = builder.showSectionText;
        bar.sectionTextSize = builder.sectionTextSize;
        bar.sectionTextColor = builder.sectionTextColor;
        bar.sectionTextPosition = builder.sectionTextPosition;
        bar.sectionTextInterval = builder.sectionTextInterval;
        bar.showThumbText = builder.showThumbText;
        bar.thumbTextSize = builder.thumbTextSize;
        bar.thumbTextColor = builder.thumbTextColor;
        bar.showProgressInFloat = builder.showProgressInFloat;
        // A negative builder duration falls back to 200 ms.
        bar.animDuration = builder.animDuration < 0 ? 200L : builder.animDuration;
        bar.touchToSeek = builder.touchToSeek;
        bar.seekStepSection = builder.seekStepSection;
        bar.seekBySection = builder.seekBySection;
        bar.bubbleColor = builder.bubbleColor;
        bar.bubbleTextSize = builder.bubbleTextSize;
        bar.bubbleTextColor = builder.bubbleTextColor;
        bar.alwaysShowBubble = builder.alwaysShowBubble;
        bar.alwaysShowBubbleDelay = builder.alwaysShowBubbleDelay;
        bar.hideBubble = builder.hideBubble;
        bar.rtl = builder.rtl;

        bar.applyConfig();
        bar.initLayout();

        // Runs the current listener once with the new range so whatever it drives matches the
        // reset bar before the new listeners are attached.
        if (bar.progressListener != null) {
            int progress = bar.getProgress();
            float progressFloat = bar.getProgressFloat();
            ((ProgressChangeListener) bar.progressListener).a(bar, progress, progressFloat);
            bar.getProgress();
            bar.getProgressFloat();
        }
        // Drops the old section labels so the custom text array set next is the one laid out.
        bar.sectionTextArray = null;
        bar.requestLayout();
        activity.bubbleSeekBar.setCustomSectionTextArray(new ProgressStartListener(activity, maxVal, width));
        activity.bubbleSeekBar.setOnProgressChangedListener(new ProgressChangeListener(activity, maxVal, width));
    }

    /**
     * Restores the saved flash mode and exposure for the camera now in use; does nothing while
     * glRender is null.
     */
    public static void applySavedFlashAndExposure(CoolCameraMainActivity activity) {
        GLRender render = activity.glRender;
        if (render != null) {
            if (render.frontCamera) {
                int exposure = PreferenceManager.getDefaultSharedPreferences(activity).getInt("front_camera_exposure", 0);
                activity.frontFlashMode = PreferenceManager.getDefaultSharedPreferences(activity)
                        .getString("preference_front_flash", "front_flash_off");
                // An unrecognised saved flash mode leaves the icon and frontFlashEnabled as they
                // were.
                if (activity.frontFlashMode.equals("front_flash_off")) {
                    CoolCameraApplication.frontFlashEnabled = false;
                    // Mode 3 uses its own flash-off icon.
                    if (EffectState.mode == 3) {
                        activity.ledButton.setImageResource(R.drawable.ic_food_flash_off);
                    } else {
                        activity.ledButton.setImageResource(R.drawable.ic_flash_off);
                    }
                } else if (activity.frontFlashMode.equals("front_flash_on")) {
                    CoolCameraApplication.frontFlashEnabled = true;
                    activity.ledButton.setImageResource(R.drawable.ic_flash_on);
                } else if (activity.frontFlashMode.equals("front_led_on")) {
                    CoolCameraApplication.frontFlashEnabled = false;
                    activity.ledButton.setImageResource(R.drawable.ic_led_on);
                    // On the front camera the saved exposure is only applied in LED mode; the 200
                    // ms delay lets the camera start before compensation is set.
                    activity.getWindow().getDecorView().postDelayed(new ExposureRunnable(activity, exposure), 200L);
                }
            } else {
                // The rear camera always gets its saved exposure, after the same 200 ms delay.
                int exposure = PreferenceManager.getDefaultSharedPreferences(activity).getInt("rear_camera_exposure", 0);
                activity.getWindow().getDecorView().postDelayed(new ExposureCompensationRunnable(activity, exposure), 200L);
            }
        }
    }

    /**
     * The mode hint shows only outside mode 2 and while the gallery is off; the zoom lens row
     * follows the active camera when the preference is on.
     */
    public static void updateZoomLensLayout(CoolCameraMainActivity activity) {
        if (EffectState.mode != 2 && !activity.galleryEnabled) {
            RelativeLayout hintLayout = activity.zoomLensLayout;
            if (hintLayout != null && !activity.galleryEnabled) {
                hintLayout.setVisibility(View.VISIBLE);
            }
        } else {
            RelativeLayout hintLayout = activity.zoomLensLayout;
            if (hintLayout != null) {
                hintLayout.setVisibility(View.INVISIBLE);
            }
        }

        boolean showZoomLens = PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("preference_photo_zoom_lens", true);
        LinearLayout rearLayout = activity.rearZoomLayout;
        LinearLayout frontLayout = activity.frontZoomLayout;
        if (showZoomLens) {
            // glRender is dereferenced without a null check, so it must be set whenever the zoom
            // lens preference is on.
            if (activity.glRender.frontCamera) {
                if (rearLayout != null) rearLayout.setVisibility(View.GONE);
                if (frontLayout != null) frontLayout.setVisibility(View.VISIBLE);
            } else {
                if (rearLayout != null) rearLayout.setVisibility(View.VISIBLE);
                if (frontLayout != null) frontLayout.setVisibility(View.GONE);
            }
        } else {
            if (rearLayout != null) rearLayout.setVisibility(View.GONE);
            if (frontLayout != null) frontLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the idle pings and clears any queued 273 message; does nothing unless sleep mode is
     * enabled.
     */
    public static void cancelSleepTimer(CoolCameraMainActivity activity) {
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_sleep_mode", false)) {
            Timer timer = activity.autoFocusTimer;
            if (timer != null) {
                timer.cancel();
                activity.autoFocusTimer = null;
            }
            Handler handler = activity.idleHandler;
            if (handler != null) handler.removeMessages(273);
            // Resets the idle clock so the next idle period is measured from now.
            activity.lastActivityTime = System.currentTimeMillis();
        }
    }

    /**
     * Starts pinging idleHandler 1 s from now and then every 30 s; does nothing unless sleep mode
     * is enabled.
     */
    public static void startSleepTimer(CoolCameraMainActivity activity) {
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_sleep_mode", false)) {
            if (activity.autoFocusTimer == null) {
                activity.autoFocusTimer = new Timer();
            }
            // Cancels any earlier task so only one ping task runs on the shared timer.
            if (activity.periodicTask != null) {
                activity.periodicTask.cancel();
            }
            if (activity.autoFocusTimer != null) {
                activity.periodicTask = activity.new HandlerPingTask();
                activity.autoFocusTimer.schedule(activity.periodicTask, 1000L, 30000L);
            }
            activity.lastActivityTime = System.currentTimeMillis();
        }
    }

    /**
     * Returns the bitmap rotated to match the file's EXIF orientation. Only 90, 180 and 270 degree
     * orientations rotate; mirrored or unknown values return the input as is.
     */
    public static Bitmap rotateBitmapByExif(CoolCameraMainActivity activity, Bitmap original, String filePath) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);

            boolean shouldRotate = true;
            int rotationDegrees = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationDegrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationDegrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationDegrees = 270;
                    break;
                default:
                    shouldRotate = false;
            }

            if (shouldRotate) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationDegrees);
                Bitmap rotated = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
                if (rotated != original) {
                    // The input is recycled once a new bitmap replaces it, so callers must use
                    // only the returned bitmap.
                    original.recycle();
                    original = rotated;
                }
            }
        } catch (Exception | Error ignored) {
        }

        return original;
    }

    /**
     * Rounds half up to one decimal: 1.25 gives 1.3 and -1.25 gives -1.3.
     */
    public static float roundToOneDecimal(CoolCameraMainActivity activity, float value) {
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        bigDecimal = bigDecimal.setScale(1, 4);
        return bigDecimal.floatValue();
    }

    public static void openFilterShop(CoolCameraMainActivity activity) {
        Intent intent = new Intent(activity, FilterShopActivity.class);
        // Request code 3 identifies the filter shop result when it comes back to this activity.
        activity.startActivityForResult(intent, 3);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
    }

    /**
     * The quick switch's reload of the camera (IndicatorSelectListener), as video's: UiStateHandler's
     * what 1 restarts it and arms the switch's last step, which the mode strip's settle step takes.
     */
    public void reloadCamera() {
        workHandler.sendEmptyMessage(1);
    }

    /**
     * The end of a mode switch (UiStateHandler's what 2 but for video, whose what 1 fades the mask
     * itself): the mode strip takes label taps again and the blur mask over the preview fades.
     */
    public void finishModeSwitch() {
        cameraScroller.setIsClickEnable(true);
        findViewById(R.id.iv_blur_mask).animate().alpha(0).setDuration(400).start();
    }

    /**
     * Starts a mode switch (the swipes' and the mode labels' resetCameraMode): the preview's frame,
     * read on the render thread, goes to UiStateHandler's what 2, which blurs it over the preview
     * and applies the mode unless a quick swipe leaves that to the mode strip.
     */
    public static void resetCamera(CoolCameraMainActivity activity) {
        activity.cancelAllAnimations();
        activity.glRender.runTask(() -> {
            activity.glRender.prepareCapture();
            activity.previewBitmap = activity.glRender.captureBitmap();
            activity.workHandler.sendEmptyMessage(2);
        });
    }

    /**
     * Flips the night scene preference and stores an ISO value for the new state: the last
     * supported value when turning on, the first when turning off, or "auto" when none are known.
     */
    public static void toggleNightScene(CoolCameraMainActivity activity) {
        if (activity.nightSceneAvailable) {
            try {
                if (activity.previewController != null) {
                    List<String> supported = activity.previewController.isoModes;
                    if (supported != null) {
                        for (String iso : supported) {
                            activity.isoValues.add(iso);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = preferences.edit();
            // The preference holds the state before the toggle, so true here means night scene is
            // being switched off.
            if (preferences.getBoolean("preference_photo_night_scene", false)) {
                activity.nightSceneButton.setSelected(false);
                activity.nightSceneButton.setColorFilter(-1);
                if (activity.isoValues.size() > 0) {
                    editor.putString("preference_photo_night_scene_iso_value", activity.isoValues.get(0));
                    editor.putBoolean("preference_photo_night_scene", false);
                    editor.apply();
                    // The preview is restarted only when a concrete ISO value was stored.
                    activity.previewController.cameraManager.restartCamera();
                } else {
                    editor.putString("preference_photo_night_scene_iso_value", "auto");
                    editor.putBoolean("preference_photo_night_scene", false);
                    editor.apply();
                }
                activity.beautyBar.setVisibility(View.GONE);
            } else {
                activity.nightSceneButton.setSelected(true);
                activity.nightSceneButton.setColorFilter(activity.getResources().getColor(R.color.os14_accent_color));
                if (activity.isoValues.size() > 0) {
                    ArrayList<String> values = activity.isoValues;
                    editor.putString("preference_photo_night_scene_iso_value", values.get(values.size() - 1));
                    editor.putBoolean("preference_photo_night_scene", true);
                    editor.apply();
                    activity.previewController.cameraManager.restartCamera();
                } else {
                    editor.putString("preference_photo_night_scene_iso_value", "auto");
                    editor.putBoolean("preference_photo_night_scene", true);
                    editor.apply();
                }
                ((TextView) activity.findViewById(R.id.tv_pro_mode))
                        .setText(activity.getResources().getString(R.string.more_night_scene));
                activity.beautyBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void hideOverlay(CoolCameraMainActivity activity) {
        activity.hideOverlayLayout();
    }

    public static void enableFlashButton(CoolCameraMainActivity activity) {
        ImageButton button = activity.flashButton;
        if (button != null) {
            button.setClickable(true);
        }
        activity.refreshFlashIcon();
    }

    public static boolean checkCameraExtensions(CoolCameraMainActivity activity) {
        return activity.hasCameraExtensions();
    }

    /**
     * Flash controls are hidden only in modes 2 and 3 on the front camera; any exception leaves
     * visibility unchanged.
     */
    public static void setFlashLayoutVisibility(CoolCameraMainActivity activity) {
        try {
            if (EffectState.mode != 3 && EffectState.mode != 2) {
                activity.findViewById(R.id.flash_layout).setVisibility(View.VISIBLE);
            } else if (activity.glRender.frontCamera) {
                activity.findViewById(R.id.flash_layout).setVisibility(View.GONE);
            } else {
                activity.findViewById(R.id.flash_layout).setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Toggles between photo and video: isRecording flips on every call and the buttons are swapped
     * to match.
     */
    public static void toggleVideoMode(CoolCameraMainActivity activity) {
        activity.hideTimerText();
        if (!activity.collageHidden && !activity.filterActive && !activity.similarEnabled) {
            activity.refreshFlashIcon();
        }
        activity.cancelAllAnimations();
        if (activity.isRecording) {
            activity.isRecording = false;
            // The renderer is told to stop only if recording was marked as applied; the flag is
            // cleared either way.
            if (activity.isFilterApplied) {
                activity.glRender.stopRecording();
            }
            activity.isFilterApplied = false;
            // Screens taller than 1.8 times their width use the s8 variants of the shutter icons.
            if (screenAspectRatio > 1.8) {
                activity.takePhotoButton.setImageResource(R.drawable.ic_take_photo_s8);
            } else {
                activity.takePhotoButton.setImageResource(R.drawable.ic_take_photo);
            }
            activity.floatingCameraButton.setImageResource(R.drawable.ic_take_photo);
            if (activity.glRender.frontCamera) {
                activity.flashButton.setVisibility(View.INVISIBLE);
            } else {
                activity.flashButton.setVisibility(View.VISIBLE);
            }
            activity.ratioButton.setVisibility(View.VISIBLE);
            activity.hdrButton.setVisibility(View.VISIBLE);
            activity.videoSnapshotButton.setVisibility(View.GONE);
        } else {
            activity.isRecording = true;
            // Stickers are cleared when entering video mode.
            if (activity.hasStickers()) {
                activity.stickerView.removeAllStickers();
            }
            if (activity.isCaptureStateActive()) {
                activity.cancelScheduledTimer();
            }
            if (screenAspectRatio > 1.8) {
                activity.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
            } else {
                activity.takePhotoButton.setImageResource(R.drawable.ic_record);
            }
            activity.floatingCameraButton.setImageResource(R.drawable.ic_record);
            // In video mode the flash stays visible only if the camera supports torch.
            if (!activity.previewController.supportsMode("flash_torch")) {
                activity.flashButton.setVisibility(View.INVISIBLE);
            }
            activity.ratioButton.setVisibility(View.GONE);
            activity.hdrButton.setVisibility(View.GONE);
            activity.videoSnapshotButton.setVisibility(View.VISIBLE);
            activity.updateVideoSizeIcons();
        }
    }

    /**
     * Picks the saved video size for the active camera; the defaults below apply only when nothing
     * has been saved yet.
     */
    public static void applyVideoSize(CoolCameraMainActivity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String videoSize;
        // Default video size depends on the device memory
        if (activity.glRender.frontCamera) {
            // Front camera defaults: VGA when totalMemory is at most 1024, HD above that.
            videoSize = CoolCameraApplication.totalMemoryMb <= 1024L
                    ? preferences.getString("front_camera_video_size", "video_size_vga")
                    : preferences.getString("front_camera_video_size", "video_size_hd");
        } else {
            long totalMemory = CoolCameraApplication.totalMemoryMb;
            // Rear camera defaults: VGA up to 1024, HD above 1024 up to 2048, FHD above 2048; e.g.
            // 1536 gives HD and 3072 gives FHD.
            videoSize = totalMemory <= 1024L ? preferences.getString("rear_camera_video_size", "video_size_vga")
                    : totalMemory > 1024L && totalMemory <= 2048L
                    ? preferences.getString("rear_camera_video_size", "video_size_hd")
                    : preferences.getString("rear_camera_video_size", "video_size_fhd");
        }
        activity.applyMaskForRatio(activity.getAspectRatio(videoSize));
    }

    /**
     * Static, so the value is shared by every instance of the activity. Both pending flags are
     * cleared in prepareModeSwitch. modeSwitchPending is the camera switch's go-ahead: it holds
     * from the start and is set again when the switch's ModeSwitchRunnable has finished.
     */
    public static boolean modeSwitchPending = true;

    public static boolean cameraSwitchPending;

    /**
     * Stays true until the first switchCamera call that gets past the busy check.
     */
    public static boolean isInitialCamera = true;

    public LinearLayout topOptionsLayout;

    public boolean isProModeVisible;

    public AnimatorSet ratio4x3Animator;

    public AnimatorSet squareFrom4x3Animator;

    public LinearLayout ratioOptionsLayout;

    public LinearLayout proControlsLayout;

    public CameraStaggeredGridLayoutManager staggeredLayoutManager;

    public PostureKindAdapter postureAdapter;

    public boolean wasRatio1x1;

    public ImageView focusIndicator;

    public boolean wasRatioFull;

    public TimerTask countdownTask;

    public LinearLayout expandPanel;


    public ImageView proModeTip;

    public RecyclerView filterRecyclerView;

    public double accelerationMagnitude;

    public LinearLayout gridOverlay;

    public RecyclerView stickerRecyclerView;

    public RecyclerView beautyRecyclerView;

    public boolean isFilterListExpanded;

    public RecyclerView makeupRecyclerView;

    public boolean isBeautyListExpanded;

    public RecyclerView postureRecyclerView;

    public RecyclerView postureKindRecyclerView;

    public SeekBar exposureSeekBar;

    public TextView exposureValueText;

    public View rootView;

    public AnimatorSet ratio4x3FromSquareAnimator;

    public AnimatorSet squareAnimator;


    public LinearLayout timerOptionsLayout;

    public AnimatorSet ratio4x3FromFullAnimator;

    public AnimatorSet squareFromFullAnimator;

    public BeautyResource currentBeauty = null;

    public EffectResource savedFilter = null;

    public boolean isPosturePanelShown = false;

    public boolean isCameraOpened = false;

    public boolean isFirstExposureShow = true;

    public final float[] gravityReading = new float[3];

    /**
     * Starts true, so the first square selection animates as a change from 4:3.
     */
    public boolean wasRatio4x3 = true;

    /**
     * TimerTask.run is called on the Timer's thread, so the view change is posted back to the UI
     * thread. This task is paired with the focus panel.
     */
    public class FocusHideTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When pendingHideTask is null the task does nothing: the counter keeps its
                    // value and the hint stays as it is. The same check appears in the four tasks
                    // below.
                    if (pendingHideTask != null) {
                        delayedTickCount = 0; // 清除延迟计数器
                        hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    }
                }

            });
        }
    }

    /**
     * Hides each panel only if it is open, so calling this with nothing open just clears the
     * expansion flags and posts the reset.
     */
    public static void closeAllPanels(CoolCameraMainActivity activity) {
        if (activity.isFilterPanelShowing()) {
            activity.hideFilterPanel();
        }
        if (activity.isPosturePanelShown) {
            activity.hidePosturePanel();
        }
        if (activity.openButton.isSelected()) {
            collapseIndicator(activity);
        }
        if (activity.isBeautyPanelShowing()) {
            activity.hideBeautyPanel();
        }
        activity.isFilterListExpanded = false;
        activity.isBeautyListExpanded = false;
        // PanelResetRunnable runs on the UI thread 100 ms later, after the hide calls above have
        // started.
        activity.getWindow().getDecorView().postDelayed(new PanelResetRunnable(activity), 100L);
    }

    // Positions and animates the top and bottom masks for the chosen aspect ratio.
    public static void updateAspectRatioMask(CoolCameraMainActivity activity, String ratio) {
        // The whole method does nothing unless ratio masks are enabled, and the was* flags are
        // then left unchanged as well.
        if (EffectState.ratioMaskEnabled) {
            View topMask = activity.findViewById(camera.os.cam.editor.R.id.mask_square1);
            View bottomMask = activity.findViewById(camera.os.cam.editor.R.id.mask_square2);
            View indicatorLayout = activity.findViewById(camera.os.cam.editor.R.id.indicator_layout);
            View beautyView = activity.findViewById(camera.os.cam.editor.R.id.ib_beauty);
            View galleryView = activity.findViewById(camera.os.cam.editor.R.id.civ_gallery);
            View topBar = activity.findViewById(camera.os.cam.editor.R.id.top_bar);
            // These sizes come from getHeight(), so the views must already be laid out. Before
            // layout every height is 0, and the fit check then passes whenever the screen is
            // taller than the 4:3 preview.
            int topBarHeight = topBar.getHeight();
            int screenWidth = DisplayUtils.getScreenWidth();
            int screenHeight = DisplayUtils.getScreenHeight();
            RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topMask.getLayoutParams();
            RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomMask.getLayoutParams();
            // ratio must be non-null. Only "1x1" and "4x3" are matched, and any other string is
            // handled as full screen.
            if (ratio.equals("1x1")) {
                if (activity.wasRatio4x3) {
                    int beautyHeight = beautyView.getHeight();
                    // Twice the sum of half the gallery height and the beauty button height. For
                    // example, gallery 100 and beauty 80 give (50 + 80) * 2 = 260.
                    int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                    // Height of a 4:3 preview at full screen width, truncated by integer division.
                    // For example, 1080 gives 1440 and 720 gives 960.
                    int previewHeight = screenWidth * 4 / 3;
                    // Checks whether the bottom controls fit below a 4:3 preview placed under the
                    // top bar. For example, with width 1080, height 2340 and top bar 120, the
                    // space is 2340 - 1440 - 120 = 780, and controls of 260 fit.
                    if (controlsHeight < screenHeight - previewHeight - topBarHeight) {
                        topMask.setVisibility(View.VISIBLE);
                        bottomMask.setVisibility(View.VISIBLE);
                        topParams.topMargin = 0;
                        // The top mask covers the top bar plus half the 4:3 excess over a square.
                        // For example, (1440 - 1080) / 2 + 120 = 300.
                        int topHeight = topParams.height = (previewHeight - screenWidth) / 2 + topBarHeight;
                        topMask.setLayoutParams(topParams);
                        // The bottom mask starts just below the square and runs to the screen
                        // bottom. The margin is assigned first inside the expression. For example,
                        // with a top of 300 the margin is 1380 and the height is 2340 - 1380 =
                        // 960.
                        bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                        bottomMask.setLayoutParams(bottomParams);
                        // getHeight() still returns the size from the last layout pass, because
                        // setLayoutParams only requests a new layout. The slide-in therefore
                        // starts from the old height, and a mask that was never laid out does not
                        // visibly move.
                        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                                new float[]{-topMask.getHeight(), 0.0F});
                        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                                new float[]{bottomMask.getHeight(), 0.0F});
                        // 80 ms when coming from another ratio. The zero-duration sets used when
                        // there is no prior ratio snap the masks into place without motion.
                        activity.squareFrom4x3Animator.setDuration(80L);
                        activity.squareFrom4x3Animator.play(topAnimator).with(bottomAnimator);
                        activity.squareFrom4x3Animator.start();
                    } else {
                        topMask.setVisibility(View.VISIBLE);
                        bottomMask.setVisibility(View.VISIBLE);
                        topParams.topMargin = 0;
                        // The controls do not fit under the top bar, so the preview starts at the
                        // top of the screen. The top mask then covers only half the excess, for
                        // example 180.
                        int topHeight = topParams.height = (previewHeight - screenWidth) / 2;
                        topMask.setLayoutParams(topParams);
                        bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                        bottomMask.setLayoutParams(bottomParams);
                        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                                new float[]{-topMask.getHeight(), 0.0F});
                        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                                new float[]{bottomMask.getHeight(), 0.0F});
                        activity.squareFrom4x3Animator.setDuration(80L);
                        activity.squareFrom4x3Animator.play(topAnimator).with(bottomAnimator);
                        activity.squareFrom4x3Animator.start();
                    }
                    // Exactly one of the was* flags should describe the previous ratio, because
                    // each branch picks its animator from them. Clear the old flag here before the
                    // new one is set below.
                    activity.wasRatio4x3 = false;
                } else if (activity.wasRatioFull) {
                    int beautyHeight = beautyView.getHeight();
                    int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                    int previewHeight = screenWidth * 4 / 3;
                    if (controlsHeight < screenHeight - previewHeight - topBarHeight) {
                        topMask.setVisibility(View.VISIBLE);
                        bottomMask.setVisibility(View.VISIBLE);
                        topParams.topMargin = 0;
                        int topHeight = topParams.height = (previewHeight - screenWidth) / 2 + topBarHeight;
                        topMask.setLayoutParams(topParams);
                        bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                        bottomMask.setLayoutParams(bottomParams);
                        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                                new float[]{-topMask.getHeight(), 0.0F});
                        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                                new float[]{bottomMask.getHeight(), 0.0F});
                        activity.squareFromFullAnimator.setDuration(80L);
                        activity.squareFromFullAnimator.play(topAnimator).with(bottomAnimator);
                        activity.squareFromFullAnimator.start();
                    } else {
                        topMask.setVisibility(View.VISIBLE);
                        bottomMask.setVisibility(View.VISIBLE);
                        topParams.topMargin = 0;
                        int topHeight = topParams.height = (previewHeight - screenWidth) / 2;
                        topMask.setLayoutParams(topParams);
                        bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                        bottomMask.setLayoutParams(bottomParams);
                        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                                new float[]{-topMask.getHeight(), 0.0F});
                        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                                new float[]{bottomMask.getHeight(), 0.0F});
                        activity.squareFromFullAnimator.setDuration(80L);
                        activity.squareFromFullAnimator.play(topAnimator).with(bottomAnimator);
                        activity.squareFromFullAnimator.start();
                    }
                    activity.wasRatioFull = false;
                } else {
                    int beautyHeight = beautyView.getHeight();
                    int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                    int previewHeight = screenWidth * 4 / 3;
                    if (controlsHeight < screenHeight - previewHeight - topBarHeight) {
                        topMask.setVisibility(View.VISIBLE);
                        bottomMask.setVisibility(View.VISIBLE);
                        topParams.topMargin = 0;
                        int topHeight = topParams.height = (previewHeight - screenWidth) / 2 + topBarHeight;
                        topMask.setLayoutParams(topParams);
                        bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                        bottomMask.setLayoutParams(bottomParams);
                        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                                new float[]{-topMask.getHeight(), 0.0F});
                        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                                new float[]{bottomMask.getHeight(), 0.0F});
                        activity.squareAnimator.setDuration(0L);
                        activity.squareAnimator.play(topAnimator).with(bottomAnimator);
                        activity.squareAnimator.start();
                    } else {
                        topMask.setVisibility(View.VISIBLE);
                        bottomMask.setVisibility(View.VISIBLE);
                        topParams.topMargin = 0;
                        int topHeight = topParams.height = (previewHeight - screenWidth) / 2;
                        topMask.setLayoutParams(topParams);
                        bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                        bottomMask.setLayoutParams(bottomParams);
                        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                                new float[]{-topMask.getHeight(), 0.0F});
                        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                                new float[]{bottomMask.getHeight(), 0.0F});
                        activity.squareAnimator.setDuration(0L);
                        activity.squareAnimator.play(topAnimator).with(bottomAnimator);
                        activity.squareAnimator.start();
                    }
                }
                activity.wasRatio1x1 = true;
            } else if (ratio.equals("4x3")) {
                if (activity.wasRatioFull) {
                    int beautyHeight = beautyView.getHeight();
                    int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                    int previewHeight = screenWidth * 4 / 3;
                    // Height left below a 4:3 preview that starts at the top of the screen.
                    int bottomSpace = screenHeight - previewHeight;
                    if (controlsHeight < bottomSpace - topBarHeight) {
                        topMask.setVisibility(View.VISIBLE);
                        bottomMask.setVisibility(View.VISIBLE);
                        topParams.topMargin = 0;
                        // The preview sits directly under the top bar, so the top mask is exactly
                        // the bar's height and the bottom mask starts at bar plus preview.
                        topParams.height = topBarHeight;
                        topMask.setLayoutParams(topParams);
                        bottomParams.height = screenHeight - (bottomParams.topMargin = topBarHeight + previewHeight);
                        bottomMask.setLayoutParams(bottomParams);
                        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                                new float[]{-topMask.getHeight(), 0.0F});
                        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                                new float[]{bottomMask.getHeight(), 0.0F});
                        activity.ratio4x3FromFullAnimator.setDuration(80L);
                        activity.ratio4x3FromFullAnimator.play(topAnimator).with(bottomAnimator);
                        activity.ratio4x3FromFullAnimator.start();
                    } else {
                        topMask.setVisibility(View.VISIBLE);
                        bottomMask.setVisibility(View.VISIBLE);
                        topParams.topMargin = 0;
                        // The controls do not fit, so the preview is flush with the top of the
                        // screen. The top mask collapses to 0 and the bottom mask fills everything
                        // below the preview.
                        topParams.height = 0;
                        topMask.setLayoutParams(topParams);
                        bottomParams.topMargin = previewHeight;
                        bottomParams.height = bottomSpace;
                        bottomMask.setLayoutParams(bottomParams);
                        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                                new float[]{-topMask.getHeight(), 0.0F});
                        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                                new float[]{bottomMask.getHeight(), 0.0F});
                        activity.ratio4x3FromFullAnimator.setDuration(80L);
                        activity.ratio4x3FromFullAnimator.play(topAnimator).with(bottomAnimator);
                        activity.ratio4x3FromFullAnimator.start();
                    }
                    activity.wasRatioFull = false;
                } else if (activity.wasRatio1x1) {
                    int beautyHeight = beautyView.getHeight();
                    int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                    int previewHeight = screenWidth * 4 / 3;
                    int bottomSpace = screenHeight - previewHeight;
                    if (controlsHeight < bottomSpace - topBarHeight) {
                        topMask.setVisibility(View.VISIBLE);
                        bottomMask.setVisibility(View.VISIBLE);
                        topParams.topMargin = 0;
                        topParams.height = topBarHeight;
                        topMask.setLayoutParams(topParams);
                        bottomParams.height = screenHeight - (bottomParams.topMargin = topBarHeight + previewHeight);
                        bottomMask.setLayoutParams(bottomParams);
                        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                                new float[]{-topMask.getHeight(), 0.0F});
                        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                                new float[]{bottomMask.getHeight(), 0.0F});
                        activity.ratio4x3FromSquareAnimator.setDuration(0L);
                        activity.ratio4x3FromSquareAnimator.play(topAnimator).with(bottomAnimator);
                        activity.ratio4x3FromSquareAnimator.start();
                    } else {
                        topBar.setBackgroundColor(activity.getResources()
                                .getColor(camera.os.cam.editor.R.color.primary_background));
                        topMask.setVisibility(View.VISIBLE);
                        bottomMask.setVisibility(View.VISIBLE);
                        topParams.topMargin = 0;
                        topParams.height = 0;
                        topMask.setLayoutParams(topParams);
                        bottomParams.topMargin = previewHeight;
                        bottomParams.height = bottomSpace;
                        bottomMask.setLayoutParams(bottomParams);
                        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                                new float[]{-topMask.getHeight(), 0.0F});
                        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                                new float[]{bottomMask.getHeight(), 0.0F});
                        activity.ratio4x3FromSquareAnimator.setDuration(0L);
                        activity.ratio4x3FromSquareAnimator.play(topAnimator).with(bottomAnimator);
                        activity.ratio4x3FromSquareAnimator.start();
                    }
                    activity.wasRatio1x1 = false;
                } else {
                    int beautyHeight = beautyView.getHeight();
                    int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                    int previewHeight = screenWidth * 4 / 3;
                    int bottomSpace = screenHeight - previewHeight;
                    if (controlsHeight < bottomSpace - topBarHeight) {
                        topMask.setVisibility(View.VISIBLE);
                        bottomMask.setVisibility(View.VISIBLE);
                        topParams.topMargin = 0;
                        topParams.height = topBarHeight;
                        topMask.setLayoutParams(topParams);
                        bottomParams.height = screenHeight - (bottomParams.topMargin = topBarHeight + previewHeight);
                        bottomMask.setLayoutParams(bottomParams);
                        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                                new float[]{-topMask.getHeight(), 0.0F});
                        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                                new float[]{bottomMask.getHeight(), 0.0F});
                        activity.ratio4x3Animator.setDuration(0L);
                        activity.ratio4x3Animator.play(topAnimator).with(bottomAnimator);
                        activity.ratio4x3Animator.start();
                    } else {
                        topMask.setVisibility(View.VISIBLE);
                        bottomMask.setVisibility(View.VISIBLE);
                        topParams.topMargin = 0;
                        topParams.height = 0;
                        topMask.setLayoutParams(topParams);
                        bottomParams.topMargin = previewHeight;
                        bottomParams.height = bottomSpace;
                        bottomMask.setLayoutParams(bottomParams);
                        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                                new float[]{-topMask.getHeight(), 0.0F});
                        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                                new float[]{bottomMask.getHeight(), 0.0F});
                        activity.ratio4x3Animator.setDuration(0L);
                        activity.ratio4x3Animator.play(topAnimator).with(bottomAnimator);
                        activity.ratio4x3Animator.start();
                    }
                }
                activity.wasRatio4x3 = true;
            } else {
                // Full screen uses no masks. The previous-ratio flag is cleared so the next square
                // or 4:3 call takes its "from full" path.
                if (activity.wasRatio4x3) {
                    topMask.setVisibility(View.GONE);
                    bottomMask.setVisibility(View.GONE);
                    topBar.setBackgroundColor(activity.getResources()
                            .getColor(camera.os.cam.editor.R.color.primary_background));
                    indicatorLayout.setBackgroundColor(activity.getResources()
                            .getColor(camera.os.cam.editor.R.color.color_more_background));
                    activity.wasRatio4x3 = false;
                } else if (activity.wasRatio1x1) {
                    topMask.setVisibility(View.GONE);
                    bottomMask.setVisibility(View.GONE);
                    topBar.setBackgroundColor(activity.getResources()
                            .getColor(camera.os.cam.editor.R.color.primary_background));
                    indicatorLayout.setBackgroundColor(activity.getResources()
                            .getColor(camera.os.cam.editor.R.color.color_more_background));
                    activity.wasRatio1x1 = false;
                } else {
                    topMask.setVisibility(View.GONE);
                    bottomMask.setVisibility(View.GONE);
                    topBar.setBackgroundColor(activity.getResources()
                            .getColor(camera.os.cam.editor.R.color.primary_background));
                    indicatorLayout.setBackgroundColor(activity.getResources()
                            .getColor(camera.os.cam.editor.R.color.color_more_background));
                }
                activity.wasRatioFull = true;
                // Full-screen icon variant. prepareModeSwitch restores the normal selector.
                activity.switchCameraButton.setImageResource(camera.os.cam.editor.R.drawable.switch_camera_icon_fs);
            }
        }
    }

    /**
     * The mode strip's settle step (IndicatorScroller) starts with this. Nothing shows what it
     * prepares: the static prepareModeSwitch below, with ModeSwitchRunnable, turns the camera.
     */
    public void prepareModeSwitch() {
    }

    public static void prepareModeSwitch(CoolCameraMainActivity activity) {
        modeSwitchPending = false;
        cameraSwitchPending = false;
        ImageButton switchButton = activity.switchCameraButton;
        if (switchButton != null) {
            switchButton.setImageResource(camera.os.cam.editor.R.drawable.selector_switch_camera);
        }
        // Only in mode 3, and only while on the front camera, the flash icon is forced to "off".
        // Any exception from this lookup is ignored, and the rest of the method still runs.
        if (EffectState.mode == 3) {
            try {
                if (activity.glRender.frontCamera) {
                    activity.flashButton.setImageResource(camera.os.cam.editor.R.drawable.ic_flash_off);
                }
            } catch (Exception e) {}
        }
        // The UI is reset and the pro views are hidden at once (duration 0) before the work is
        // handed to the GL thread.
        activity.resetPreviewControls();
        ((RelativeLayout) activity.findViewById(camera.os.cam.editor.R.id.pro_mode)).animate().alpha(0.0F)
                .setDuration(0L).start();
        activity.proControlsLayout.animate().alpha(0.0F).setDuration(0L).start();
        // The mask view is looked up once and then cached in the field.
        if (activity.maskView == null) {
            activity.maskView = (FrameLayout) activity.findViewById(camera.os.cam.editor.R.id.mask_view);
        }
        // Runs on the GL thread, so it runs after this method returns and not in line with it.
        activity.glRender.runTask(new ModeSwitchRunnable(activity, EffectState.mode));
    }

    // Intentionally does nothing.
    public static void noOp(CoolCameraMainActivity activity) {
    }

    public static void switchCamera(CoolCameraMainActivity activity, int cameraId) {
        // When the camera is reported busy, nothing changes: no flags, panels or filters.
        if (!DeviceUtils.isCameraBusy(CoolCameraApplication.instance)) {
            isInitialCamera = false;
            activity.prepareCameraSwitch();
            if (activity.flashButton.isSelected()) {
                activity.hideFlashPanel();
            }
            if (activity.openButton.isSelected()) {
                collapseIndicator(activity);
            }
            // glRender.frontCamera is read here, before ModeSwitchRunnable is posted to the GL
            // thread.
            if (activity.glRender.frontCamera) {
                EffectResource current = activity.currentFilter;
                // Identity comparison with the first scanned filter. Only that exact instance is
                // set aside in savedFilter and replaced by a passthrough filter.
                if (current != null && current == MediaScanner.filters.get(0)) {
                    activity.savedFilter = activity.currentFilter;
                    activity.applyFilterItem(new EffectResource("none", -1, "none", "passthrough"));
                }
                // Written asynchronously with apply().
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("preference_front_flash", "front_flash_off").apply();
            } else {
                EffectResource saved = activity.savedFilter;
                // savedFilter is not cleared after it is reapplied, so it is applied again on
                // later calls through this branch.
                if (saved != null) {
                    activity.applyFilterItem(saved);
                }
            }
            activity.resetPreviewControls();
            activity.refreshCameraButtons();
            if (activity.isFilterPanelShowing()) {
                activity.hideFilterPanel();
            }
            // In mode 2 the pro panel's alpha follows isProModeVisible. The tip is hidden only
            // when the panel is shown.
            if (EffectState.mode == 2) {
                if (!activity.isProModeVisible()) {
                    activity.findViewById(camera.os.cam.editor.R.id.pro_mode).setAlpha(0.0F);
                } else {
                    activity.findViewById(camera.os.cam.editor.R.id.pro_mode).setAlpha(1.0F);
                    ImageView tip = activity.proModeTip;
                    if (tip != null) {
                        tip.setVisibility(View.GONE);
                    }
                }
            }
            // The camera itself is selected last, on the GL thread, after the UI has been reset.
            activity.glRender.runTask(new ModeSwitchRunnable(activity, cameraId));
        }
    }

    public static void invokeUpdateCaptureUi(CoolCameraMainActivity activity) {
        activity.updateCaptureButtons();
    }

    public static void showExposureControls(CoolCameraMainActivity activity) {
        // Read before the first-time setup below, and may be null, in which case the seek bar
        // position is left as it was.
        CameraController.CameraCapabilities range = activity.previewController.cameraManager.getCapabilities();
        // initExposureControls runs only on the first show per activity instance.
        if (activity.isFirstExposureShow) {
            activity.initExposureSeekBar();
            activity.isFirstExposureShow = false;
        }
        if (activity.isFilterPanelShowing()) {
            activity.hideFilterPanel();
        }
        // The controls hide again after 4.5 s.
        activity.showSeekBarTemporarily(4500L);
        if (range != null) {
            // Defaults to half the span as progress. For example, min -12 and max 12 give 12.
            int progress = PreferenceManager.getDefaultSharedPreferences(activity)
                    .getInt("rear_camera_exposure", (range.maxExposure - range.minExposure) / 2);
            activity.exposureSeekBar.setProgress(progress);
        }
    }

    public static void collapseIndicator(CoolCameraMainActivity activity) {
        ImageView button = activity.openButton;
        // Only acts when the expand button is selected, so calling it again does nothing.
        if (button != null && button.isSelected()) {
            activity.openButton.setSelected(false);
            activity.openButton.setImageResource(camera.os.cam.editor.R.drawable.ic_open_btn);
            // Translations are in pixels. The panel moves up 120 while the indicator returns from
            // 120 to 0.
            ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(activity.expandPanel, "translationY", new float[]{0.0F, -120.0F});
            ObjectAnimator indicatorAnimator = ObjectAnimator.ofFloat(activity.indicatorView, "translationY", new float[]{120.0F, 0.0F});
            AnimatorSet set = new AnimatorSet();
            // Zero duration jumps straight to the end values. The listener still receives the end
            // callback.
            set.setDuration(0L);
            set.playTogether(panelAnimator, indicatorAnimator);
            set.addListener(new AnimationEndSwapListener(activity));
            set.start();
        }
    }

    public static void invokeApplyCameraSettings(CoolCameraMainActivity activity) {
        activity.previewController.applyCameraParameters();
    }

    public static void cancelCountdown(CoolCameraMainActivity activity) {
        Timer timer = activity.countdownTimer;
        if (timer != null) {
            timer.cancel();
            // A cancelled java.util.Timer cannot schedule again, so the field is nulled and a new
            // Timer must be created for the next countdown.
            activity.countdownTimer = null;
        }
        Handler handler = activity.progressHandler;
        if (handler != null) {
            // Also drops any pending messages with code 274 queued on the capture handler.
            handler.removeMessages(274);
        }
    }

    public ValueAnimator beautyAnimator;

    public LinearLayout proOptionLayout;

    public LinearLayout proSettingLayout;

    public LinearLayout proControlLayout;



     public CoolMarqueeTextView marqueeText;



    public CoolMarqueeTextView marqueeTextMiddle;


    public CoolMarqueeTextView isoLabel;






    public int layoutWidth;

    public int layoutHeight;

    public OrientationEventListener orientationEventListener;

    public TextView hintText2;

    public ImageView flashModeIcon;

    public TextView speedNormalText;

    public CoolFloatingCameraButton cameraFloatingButton;

    public View focusView;

    public ImageButton settingsToggleButton;

    public RecyclerView filterList;


    public TextView modeText;




    public ImageButton proModeButton;

    public ImageButton colorButton;

    public CollageIndicatorView indicator;

    public LinearLayout bottomBar5;

    public ImageView gridImageView;

    public LinearLayout whiteBalanceLayout;

    public ImageButton gridToggleButton;

    public FrameLayout viewfinderContainer;


    public LinearLayout isoLayout;

    public String currentCaption;

    public boolean isBeautyMode = true;

    public boolean isBeautyToneMode = false;

    public boolean isBeautyFaceliftMode = false;

    public boolean isBigEyesMode = false;

    // Hides the hint text on the UI thread while scheduleHide's task (pendingHideTask) is set.
    public class ExposureHideTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the timer thread, so view changes must go through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The check runs on the UI thread, so it sees the task field at the moment of
                    // hiding, not when the timer fired.
                    if (pendingHideTask != null) {
                        delayedTickCount = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same body as FocusHideTask. The color panel (colorRecycler) uses this one.
     */
    public class ColorHideTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pendingHideTask != null) {
                        delayedTickCount = 0; // 清除延迟计数器
                        hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    }
                }
            });
        }
    }

    public class IsoHideTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(() -> {
                if (pendingHideTask != null) {
                    delayedTickCount = 0;
                    hintText2.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    // Cycles the self-timer setting: 0 -> 3 -> 5 -> 10 -> 15 -> off
    public static void cycleTimer(CoolCameraMainActivity view) {
        String newMode;
        // The timer button is locked for one second after each tap. This flag is set here and
        // cleared by message 0 on uiHandler, which is posted at the end of this method with a 1000
        // ms delay.
        FocusRingDrawer.focusEnabled = true;
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(view);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        String currentMode = sharedPreferences.getString("preference_timer", "0");
        switch (currentMode) {
            case "0":
                // Removing any pending message 0 before a new one is posted means repeated taps
                // keep the lock for one second after the last tap, not the first.
                view.uiHandler.removeMessages(0);
                view.timerButton.setImageResource(R.drawable.ic_timer_3s);
                newMode = "3";
                break;
            case "3":
                view.uiHandler.removeMessages(0);
                view.timerButton.setImageResource(R.drawable.ic_timer_5s);
                newMode = "5";
                break;
            case "5":
                view.uiHandler.removeMessages(0);
                view.timerButton.setImageResource(R.drawable.ic_timer_10s);
                newMode = "10";
                break;
            case "10":
                view.uiHandler.removeMessages(0);
                view.timerButton.setImageResource(R.drawable.ic_timer_15s);
                newMode = "15";
                break;
            case "15":
                view.uiHandler.removeMessages(0);
                view.timerButton.setImageResource(R.drawable.ic_timer_off);
                newMode = "0";
                break;
            // A stored value outside the cycle is treated as off and written back as "0". This
            // branch does not remove a pending message 0, so an earlier one can clear the lock
            // before the new one-second delay ends.
            default:
                view.timerButton.setImageResource(R.drawable.ic_timer_off);
                newMode = "0";
                break;
        }
        // Switching to off while a capture is active also cancels the scheduled timer. Other
        // values only change the stored preference.
        if (newMode.equals("0") && view.isCaptureStateActive()) {
            view.cancelScheduledTimer();
        }
        editor.putString("preference_timer", newMode);
        editor.apply();
        view.uiHandler.sendEmptyMessageDelayed(0, 1000L);
    }

    public static void updateCollageLayout(CoolCameraMainActivity cameraActivity) {
        cameraActivity.hideTimerText();
        cameraActivity.resetCaptureState();
        // The timer text and capture state are reset every time. The collage buttons are touched
        // only when not recording and EffectState.mode is 1.
        if (!cameraActivity.isRecording && EffectState.mode == 1) {
            cameraActivity.findViewById(R.id.rl_collage_bg).setVisibility(View.VISIBLE);
            if (cameraActivity.collageMode) {
                cameraActivity.indicator.setVisibility(View.GONE);
            }
            Fragment collageFragment = cameraActivity.getFragmentManager().findFragmentById(R.id.fragment_collage);
            // isRecording is already false here, so only collageHidden decides the branch. If it
            // is not hidden, only the 1x1 ratio and all six grids are shown. Otherwise the three
            // ratios are shown and the grids hidden.
            if (!cameraActivity.isRecording && !cameraActivity.collageHidden) {
                // The fragment or its view may not exist yet. In that case the buttons keep their
                // current visibility.
                if (collageFragment != null) {
                    View view = collageFragment.getView();
                    if (view != null) {
                        View ib_ratio_16x9 = view.findViewById(R.id.ib_ratio_16x9);
                        View ib_ratio_1x1 = view.findViewById(R.id.ib_ratio_1x1);
                        View ib_ratio_4x3 = view.findViewById(R.id.ib_ratio_4x3);
                        View ib_collage_1x2 = view.findViewById(R.id.ib_collage_1x2);
                        View ib_collage_2x1 = view.findViewById(R.id.ib_collage_2x1);
                        View ib_collage_2x2 = view.findViewById(R.id.ib_collage_2x2);
                        View ib_collage_1x3 = view.findViewById(R.id.ib_collage_1x3);
                        View ib_collage_3x1 = view.findViewById(R.id.ib_collage_3x1);
                        View ib_collage_3x3 = view.findViewById(R.id.ib_collage_3x3);
                        ib_ratio_16x9.setVisibility(View.GONE);
                        ib_ratio_1x1.setVisibility(View.VISIBLE);
                        ib_ratio_4x3.setVisibility(View.GONE);
                        ib_collage_1x2.setVisibility(View.VISIBLE);
                        ib_collage_2x1.setVisibility(View.VISIBLE);
                        ib_collage_2x2.setVisibility(View.VISIBLE);
                        ib_collage_1x3.setVisibility(View.VISIBLE);
                        ib_collage_3x1.setVisibility(View.VISIBLE);
                        ib_collage_3x3.setVisibility(View.VISIBLE);
                    }
                }
            } else if (collageFragment != null) {
                View view = collageFragment.getView();
                if (view != null) {
                    View ib_ratio_16x9 = view.findViewById(R.id.ib_ratio_16x9);
                    View ib_ratio_1x1 = view.findViewById(R.id.ib_ratio_1x1);
                    View ib_ratio_4x3 = view.findViewById(R.id.ib_ratio_4x3);
                    View ib_collage_1x2 = view.findViewById(R.id.ib_collage_1x2);
                    View ib_collage_2x1 = view.findViewById(R.id.ib_collage_2x1);
                    View ib_collage_2x2 = view.findViewById(R.id.ib_collage_2x2);
                    View ib_collage_1x3 = view.findViewById(R.id.ib_collage_1x3);
                    View ib_collage_3x1 = view.findViewById(R.id.ib_collage_3x1);
                    View ib_collage_3x3 = view.findViewById(R.id.ib_collage_3x3);
                    ib_ratio_16x9.setVisibility(View.VISIBLE);
                    ib_ratio_1x1.setVisibility(View.VISIBLE);
                    ib_ratio_4x3.setVisibility(View.VISIBLE);
                    ib_collage_1x2.setVisibility(View.GONE);
                    ib_collage_2x1.setVisibility(View.GONE);
                    ib_collage_2x2.setVisibility(View.GONE);
                    ib_collage_1x3.setVisibility(View.GONE);
                    ib_collage_3x1.setVisibility(View.GONE);
                    ib_collage_3x3.setVisibility(View.GONE);
                }
            }
        }
    }

    public static void toggleScanner(final CoolCameraMainActivity activity) {
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        final SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        boolean scannerOn = defaultSharedPreferences.getBoolean("preference_scanner", false);
        if (scannerOn) {
            activity.scannerButton.setSelected(false);
            // As a colour int, -1 is opaque white, used as the tint for the unselected state.
            activity.scannerButton.setColorFilter(-1);
        } else {
            activity.scannerButton.setSelected(true);
            activity.scannerButton.setColorFilter(activity.getResources().getColor(R.color.os14_accent_color));

            final SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(activity);
            if (sharedPreferences2.getBoolean("preference_first_use_scanner", true)) {
                final View inflate = View.inflate(activity, R.layout.dialog_tip, null);
                final TextView textView = (TextView) inflate.findViewById(R.id.tip_title);
                final TextView textView2 = (TextView) inflate.findViewById(R.id.tip_msg);
                final LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.tip_ok);
                textView.setText("Tip: Scanner");
                textView2.setText("In Scanner mode, taking a photo and identify the text content");
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(inflate);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The title divider id is looked up by name at runtime and may match nothing, so
                // the null check guards the recolouring.
                final View viewById = dialog.findViewById(activity.getResources().getIdentifier("android:id/titleDivider", null, null));
                if (viewById != null) {
                    viewById.setBackgroundColor(0);
                }
                linearLayout.setOnClickListener(new DialogDismissClickListener(activity, dialog));
                try {
                    dialog.show();
                    // Size and gravity are set after show(). Width is 305 dp converted to pixels,
                    // and height -2 is WRAP_CONTENT.
                    final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                    attributes.width = Math.round(DensityUtil.dpToPx(305.0f));
                    attributes.height = -2;
                    attributes.gravity = Gravity.CENTER_VERTICAL;
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setAttributes(attributes);
                }
                catch (Exception ex) {}
                // The first-use flag is cleared even if show() threw. The tip is therefore
                // attempted at most once, whether or not it appeared.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("preference_first_use_scanner", false).apply();
            }
        }
        // The stored flag is always the inverse of the value read at the start, which matches the
        // button state set in the branch above.
        edit.putBoolean("preference_scanner", !scannerOn);
        edit.apply();
    }

    public static void toggleStraighten(final CoolCameraMainActivity mainActivity) {
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        final SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        boolean straightenOn = defaultSharedPreferences.getBoolean("preference_straighten", false);
        if (straightenOn) {
            mainActivity.straightenButton.setSelected(false);
            mainActivity.straightenButton.setColorFilter(-1);
        }
        else {
            mainActivity.straightenButton.setSelected(true);
            mainActivity.straightenButton.setColorFilter(mainActivity.getResources().getColor(R.color.os14_accent_color));
        }
        // Same rule as the scanner toggle. Selection, tint and stored flag always flip together.
        edit.putBoolean("preference_straighten", !straightenOn);
        edit.apply();
    }

    public static void toggleVideoSpeed(final CoolCameraMainActivity mainActivity) {
        if (EffectState.mode == 0) {
            final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);
            final SharedPreferences.Editor edit = defaultSharedPreferences.edit();
            boolean speedOn = defaultSharedPreferences.getBoolean("preference_video_speed_value", false);
            if (speedOn) {
                mainActivity.hdrButton.setSelected(false);
                mainActivity.hdrButton.setColorFilter(-1);
                // This runs the normal-speed option's own click handler before the speed layout is
                // hidden, so whatever it resets happens while the layout is still shown.
                mainActivity.speedNormalText.performClick();
                mainActivity.hideVideoSpeedLayout();
            }
            else {
                mainActivity.hdrButton.setSelected(true);
                mainActivity.hdrButton.setColorFilter(mainActivity.getResources().getColor(R.color.os14_accent_color));
                mainActivity.showSpeedLayout();
            }
            edit.putBoolean("preference_video_speed_value", !speedOn);
            edit.apply();
        }
        else {
            // Outside mode 0 the preference and button are left unchanged and only a toast
            // appears.
            ToastUtils.makeText(mainActivity, "Only use in video mode", Toast.LENGTH_SHORT).show();
        }
    }

    public static void updateSquareButtons(final CoolCameraMainActivity mainActivity) {
        // Outside mode 0 neither layout's visibility is changed.
        if (EffectState.mode == 0) {
            // The front camera never shows the 4K option. On both cameras videoSizeSquareLayout is
            // shown only when the square-1440 preview flag is set.
            if (mainActivity.glRender.frontCamera) {
                mainActivity.videoSizeUhdLayout.setVisibility(View.GONE);
                final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);
                if (defaultSharedPreferences.getBoolean("is_support_preview_square_1440", false)) {
                    mainActivity.videoSizeSquareLayout.setVisibility(View.VISIBLE);
                }
                else {
                    mainActivity.videoSizeSquareLayout.setVisibility(View.GONE);
                }
            }
            else {
                final SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(mainActivity);
                if (defaultSharedPreferences2.getBoolean("is_support_4k_record", false)) {
                    mainActivity.videoSizeUhdLayout.setVisibility(View.VISIBLE);
                }
                else {
                    mainActivity.videoSizeUhdLayout.setVisibility(View.GONE);
                }
                final SharedPreferences defaultSharedPreferences3 = PreferenceManager.getDefaultSharedPreferences(mainActivity);
                if (defaultSharedPreferences3.getBoolean("is_support_preview_square_1440", false)) {
                    mainActivity.videoSizeSquareLayout.setVisibility(View.VISIBLE);
                }
                else {
                    mainActivity.videoSizeSquareLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    public static void triggerQualityRefresh(CoolCameraMainActivity activity) {
        applyVideoSize(activity);
    }

    public static void triggerSizeRefresh(CoolCameraMainActivity activity) {
        activity.updateVideoSizeIcons();
    }

    public static boolean isCaptureBlocked(CoolCameraMainActivity activity) {
        // Always returns false, whatever the state of the activity.
        return false;
    }

    /**
     * Clears the selection of the ISO panel, hides its list and returns its label to white. The
     * scene and white-balance resets below follow the same pattern.
     */
    public void resetIsoUi() {
        isoLayout.setSelected(false);
        isoButton.setImageResource(R.drawable.ic_iso);
        isoRecycler.setVisibility(View.INVISIBLE);
        isoLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void restoreNormalMode() {
        ((RelativeLayout) findViewById(R.id.pro_mode)).setVisibility(View.INVISIBLE);
        bottomBar5.setVisibility(View.GONE);
        filterRenderer.updateVideoTimeLayout();
        beautyButton.setVisibility(View.VISIBLE);
        filterButton.setVisibility(View.VISIBLE);
        stickerButton.setVisibility(View.VISIBLE);
        // On the front camera the flash button is made clickable again and reset to off before the
        // modes are reset.
        if (glRender != null && glRender.frontCamera) {
            ledButton.setClickable(true);
            ledButton.setImageResource(R.drawable.ic_flash_off);
            frontFlashMode = "front_flash_off";
        }
        resetAllModes();
        // This is applied after resetAllModes, so the front beauty level (default 3) is the last
        // setting made here.
        if (glRender != null && glRender.frontCamera) {
            applyBeautyLevel(PreferenceManager.getDefaultSharedPreferences(CoolCameraMainActivity.this).getInt("preference_front_beauty_level", 3));
        }
    }

    public void resetAllModes() {
        // Each pro panel is reset first. The hint text, flash icon and focus view are hidden
        // afterwards.
        resetIsoUi();
        resetSceneMode();
        resetColorPanel();
        resetWhiteBalance();
        resetExposurePanel();
        resetUiState();
        hintText2.setVisibility(View.INVISIBLE);
        flashModeIcon.setVisibility(View.INVISIBLE);
        focusView.setVisibility(View.INVISIBLE);
    }

    public void showExposureControls() {
        exposureLockButton.setImageResource(R.drawable.exposure_unlocked);
        exposureLockButton.setSelected(false);
        // On the rear camera exposureLockButton is hidden so the seek bar takes its place. On the front
        // camera its visibility is left as it was.
        if (!glRender.frontCamera) {
            exposureLockButton.setVisibility(View.INVISIBLE);
            exposureSeekBar.setVisibility(View.VISIBLE);
            exposureLessIcon.setVisibility(View.VISIBLE);
            exposurePlusIcon.setVisibility(View.VISIBLE);
        } else {
            exposureSeekBar.setVisibility(View.VISIBLE);
            exposureLessIcon.setVisibility(View.VISIBLE);
            exposurePlusIcon.setVisibility(View.VISIBLE);
        }
        // Exposure is resumed only after the controls are shown, on both cameras.
        previewController.resumeExposure();
        showExposureControls(this);
    }

    public void resetSceneMode() {
        sceneLayout.setSelected(false);
        effectButton.setImageResource(R.drawable.ic_scene);
        sceneRecycler.setVisibility(View.INVISIBLE);
        marqueeText.setTextColor(getResources().getColor(R.color.white));
    }

    public final void updateBeautyUi() {
        smoothIcon.setImageResource(R.drawable.ic_beauty_smooth);
        toneIcon.setImageResource(R.drawable.ic_beauty_tone);
        faceLiftIcon.setImageResource(R.drawable.ic_beauty_facelift);
        bigEyesIcon.setImageResource(R.drawable.ic_beauty_big_eyes);
        smoothText.setTextColor(-1);
        toneText.setTextColor(-1);
        faceLiftText.setTextColor(-1);
        bigEyesText.setTextColor(-1);
        int beautyValue = 0;
        // All icons and labels are set to unselected first. Then only the first true flag, in the
        // order smooth, tone, facelift, big eyes, is highlighted, and later flags are ignored. If
        // no flag is set, the level shown is 0.
        if (isBeautyMode) {
            smoothIcon.setImageResource(R.drawable.ic_beauty_smooth_sel);
            smoothText.setTextColor(getResources().getColor(R.color.primary_color_blue));
            if (glRender != null) {
                // Front and rear smoothing are stored under separate keys: front defaults to 3,
                // rear to 0. If glRender is null the level stays 0.
                beautyValue = glRender.frontCamera
                        ? PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_front_beauty_level", 3)
                        : PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_rear_beauty_level", 0);
            }
        } else if (isBeautyToneMode) {
            toneIcon.setImageResource(R.drawable.ic_beauty_tone_sel);
            toneText.setTextColor(getResources().getColor(R.color.primary_color_blue));
            beautyValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_tone_level", 0);
        } else if (isBeautyFaceliftMode) {
            faceLiftIcon.setImageResource(R.drawable.ic_beauty_facelift_sel);
            faceLiftText.setTextColor(getResources().getColor(R.color.primary_color_blue));
            beautyValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_facelift_level", 0);
        } else if (isBigEyesMode) {
            bigEyesIcon.setImageResource(R.drawable.ic_beauty_big_eyes_sel);
            bigEyesText.setTextColor(getResources().getColor(R.color.primary_color_blue));
            beautyValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_bigeyes_level", 0);
        }
        updateBeautyLevelView(beautyValue);
    }

    public void resetWhiteBalance() {
        whiteBalanceLayout.setSelected(false);
        whiteBalanceButton.setImageResource(R.drawable.ic_white_balance);
        whiteBalanceRecycler.setVisibility(View.INVISIBLE);
        marqueeTextMiddle.setTextColor(getResources().getColor(R.color.white));
    }

    public LinearLayout controlsLayout;


    public boolean exposureChanged = false;

    public double scaleValue;

    public View overlayView;

    /**
     * Any exception, including a null previewController, is swallowed, and the bar is left
     * unchanged. Nothing is set up when the controller or its capabilities are null.
     */
    public void initExposureSeekBar() {
        try {
            CameraController cameraController = previewController.cameraManager;
            if (cameraController != null) {
                final CameraController.CameraCapabilities capabilities = cameraController.getCapabilities();
                if (capabilities != null) {
                    if (capabilities.exposureAdjustable) {
                        // The bar runs from 0 to max minus min, so progress is compensation
                        // shifted by minExposure: with min -12 and max 12 the bar spans 0..24 and
                        // compensation 0 sits at progress 12.
                        exposureSeekBar.setMax(capabilities.maxExposure - capabilities.minExposure);
                        int exposure;
                        try {
                            if (cameraController.camera==null)
                                exposure = 0;
                            else
                                exposure = cameraController.camera.getParameters().getExposureCompensation();
                        } catch(Exception e) {
                            exposure = 0;
                        }
                        // This progress is set before the change listener is attached, so it does
                        // not call setExposureCompensation. If the camera is null or its
                        // parameters throw, this falls back to compensation 0, which is progress
                        // -min.
                        exposureSeekBar.setProgress(exposure - capabilities.minExposure);
                        exposureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // Changes are applied only while previewing, under the
                                // controller's lock. Moves made outside preview are dropped, but
                                // the bar still shows them.
                                synchronized (cameraController) {
                                    if (cameraController.previewing) {
                                        try {
                                            cameraController.setExposureCompensation(capabilities.minExposure + progress);
                                        } catch (RuntimeException e) {
                                            // A failure to show the toast is ignored, so a failed
                                            // adjustment never escapes the listener.
                                            try {
                                                ToastUtils.makeText(CoolCameraMainActivity.this,
                                                        CoolCameraMainActivity.this.getResources().getString(R.string.failed_to_adjust_exposure_compensation),
                                                        Toast.LENGTH_SHORT).show();
                                            } catch (Exception err) {
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                int value = seekBar.getProgress();
                                // The raw progress is stored, not the compensation, so a reader
                                // must add minExposure back. The same value goes to both the front
                                // and rear keys.
                                PreferenceManager.getDefaultSharedPreferences(CoolCameraMainActivity.this)
                                        .edit().putInt("front_camera_exposure", value).apply();
                                PreferenceManager.getDefaultSharedPreferences(CoolCameraMainActivity.this)
                                        .edit().putInt("rear_camera_exposure", value).apply();

                                CoolCameraMainActivity.this.exposureChanged  = true;
                            }
                        });
                        exposureSeekBar.setOnTouchListener(new View.OnTouchListener() {
                               @Override
                               public boolean onTouch(View v, MotionEvent event) {
                                   CoolCameraMainActivity activity = CoolCameraMainActivity.this;
                                   if(!activity.glRender.Z){
                                       if (activity.isSeekBarCountdownActive()) {
                                           CoolCameraMainActivity.this.hideExposureControls();
                                       }
                                       // keep the seek bar visible for a while after touch
                                       CoolCameraMainActivity.this.showSeekBarTemporarily(3000L);
                                   }
                                   // Returning false lets the seek bar still handle the touch
                                   // itself.
                                   return false;
                               }
                           }
                        );
                        // Compensation is reset to 0 after setup, whatever value was read above.
                        cameraController.setExposureCompensation(0);
                    } else {
                        cameraController.setExposureCompensation(0);
                    }
                }
            }
        } catch (final Exception e) {
        }
    }

    public PhotoSaver cameraManager;

    /**
     * Volatile because timer tasks and the UI thread both read it. 0 means idle and 1 means a
     * countdown is pending.
     */
    public volatile int cameraState = 0;

    public LinearLayout exposureLayout;

    public LinearLayout focusLayout;

    public boolean isCapturePending = false;

    public LinearLayoutManager sceneLayoutManager;

    public LinearLayoutManager focusLayoutManager;

    public LinearLayout colorLayout;

    public boolean isLocked;

    public LinearLayoutManager colorLayoutManager;

    public RecyclerView focusRecycler;

    public CoolMarqueeTextView colorLabel;

    public CoolMarqueeTextView marqueeTextSub;

    public CoolMarqueeTextView marqueeTextExtra;


    public FrameLayout frameContainer;

    public LinearLayoutManager isoLayoutManager;

    public Handler uiHandler3;

    public ImageButton exposureButton;

    public ImageButton focusButton;

    public List<String> isoNames;

public List<String> sceneNames;

public List<String> colorNames;

    public boolean gridVisible;

    public ValueAnimator valueAnimator;

public LinearLayout beautyBar;

    public List<String> whiteBalanceNames;

    public boolean proModeBarHidden;

    /**
     * Same body as FocusHideTask. The exposure panel uses this one.
     */
    public class HideBarTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pendingHideTask != null) {
                        delayedTickCount = 0; // 清除延迟计数器
                        hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    }
                }
            });
        }
    }

    
    // 初始化专业模式面板：场景、白平衡、颜色、ISO、曝光、对焦
    public final void initViews() {
        // Must run after the content view is set. findViewById returns null for ids missing from
        // the layout, and every click handler below would then throw.
        flashModeIcon = findViewById(R.id.pro_mode_hide_show);
        focusView = findViewById(R.id.pro_mode_content_line);
        // 顶部/底部区域
        bottomBar = findViewById(R.id.horizontalScrollView_layout);
        modeScrollView = findViewById(R.id.horizontalScrollView);

        // 功能按钮
        sceneLayout = findViewById(R.id.ll_scene);
        whiteBalanceLayout = findViewById(R.id.ll_white_balance);
        colorLayout = findViewById(R.id.ll_color);
        isoLayout = findViewById(R.id.ll_iso);
        exposureLayout  = findViewById(R.id.ll_exposure);
        focusLayout  = findViewById(R.id.ll_focus);

        beautyBar = findViewById(R.id.ll_pro_mode_hide_show);
        proControlsLayout = findViewById(R.id.ll_pro_controls);
        bottomBar5 = beautyBar;
        gridOverlay = beautyBar;
        controlsLayout = findViewById(R.id.ll_bsb_exposure);

        isoLabel = findViewById(R.id.tv_iso);
        marqueeText = findViewById(R.id.tv_scene);
        colorLabel = findViewById(R.id.tv_color);
        marqueeTextMiddle = findViewById(R.id.tv_white_balance);
        marqueeTextExtra = findViewById(R.id.tv_exposure);
        marqueeTextSub = findViewById(R.id.tv_focus);
        hintText2 = findViewById(R.id.pro_mode_name);

        effectButton = findViewById(R.id.ib_scene);
        whiteBalanceButton = findViewById(R.id.ib_white_balance);
        colorButton = findViewById(R.id.ib_color);
        isoButton = findViewById(R.id.ib_iso);
        exposureButton = findViewById(R.id.ib_exposure);
        focusButton = findViewById(R.id.ib_focus);

        // The handlers below read the preferences at click time, so the hint always shows the
        // currently stored value.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //sceneRecycler图像场景
        sceneRecycler = findViewById(R.id.rv_scene);
        // Created as an ArrayList so the (ArrayList<String>) cast passed to the adapter succeeds.
        // Another List type here would throw ClassCastException. The same applies to the four
        // lists below.
        sceneNames = new ArrayList<>();
        // 设置SceneAdapter适配器
        sceneAdapter = new SceneAdapter(this,(ArrayList<String>) sceneNames);
        // 设置RecyclerView的LayoutManager为水平布局
        sceneLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);// 水平滑动
        sceneRecycler.setAdapter(sceneAdapter);
        sceneRecycler.setLayoutManager(sceneLayoutManager);

        sceneAdapter.setOnItemClickListener(new SceneAdapter.OnItemClickListener() {

        });


        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls.
        // scheduleHide is called for every touch event, including each move.
        sceneRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The scene panel uses HideHintTask both here and when its button opens the
                // panel. Each panel keeps one task type for its touch and its open click.
                scheduleHide(new HideHintTask());
                return false;
            }
        });
        //whiteBalanceRecycler图像白平衡
        whiteBalanceRecycler = findViewById(R.id.rv_white_balance);
        whiteBalanceNames = new ArrayList<String>();
        // 设置WhiteBalanceAdapter适配器
        whiteBalanceAdapter = new WhiteBalanceAdapter(this,(ArrayList<String>) whiteBalanceNames);
        // 设置RecyclerView的LayoutManager为水平布局
        whiteBalanceLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);//水平滑动
        whiteBalanceRecycler.setAdapter(whiteBalanceAdapter);
        whiteBalanceRecycler.setLayoutManager(whiteBalanceLayoutManager);
        whiteBalanceAdapter.setOnItemClickListener(new WhiteBalanceAdapter.OnItemClickListener() {

        });
        whiteBalanceRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scheduleHide(new ExposureHideTask());

                return false;
            }
        });
        //colorRecycler图像颜色
        colorRecycler = findViewById(R.id.rv_color);
        colorNames = new ArrayList<>();
        // 设置ColorAdapter适配器
        colorAdapter = new ColorAdapter(this,(ArrayList<String>) colorNames);
        //设置RecyclerView的LayoutManager为水平布局
        colorLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        colorRecycler.setAdapter(colorAdapter);
        colorRecycler.setLayoutManager(colorLayoutManager);
        colorAdapter.setOnItemClickListener(new ColorAdapter.OnItemClickListener() {

        });
        colorRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
        scheduleHide(new ColorHideTask());
                return false;
            }
        });
        //isoRecycler图像ISO
        isoRecycler = findViewById(R.id.rv_iso);
        isoNames = new ArrayList<String>();
        isoAdapter = new ISOAdapter(this,(ArrayList<String>) isoNames);
        isoLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        isoRecycler.setAdapter(isoAdapter);
        isoRecycler.setLayoutManager(isoLayoutManager);
        isoAdapter.setOnItemClickListener(new ISOAdapter.OnItemClickListener() {

        });
        isoRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scheduleHide(new HideCounterTimerTask());
                return false;
            }
        });
        
        bubbleSeekBar = findViewById(R.id.bsb_exposure);
        focusRecycler = findViewById(R.id.rv_focus);
        focusModes = new ArrayList<>();
        // 设置FocusAdapter适配器
        focusAdapter = new FocusAdapter(this,(ArrayList<String>) focusModes);
        // 设置RecyclerView的LayoutManager为水平布局
        focusLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        focusRecycler.setAdapter(focusAdapter);
        focusRecycler.setLayoutManager(focusLayoutManager);

        focusAdapter.setOnItemClickListener(new FocusAdapter.OnItemClickListener() {

        });


        focusRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scheduleHide(new FocusHideTask());

                return false;
            }
        });
        //相机功能按钮/场景/
       
        sceneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selected state decides the action: a click on an open panel closes it, and a
                // click on a closed one opens it.
                if (sceneLayout.isSelected())
                {

                    // Reset for this panel only. The other panels are left as they are.
                    resetSceneMode();
                    hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    focusView.setVisibility(View.INVISIBLE); // 隐藏分隔线
                }
                else
                {
                    sceneLayout.setSelected(true);
                    effectButton.setImageResource(R.drawable.ic_scene_slt);
                    flashModeIcon.setVisibility(View.GONE);
                    sceneRecycler.setVisibility(View.VISIBLE);
                    focusView.setVisibility(View.VISIBLE); // 显示分隔线
                    marqueeText.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    hintText2.setVisibility(View.INVISIBLE);
                    // The default "auto" is shown when no scene has been stored yet.
                    String scene_mode = sharedPreferences.getString("preference_scene", "auto");
                    hintText2.setText(BitmapUtils.toDisplayText(scene_mode));
                    // Opening one panel resets the other five, so at most one panel is open at a
                    // time. resetUiState is the focus panel's close, as the focus branch below
                    // shows.
                    resetIsoUi();
                    resetColorPanel();
                    resetWhiteBalance();
                    resetExposurePanel();
                    resetUiState();
                    scheduleHide(new HideHintTask());
                }
            }
        });
        whiteBalanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (whiteBalanceLayout.isSelected())
                {
                    resetWhiteBalance();
                    hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    focusView.setVisibility(View.INVISIBLE); // 隐藏分隔线
                }
                else
                {
                    whiteBalanceLayout.setSelected(true);
                    whiteBalanceButton.setImageResource(R.drawable.ic_white_balance_slt);
                 
                    flashModeIcon.setVisibility(View.GONE);
                    whiteBalanceRecycler.setVisibility(View.VISIBLE);
                    focusView.setVisibility(View.VISIBLE); // 显示分隔线
                    marqueeTextMiddle.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    hintText2.setVisibility(View.INVISIBLE);
                    String white_white_balance = sharedPreferences.getString("preference_white_balance", "auto");
                    hintText2.setText(BitmapUtils.toDisplayText(white_white_balance));
                    resetIsoUi();
                    resetSceneMode();
                    resetColorPanel();
                    resetExposurePanel();
                    resetUiState();
                    scheduleHide(new ExposureHideTask());

                }


                // Runs on both open and close clicks. It scrolls the toolbar right by this
                // button's width only the first time, because nothing in this method sets the flag
                // back to false.
                if (!isCapturing) {
                    modeScrollView.smoothScrollBy(whiteBalanceLayout.getWidth(), 0); // 平滑滚动
                }
                isCapturing = true; // 只在首次点击时滚动

            }
        });


        colorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (colorLayout.isSelected())
                {

                    resetColorPanel();
                    hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    focusView.setVisibility(View.INVISIBLE); // 隐藏分隔线
                }
                else {
                    colorLayout.setSelected(true);
                    colorButton.setImageResource(R.drawable.ic_color_slt);
                    flashModeIcon.setVisibility(View.GONE);
                    colorRecycler.setVisibility(View.VISIBLE);
                    focusView.setVisibility(View.VISIBLE); // 显示分隔线
                    colorLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    hintText2.setVisibility(View.INVISIBLE);
                    String color_name = sharedPreferences.getString("preference_color", "none");
                    // A stored "none" is displayed as "standard". The preference itself is not
                    // changed.
                    if (color_name.equals("none"))
                        color_name = "standard";
                    hintText2.setText(BitmapUtils.toDisplayText(color_name));
                    resetIsoUi();
                    resetSceneMode();
                    resetWhiteBalance();
                    resetExposurePanel();
                    resetUiState();
                    scheduleHide(new ColorHideTask());
                }
            }
        });


        isoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (isoLayout.isSelected()) {

                    resetIsoUi();
                    hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    focusView.setVisibility(View.INVISIBLE); // 隐藏分隔线
                } else {
                    isoLayout.setSelected(true);
                    isoButton.setImageResource(R.drawable.ic_iso_slt);
                    flashModeIcon.setVisibility(View.GONE);
                    isoRecycler.setVisibility(View.VISIBLE);
                    focusView.setVisibility(View.VISIBLE); // 显示分隔线
                    isoLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));

                    hintText2.setVisibility(View.INVISIBLE);
                    String iso_mode = sharedPreferences.getString("preference_iso", "auto");
                    hintText2.setText(BitmapUtils.toDisplayText(iso_mode));
                    resetSceneMode();
                    resetColorPanel();
                    resetWhiteBalance();
                    resetExposurePanel();
                    resetUiState();
                    scheduleHide(new HideCounterTimerTask());
                }
            }
        });

        exposureLayout.setOnClickListener(new View.OnClickListener() {
    
            @Override
            public void onClick(View v) {

                if (exposureLayout.isSelected()) {
                    
                    resetExposurePanel();
                    hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    focusView.setVisibility(View.INVISIBLE); // 隐藏分隔线
                } else {
                    exposureLayout.setSelected(true);
                    exposureButton.setImageResource(R.drawable.ic_exposure_btn_slt);
                    flashModeIcon.setVisibility(View.GONE);
                    bubbleSeekBar.setVisibility(View.VISIBLE);
                    focusView.setVisibility(View.VISIBLE); // 显示分隔线
                    controlsLayout.setVisibility(View.VISIBLE);
                    marqueeTextExtra.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    hintText2.setVisibility(View.INVISIBLE);
                    // The exposure hint comes from the seek bar, not from preferences.
                    // String.valueOf(0f) gives "0.0", which is shortened to "0".
                    String exposureValue = String.valueOf(bubbleSeekBar.getProgressFloat());
                    // Only an exact "0.0" is shortened. For example, 1.0 still shows as "1.0" and
                    // -1.5 as "-1.5".
                    if (exposureValue.equals("0.0")) {
                        exposureValue = "0";
                    }

                    
                    hintText2.setText(exposureValue);
                    resetIsoUi();
                    resetSceneMode();
                    resetColorPanel();
                    resetWhiteBalance();
                    resetUiState();
                    scheduleHide(new HideBarTask());
                }

                // Same one-time scroll as the white-balance button, with its own flag, so each
                // button scrolls the bar at most once.
                if (!isLocked) {
                    modeScrollView.smoothScrollBy(exposureLayout.getWidth(), 0); // 平滑滚动
                }
                isLocked = true; // 只在首次点击时滚动

            }
        });

        focusLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (focusLayout.isSelected()) {

                    // resetUiState closes this focus panel. The other five panels call it to close
                    // focus when they open.
                    resetUiState();
                    hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    focusView.setVisibility(View.INVISIBLE); // 隐藏分隔线
                } else {
                    focusLayout.setSelected(true);
                    focusButton.setImageResource(R.drawable.ic_focus_slt);
                    flashModeIcon.setVisibility(View.GONE);
                    focusRecycler.setVisibility(View.VISIBLE);
                    focusView.setVisibility(View.VISIBLE); // 显示分隔线
                    marqueeTextSub.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    hintText2.setVisibility(View.INVISIBLE);
                    // The stored value must be at least 11 characters long, or substring(11)
                    // throws StringIndexOutOfBoundsException. The default "focus_mode_auto"
                    // becomes "auto".
                    String focus = sharedPreferences.getString("preference_focus_mode", "focus_mode_auto");
                    // 去掉 "focus_mode_" 前缀
                    String substring = focus.substring(11, focus.length());
                    hintText2.setText(BitmapUtils.toDisplayText(substring));
                    // resetUiState is left out here because it would close the focus panel that is
                    // being opened.
                    resetIsoUi();
                    resetSceneMode();
                    resetColorPanel();
                    resetWhiteBalance();
                    resetExposurePanel();
                    scheduleHide(new FocusHideTask());
                }


               
            }});

      
        // 收起状态下点击，工具栏上移恢复显示
        flashModeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                    // The height is read on every click, so the move matches the bar's current
                    // size. translationYBy is relative: a 120 px bar moves up 120 px from wherever
                    // it is now.
                    float r = bottomBar.getHeight(); // 获取工具栏的高度
                    // Without this guard, repeated clicks would keep adding upward offsets. Both
                    // bars move by the same amount, so they stay aligned.
                    if (proModeBarHidden) {
                        bottomBar.animate()
                                .translationYBy(-r)
                                .alpha(1)
                                .setDuration(200)
                                .start();
                        beautyBar.animate()
                                .translationYBy(-r)
                                .alpha(1)
                                .setDuration(200)
                                .start();

                        flashModeIcon.setVisibility(View.GONE);
                        // Cleared only after the animations start. Clicks while the bar is
                        // expanded do nothing.
                        proModeBarHidden = false; // 标记为已展开
                    }
            }
        });
        // Same restore as flashModeIcon, so a tap on either view brings the bar back.
        beautyBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                float r = bottomBar.getHeight(); // 获取工具栏的高度
                if (proModeBarHidden) {
                    bottomBar.animate()
                            .translationYBy(-r)
                            .alpha(1)
                            .setDuration(200)
                            .start();
                    beautyBar.animate()
                            .translationYBy(-r)
                            .alpha(1)
                            .setDuration(200)
                            .start();

                    flashModeIcon.setVisibility(View.GONE);
                    proModeBarHidden = false; // 标记为已展开
                }
            }
        });

       
       
    }

   public ImageButton optionsButton;

   public AnimatorSet uiAnimator7;

   public AnimatorSet uiAnimator8;

   public AnimatorSet uiAnimator9;

   public ImageButton effectModeButton;

    public ImageButton videoSizeButton;

   public CoolOnlineFrameEffectAdapter frameEffectAdapter;

   public CameraStaggeredGridLayoutManager gridLayoutManager1;

   public AnimatorSet loadingAnimator;

   public CameraStaggeredGridLayoutManager gridLayoutManager2;

   public boolean tiltShiftCircle;

   public CameraStaggeredGridLayoutManager gridLayoutManager3;

   public boolean tiltShiftLine;

   public LinearLayoutManager linearLayoutManager1;

   public ImageView uhdItemIcon;

   public LinearLayoutManager linearLayoutManager2;

   public ImageView fhdItemIcon;

   public LinearLayoutManager linearLayoutManager3;

   public ImageView hdItemIcon;

   public LinearLayoutManager linearLayoutManager4;

   public ImageView squareItemIcon;

   public LinearLayoutManager linearLayoutManager5;

   public ImageView vgaItemIcon;

   public LinearLayoutManager linearLayoutManager6;

   public TextView uhdItemText;

   public TextView fhdItemText;

   public FrameLayout bottomContainer;

   public RotateLoading rotateLoading;

   public TextView squareItemText;


   public TextView hdItemText;

   public TextView vgaItemText;

   public CameraGLSurfaceView cameraSurfaceView;

   public ImageButton toolButton;

    public TimerTask autoHideTask;

   public TimerTask seekBarHideTask;

   public ImageButton sideButton;

   public SeekBar adjustSeekBar;

   public ImageView seekBarStartIcon;

    public LinearLayout optionsLayout;

    public TextView hintText;

   public ImageView seekBarEndIcon;

   public Handler handler;

   public AnimatorSet uiAnimator1;

   public AnimatorSet uiAnimator2;

   public ImageButton seekBarButton;

   public AnimatorSet uiAnimator3;

   public boolean effectModeOn;

   public AnimatorSet uiAnimator4;

   public AnimatorSet uiAnimator5;

   public AnimatorSet uiAnimator6;

   public RenderItem currentItem = null;

   public RenderItem pendingItem = null;

   public boolean actionInProgress = false;

   public boolean previewEnabled = true;

   public boolean filterPanelOpen = false;

   public boolean stickerPanelOpen = false;

   public boolean settingsChanged = false;

   /**
    * These volatile ints use 1 for shown or active and 0 otherwise. Being volatile, a write from
    * any thread is seen on the next read.
    */
   public volatile int busyState = 0;

    /**
     * All tasks share this single Timer thread, so they run one after another, and a slow task
     * delays the ones behind it.
     */
    public final Timer timer = new Timer();

   public volatile int autoHideState = 0;

   public volatile int seekBarState = 0;

   public volatile int panelState = 0;

   public RectF rect = new RectF();

    public boolean focusLocked = false;

   public boolean stateReady = true;

   public boolean statePaused = false;

   public boolean stateStopped = false;

   // Highlights the selected video size for the current camera in video mode.
   public final void updateVideoSizeIcons() {
      // Icons change only in mode 0; any other mode leaves them as they are.
      if (EffectState.mode == 0) {
         if (glRender.frontCamera) {
            String string;
            // The front camera default depends only on the threshold: at or below 1024 it is vga,
            // above it hd.
            if (CoolCameraApplication.totalMemoryMb <= 1024L) {
               string = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance)
                     .getString("front_camera_video_size", "video_size_vga");
            } else {
               string = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance)
                     .getString("front_camera_video_size", "video_size_hd");
            }
            // A stored value that matches none of the branches leaves every icon and text as it
            // was. Only a null value forces the vga highlight.
            if (string != null) {
               if (string.equals("video_size_fhd")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_fhd);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd_sel);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga);
                  fhdItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
                  // -1 is opaque white, used for every unselected label; only the chosen size gets
                  // the accent color.
                  squareItemText.setTextColor(-1);
                  hdItemText.setTextColor(-1);
                  vgaItemText.setTextColor(-1);
               } else if (string.equals("video_size_1_1")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_1_1);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1_sel);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga);
                  fhdItemText.setTextColor(-1);
                  squareItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
                  hdItemText.setTextColor(-1);
                  vgaItemText.setTextColor(-1);
               } else if (string.equals("video_size_hd")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_hd);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd_sel);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga);
                  fhdItemText.setTextColor(-1);
                  squareItemText.setTextColor(-1);
                  hdItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
                  vgaItemText.setTextColor(-1);
               } else if (string.equals("video_size_vga")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_vga);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga_sel);
                  fhdItemText.setTextColor(-1);
                  squareItemText.setTextColor(-1);
                  hdItemText.setTextColor(-1);
                  vgaItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
               }
            } else {
               videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_vga);
               fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
               squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
               hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
               vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga_sel);
               fhdItemText.setTextColor(-1);
               squareItemText.setTextColor(-1);
               hdItemText.setTextColor(-1);
               vgaItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
            }
         } else {
            // Rear defaults step up with totalMemory: vga at or below 1024, hd up to 2048, fhd
            // above that.
            long memory = CoolCameraApplication.totalMemoryMb;
            String string;
            if (memory <= 1024L) {
               string = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance)
                     .getString("rear_camera_video_size", "video_size_vga");
            } else if (memory > 1024L && memory <= 2048L) {
               string = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance)
                     .getString("rear_camera_video_size", "video_size_hd");
            } else {
               string = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance)
                     .getString("rear_camera_video_size", "video_size_fhd");
            }
            if (string != null) {
               // Only the rear branch offers and updates the uhd item; the front branch never
               // touches uhdItemIcon or uhdItemText.
               if (string.equals("video_size_uhd")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_uhd);
                  uhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_uhd_sel);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga);
                  uhdItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
                  fhdItemText.setTextColor(-1);
                  squareItemText.setTextColor(-1);
                  hdItemText.setTextColor(-1);
                  vgaItemText.setTextColor(-1);
               } else if (string.equals("video_size_fhd")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_fhd);
                  uhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_uhd);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd_sel);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga);
                  uhdItemText.setTextColor(-1);
                  fhdItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
                  squareItemText.setTextColor(-1);
                  hdItemText.setTextColor(-1);
                  vgaItemText.setTextColor(-1);
               } else if (string.equals("video_size_1_1")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_1_1);
                  uhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_uhd);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1_sel);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga);
                  uhdItemText.setTextColor(-1);
                  fhdItemText.setTextColor(-1);
                  squareItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
                  hdItemText.setTextColor(-1);
                  vgaItemText.setTextColor(-1);
               } else if (string.equals("video_size_hd")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_hd);
                  uhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_uhd);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd_sel);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga);
                  uhdItemText.setTextColor(-1);
                  fhdItemText.setTextColor(-1);
                  squareItemText.setTextColor(-1);
                  hdItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
                  vgaItemText.setTextColor(-1);
               } else if (string.equals("video_size_vga")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_vga);
                  uhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_uhd);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga_sel);
                  uhdItemText.setTextColor(-1);
                  fhdItemText.setTextColor(-1);
                  squareItemText.setTextColor(-1);
                  hdItemText.setTextColor(-1);
                  vgaItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
               }
            } else {
               videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_vga);
               uhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_uhd);
               fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
               squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
               hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
               vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga_sel);
               uhdItemText.setTextColor(-1);
               fhdItemText.setTextColor(-1);
               squareItemText.setTextColor(-1);
               hdItemText.setTextColor(-1);
               vgaItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
            }
         }
      }
   }

   public boolean isSeekBarShowing() {
      return seekBarState == 1;
   }

   public boolean isPanelShowing() {
      return galleryEnabled;
   }

   public boolean isBusy() {
      return busyState == 1;
   }

   public boolean isAutoHidePending() {
      return autoHideState == 1;
   }

   /** A self-timer countdown is pending: requestCapture set cameraState to 1. */
   public boolean isCaptureStateActive() {
      return cameraState == 1;
   }

   /** scheduleHide's task is pending: it set delayedTickCount to 1. */
   public boolean isStatusCountdownActive() {
      return delayedTickCount == 1;
   }

   /** showSeekBarTemporarily's hide is pending: it set captureState to 1. */
   public boolean isSeekBarCountdownActive() {
      return captureState == 1;
   }

   public boolean isModeThreeActive() {
      return EffectState.mode == 3;
   }

   public boolean isOptionsSelected() {
      return optionsButton.isSelected();
   }

   public boolean isMenuSelected() {
      return menuButton.isSelected();
   }

   public boolean isProModeVisible() {
      // GONE and INVISIBLE both count as not visible.
      return ((RelativeLayout) findViewById(camera.os.cam.editor.R.id.pro_mode)).getVisibility() == View.VISIBLE;
   }

   public boolean isSeekBarVisible() {
      SeekBar seekBar = adjustSeekBar;
      // A seek bar that is not yet bound counts as not visible.
      return seekBar != null && seekBar.getVisibility() == View.VISIBLE;
   }

   public boolean isActionInProgress() {
      return actionInProgress;
   }

   public final void checkStates() {
      if (!stateReady && !statePaused) {
         boolean stopped = stateStopped;
      }
   }

   public void enterEffectMode() {
      // The flag is set first, so the steps below already see effect mode as on.
      effectModeOn = true;
      hideMenus();
      if (isOptionsSelected()) {
         closeOptions();
      }
      // Both tilt-shift shapes are cleared before the filter is replaced, so no tilt-shift state
      // stays on top of the effect.
      if (tiltShiftCircle) {
         disableTiltShift();
      }
      if (tiltShiftLine) {
         disableTiltShift();
      }
      effectModeButton.setSelected(true);
      GLRender render = this.cameraSurfaceView.glRender;
      BasicFilter filter = new BasicFilter(CoolCameraApplication.instance);
      // The filter at index 0 is replaced with a fresh BasicFilter, which drops the colour filter
      // that was in use.
      render.filterController.setFilter(filter, 0);
      ImageButton button = sideButton;
      if (button != null) {
         button.setVisibility(View.INVISIBLE);
      }
      hideFilterPanel();
      // INVISIBLE hides the container but keeps its space in the layout.
      bottomContainer.setVisibility(View.INVISIBLE);
   }

   public void hideLoading() {
      // Posting to the UI thread lets this be called from any thread, because views may only be
      // touched there.
      runOnUiThread(new Runnable() {
         @Override
         public void run() {
            LinearLayout layout = CoolCameraMainActivity.this.loadingLayout;
            if (layout != null) {
               layout.setVisibility(View.GONE);
            }
            View view = CoolCameraMainActivity.this.rotateLoading;
            if (view != null) {
               view.setVisibility(View.GONE);
               CoolCameraMainActivity.this.rotateLoading.stop();
            }
            AnimatorSet set = CoolCameraMainActivity.this.loadingAnimator;
            if (set != null) {
               set.cancel();
               // Clearing the field lets a later null check tell that no loading animation is
               // running.
               CoolCameraMainActivity.this.loadingAnimator = null;
            }
         }
      });
   }

   public void enterTiltShiftMode() {
      // In mode 3, the tilt-shift flag is also saved to preferences before tilt-shift turns on.
      if (isModeThreeActive()) {
         SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
         editor.putBoolean("preference_color_temperature_tilt_shift", true);
         editor.apply();
      }
      if (isOptionsSelected()) {
         closeOptions();
      }
      // Effect mode is left before tilt-shift turns on; enterEffectMode does the reverse, so the
      // two are never on together.
      if (effectModeOn) {
         exitEffectMode();
      }
      // Circle and line are exclusive; turning on the circle always clears line.
      tiltShiftCircle = true;
      tiltShiftLine = false;
      cameraSurfaceView.setTiltShift(true);
   }

   public final void cancelAllAnimations() {
      // An animator that was never built is null, so each one is checked before it is cancelled.
      AnimatorSet animator1 = this.uiAnimator1;
      if (animator1 != null) {
         animator1.cancel();
      }
      AnimatorSet animator2 = this.uiAnimator2;
      if (animator2 != null) {
         animator2.cancel();
      }
      AnimatorSet animator3 = this.uiAnimator3;
      if (animator3 != null) {
         animator3.cancel();
      }
      AnimatorSet animator4 = this.uiAnimator4;
      if (animator4 != null) {
         animator4.cancel();
      }
      AnimatorSet animator5 = this.uiAnimator5;
      if (animator5 != null) {
         animator5.cancel();
      }
      AnimatorSet animator6 = this.uiAnimator6;
      if (animator6 != null) {
         animator6.cancel();
      }
      AnimatorSet set = uiAnimator7;
      if (set != null) {
         set.cancel();
      }
      AnimatorSet set1 = uiAnimator8;
      if (set1 != null) {
         set1.cancel();
      }
      AnimatorSet set2 = uiAnimator9;
      if (set2 != null) {
         set2.cancel();
      }
   }

   // Collects the files of a directory whose names are numbers, ordered by that number.
   public void loadSortedFilePaths(String dirPath) {
      File[] files = new File(dirPath).listFiles();
      // listFiles returns null when the path is not a readable directory, so dirPath must name an
      // existing directory. Arrays.asList is backed by the array, so sorting the list also
      // reorders files, which the loop below reads.
      Collections.sort(Arrays.asList(files), new Comparator() {
         @Override
         public int compare(Object first, Object second) {
            File file = (File) first;
            File file1 = (File) second;
            int result = 1;
            try {
               // Directories sort ahead of files. Between two files, or two directories, the
               // larger number comes first, and ties return 1, so this comparator never returns 0.
               if (!file.isDirectory() || !file1.isFile()) {
                  if (file.isFile() && file1.isDirectory()) {
                     return result;
                  }
                  // The number is the name up to the last dot, so "12.png" gives 12. A name
                  // without a dot, or a part that is not an integer, throws; the catch then
                  // returns 1 for that pair.
                  String name = file.getName().substring(0, file.getName().lastIndexOf("."));
                  String name1 = file1.getName().substring(0, file1.getName().lastIndexOf("."));
                  if (Integer.valueOf(name).intValue() <= Integer.valueOf(name1).intValue()) {
                     return result;
                  }
               }
               result = -1;
            } catch (Exception e) {}
            return result;
         }
      });
      for (File file : files) {
         filePaths.add(file.getAbsolutePath());
      }
      // Reversing turns the descending sort into ascending order. For example, 3.png, 10.png and
      // 2.png sort as 10, 3, 2 and end as 2, 3, 10. The whole list is reversed, so paths already
      // held before this call also flip order.
      Collections.reverse(filePaths);
   }

   public void cancelAutoHide() {
      if (isAutoHidePending()) {
         TimerTask task = autoHideTask;
         if (task != null) {
            task.cancel();
            autoHideTask = null;
         }
         // The state resets to 0 even when no task was stored.
         autoHideState = 0;
      }
   }

   // Builds the effect of the given type from the config at the path; on a bad config the plain group is returned.
   public FilterImage createEffect(int type, String path) {
      // Every result starts with a pass-through stage. A negative type, an unknown type above 6,
      // or a config that fails to read or parse yields a group holding only that stage.
      EffectGroup group = new EffectGroup();
      group.addEffect(new PassThroughEffect());
      if (type < 0) {
         return group;
      }
      GroupEffect groupEffect;
      try {
         if (type == 0) {
            StickerConfig stickerConfig = EffectConfigParser.parseStickerConfig(path);
            group.addEffect(new StickerEffect(path, stickerConfig));
            return group;
         }
         if (type == 1) {
            MakeupConfig makeupConfig = EffectConfigParser.parseMakeupConfig(path);
            group.addEffect(new MakeupEffect(path, makeupConfig));
            return group;
         }
         if (type == 2) {
            ShaderConfig shaderConfig = EffectConfigParser.parseShaderConfig(path);
            group.addEffect(new ShaderEffect(path, shaderConfig));
            return group;
         }
         if (type != 3) {
            if (type == 4) {
               FrameConfig frameConfig = EffectConfigParser.parseFrameConfig(path);
               group.addEffect(new FrameEffect(path, frameConfig));
               return group;
            }
            // Types 5 and 6 need no config, so path is ignored for them.
            if (type == 5) {
               group.addEffect(new PresetShaderEffect());
               return group;
            }
            if (type == 6) {
               group.addEffect(new BasicShaderEffect());
            }
            return group;
         }
         // Type 3 is the only case that returns the parsed GroupEffect in place of the group built
         // above.
         GroupConfig groupConfig = EffectConfigParser.parseGroupConfig(path);
         groupEffect = new GroupEffect(path, groupConfig);
      } catch (IOException | JSONException e) {
         return group;
      }
      // For type 3, the pass-through stage is appended after the configured effects, not placed
      // before them.
      groupEffect.effects.add(new PassThroughEffect());
      return groupEffect;
   }

   public void hideSeekBar() {
      if (isSeekBarShowing()) {
         TimerTask task = seekBarHideTask;
         if (task != null) {
            task.cancel();
            seekBarHideTask = null;
         }
         // The state is cleared before the views are hidden, so isSeekBarShowing reports false
         // from here on.
         seekBarState = 0;
         // INVISIBLE keeps the seek bar's layout space, so showing it again does not shift the
         // neighbouring views.
         adjustSeekBar.setVisibility(View.INVISIBLE);
         seekBarStartIcon.setVisibility(View.INVISIBLE);
         seekBarEndIcon.setVisibility(View.INVISIBLE);
         if (seekBarButton.isSelected()) {
            seekBarButton.setVisibility(View.INVISIBLE);
         } else {
            seekBarButton.setVisibility(View.INVISIBLE);
         }
      }
   }

   public final void resetBeautyAndEffects() {
      // The filter and the sticker list share the effect panel: one check closes either.
      if (isFilterPanelShowing()) {
         hideFilterPanel();
      }
      resetEffects();
      // The saved tone level and the live tone are both set to 0, so the preview and the next
      // launch agree.
      PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_tone_level", 0).apply();
      glRender.setToneLevel(0);
      beautyButton.setImageResource(camera.os.cam.editor.R.drawable.selector_beauty);
      reductionButton.setVisibility(View.GONE);
      // Adapter selections are reset last, after the effects are cleared, so no list still marks
      // an effect that is no longer applied.
      onlineFrameAdapter.clearSelection();
      downloadEffectAdapter.clearSelection();
   }

    public ImageView previewImage;

    public ImageView secondaryIcon;

    public ImageView overlayIcon;

    /**
     * Read together with hasDownloadedEffects and beautyActive to decide whether the beauty hint
     * stays visible.
     */
    public boolean filterApplied = false;

    public boolean beautyActive = false;

    /**
     * Written on the UI thread and read across threads, hence volatile; 1 while a hide is pending,
     * 0 once it has run.
     */
    public volatile int delayedTickCount = 0;

    public boolean optionEnabled;

    public ArrayList<String> recentEffectNames = new ArrayList<String>();


    /**
     * Does nothing unless isStatusCountdownActive() is true. The reference is nulled after cancel
     * so a second call finds no task. The tick count goes back to 0 even when there was no task.
     */
    public void cancelDelayedTimer() {
        if (isStatusCountdownActive()) {
            TimerTask timerTask = pendingHideTask;
            if (timerTask != null) {
                timerTask.cancel();
                pendingHideTask = null;
            }
            delayedTickCount = 0;
        }
    }

    /**
     * Clears every effect list's selection and applies a "passthrough" resource so the preview
     * shows no effect. It then drops the cached effects and the sticker flag so that
     * updateBeautyLevelView does not restore them.
     */
    public void resetEffects() {
        effectAdapter.clearSelection();
        onlineEffectAdapter.clearSelection();
        onlineFrameAdapter.clearSelection();
        downloadEffectAdapter.clearSelection();

        EffectResource effectResource = new EffectResource("none", -1, "none", "passthrough");
        applyFilterItem(effectResource);

        hasDownloadedEffects = false;
        stickerButton.setImageResource(R.drawable.selector_sticker);

        if (cachedEffectA != null) {
            cachedEffectA = null;
        }
        if (cachedEffectC != null) {
            cachedEffectC = null;
        }

        if (CoolCameraApplication.isStickerSelected) {
            CoolCameraApplication.isStickerSelected = false;
        }
        GLRender render = glRender;
        if (render != null) {
            // The drawer fields are changed while holding renderLock, so other code that takes the
            // same lock never sees a half-cleared selection. An index of -1 together with a null
            // currentEffect means nothing is selected.
            synchronized (render.renderLock) {
                if (render.effect != null) {
                    EffectDrawer drawer = (EffectDrawer) render.effect;
                    drawer.selectedIndex = -1;
                    drawer.textureIndex = -1;
                    drawer.currentEffect = null;
                    // This flag is cleared only when a drawer exists. With a null render.effect it
                    // keeps its previous value.
                    CoolCameraApplication.isEffectLoaded = false;
                }
            }
        }
    }




public TextView toneLevel1Text;


    public TextView toneLevel2Text;


    public TextView toneLevel3Text;


    public TextView toneLevel4Text;


    public TextView toneLevel5Text;


    public ImageView toneNoneIcon;


    public TextView faceLiftLevel1Text;

    public TextView faceLiftLevel2Text;

public TextView faceLiftLevel3Text;

public TextView faceLiftLevel4Text;

public TextView faceLiftLevel5Text;




    public TextView bigEyesLevel1Text;

public TextView bigEyesLevel2Text;

public TextView bigEyesLevel3Text;

public TextView bigEyesLevel4Text;

public TextView bigEyesLevel5Text;

    public ImageView bigEyesNoneIcon;

    /**
     * Returns the filter list, the renderer and the filter button to the no-filter state. Name and
     * type are nulled so later checks see that no filter is chosen.
     */
    public void resetFilter() {
        CoolFilterAdapter filterAdapter = this.filterAdapter;
        filterAdapter.selectedPosition = 1;
        filterAdapter.notifyDataSetChanged();
        // The renderer is reset here as well as the list, because changing the adapter's selection
        // alone does not change the preview.
        glRender.setFilter(FilterType.NONE);
        filterApplied = false;
        filterButton.setImageResource(R.drawable.selector_filter);
        currentFilterName = null;
        currentFilterType = null;
    }

    /**
     * Does nothing unless isCaptureStateActive() is true. In that case cameraState returns to 0
     * whether or not a task was pending.
     */
    public void cancelScheduledTimer() {
        if (isCaptureStateActive()) {
            TimerTask timerTask = autoHideTask;
            if (timerTask != null) {
                timerTask.cancel();
                autoHideTask = null;
            }
            cameraState = 0;
        }
    }

    /**
     * Marks the chosen level in whichever beauty panel is open, stores it under that panel's
     * preference key, then re-reads all four stored levels and applies them to the renderer, the
     * hint icon, the beauty button and the per-panel dots. The checks run in the order
     * beautyModeActive, tone, facelift, big eyes, so only the first flag that is set decides which
     * panel is updated.
     */
    public final void updateBeautyLevelView(int beautyLevel) {
        int i = R.color.primary_color_blue;
        // Highlight the chosen level in the panel that is currently open
        if (beautyModeActive) {
            skinNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            skinLevelNone.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            skinLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            skinLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            skinLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            skinLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            skinLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            skinLevel1Text.setTextColor(Color.WHITE);
            skinLevel2Text.setTextColor(Color.WHITE);
            skinLevel3Text.setTextColor(Color.WHITE);
            skinLevel4Text.setTextColor(Color.WHITE);
            skinLevel5Text.setTextColor(Color.WHITE);

            // Only 0 to 5 select a button. Any other value leaves every button in this panel
            // unselected, but the value is still saved below.
            switch (beautyLevel) {
                case 0:
                    skinLevelNone.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    skinNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    break;
                case 1:
                    skinLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, i, skinLevel1Text);
                    break;
                case 2:
                    skinLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, i, skinLevel2Text);
                    break;
                case 3:
                    skinLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, i, skinLevel3Text);
                    break;
                case 4:
                    skinLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, i, skinLevel4Text);
                    break;
                case 5:
                    skinLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, i, skinLevel5Text);
                    break;
            }
        } else if (beautyToneSelected) {
            toneNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            toneLevelNone.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel1Text.setTextColor(Color.WHITE);
            toneLevel2Text.setTextColor(Color.WHITE);
            toneLevel3Text.setTextColor(Color.WHITE);
            toneLevel4Text.setTextColor(Color.WHITE);
            toneLevel5Text.setTextColor(Color.WHITE);

            switch (beautyLevel) {
                case 0:
                    toneLevelNone.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    toneNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    break;
                case 1:
                    toneLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, R.color.primary_color_blue, toneLevel1Text);
                    break;
                case 2:
                    toneLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, R.color.primary_color_blue, toneLevel2Text);
                    break;
                case 3:
                    toneLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, R.color.primary_color_blue, toneLevel3Text);
                    break;
                case 4:
                    toneLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, R.color.primary_color_blue, toneLevel4Text);
                    break;
                case 5:
                    toneLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, R.color.primary_color_blue, toneLevel5Text);
                    break;
            }

        } else if (beautyFaceliftSelected) {
            previewImage.setImageResource(R.drawable.ic_beauty_none);
            faceLiftLevelNone.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel1Text.setTextColor(Color.WHITE);
            faceLiftLevel2Text.setTextColor(Color.WHITE);
            faceLiftLevel3Text.setTextColor(Color.WHITE);
            faceLiftLevel4Text.setTextColor(Color.WHITE);
            faceLiftLevel5Text.setTextColor(Color.WHITE);
            switch (beautyLevel) {
                case 0:
                    faceLiftLevelNone.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    previewImage.setImageResource(R.drawable.ic_beauty_none_sel);
                    break;
                case 1:
                    faceLiftLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, R.color.primary_color_blue, faceLiftLevel1Text);
                    break;
                case 2:
                    faceLiftLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, R.color.primary_color_blue, faceLiftLevel2Text);
                    break;
                case 3:
                    faceLiftLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, R.color.primary_color_blue, faceLiftLevel3Text);
                    break;
                case 4:
                    faceLiftLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, R.color.primary_color_blue, faceLiftLevel4Text);
                    break;
                case 5:
                    faceLiftLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, R.color.primary_color_blue, faceLiftLevel5Text);
                    break;
            }

        } else if (beautyBigEyesSelected) {
            bigEyesNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            bigEyesLevelNone.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel1Text.setTextColor(Color.WHITE);
            bigEyesLevel2Text.setTextColor(Color.WHITE);
            bigEyesLevel3Text.setTextColor(Color.WHITE);
            bigEyesLevel4Text.setTextColor(Color.WHITE);
            bigEyesLevel5Text.setTextColor(Color.WHITE);
            switch (beautyLevel) {
                case 0:
                    bigEyesLevelNone.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    bigEyesNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    break;
                case 1:
                    bigEyesLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, R.color.primary_color_blue, bigEyesLevel1Text);
                    break;
                case 2:
                    bigEyesLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, R.color.primary_color_blue, bigEyesLevel2Text);
                    break;
                case 3:
                    bigEyesLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, R.color.primary_color_blue, bigEyesLevel3Text);
                    break;
                case 4:
                    bigEyesLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, R.color.primary_color_blue, bigEyesLevel4Text);
                    break;
                case 5:
                    bigEyesLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StringUtils.setTextColorRes(this, R.color.primary_color_blue, bigEyesLevel5Text);
                    break;
            }
        }

        // Save the level for the panel that is currently open
        if (beautyModeActive) {
            // Front and rear cameras keep separate beauty levels. When glRender is null, nothing
            // is saved for the smoothing panel.
            if (glRender != null) {
                if (glRender.frontCamera) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_front_beauty_level", beautyLevel).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_rear_beauty_level", beautyLevel).apply();
                }
            }
        } else if (beautyToneSelected) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_tone_level", beautyLevel).apply();
        } else if (beautyFaceliftSelected) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_facelift_level", beautyLevel).apply();
        } else if (beautyBigEyesSelected) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_bigeyes_level", beautyLevel).apply();
        }

        // The applied level comes from preferences, not from the argument, so smoothing is
        // reapplied even while another panel is open. The defaults differ: front 3, rear 0. If
        // glRender is null the value stays 0.
        int beautyLevelRealTime = 0;
        if (glRender != null) {
            if (glRender.frontCamera) {
                beautyLevelRealTime = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_front_beauty_level", 3);
            } else {
                beautyLevelRealTime = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_rear_beauty_level", 0);
            }
        }
        int beautyToneRealTime = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_tone_level", 0);
        int beautyFaceliftRealTime = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_facelift_level", 0);
        int beautyBigEyesRealTime = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_bigeyes_level", 0);
        // At level 0 the hint is hidden only when no filter and no downloaded effect still need
        // it.
        if (beautyLevelRealTime == 0) {
            beautyActive = false;
            if (!filterApplied && !hasDownloadedEffects) {
                reductionButton.setVisibility(View.GONE);
            }
            this.beautyLevel = 0;
        } else {
            beautyActive = true;
            reductionButton.setVisibility(View.VISIBLE);
            clearButtonSelection();
            this.beautyLevel = beautyLevelRealTime;
        }
        // This is called even when the tone, facelift or big-eyes panel triggered the update, so
        // the stored smoothing level is always pushed again.
        glRender.setBeautyLevel(this, beautyLevelRealTime);
        // With facelift and big eyes both at 0, an earlier effect is restored in a fixed priority:
        // cachedEffectA first, then captureListener, then cachedEffectB.
        if (beautyFaceliftRealTime == 0 && beautyBigEyesRealTime == 0) {
            if (cachedEffectA != null) {
                applyFilterItem(cachedEffectA);
                hasDownloadedEffects = true;
            } else if (captureListener != null) {
                applyEffectPack(captureListener);
                hasDownloadedEffects = true;
            } else if (cachedEffectB != null) {
                // This applies the item at index 0 of MediaScanner.beautyResources, not cachedEffectB itself.
                // cachedEffectB is then cleared, so this branch runs only once until it is set
                // again.
                applyStickerItem(MediaScanner.beautyResources.get(0));
                hasDownloadedEffects = false;
                cachedEffectB = null;
            }
            // These two checks run in this order so that a downloaded effect can turn the hint
            // back on after the first check hid it.
            if (!filterApplied && !beautyActive) {
                reductionButton.setVisibility(View.GONE);
            }
            if (hasDownloadedEffects) {
                reductionButton.setVisibility(View.VISIBLE);
            }

        } else {
            // A nonzero facelift or big-eyes level is applied as a single combined item chosen by
            // name, and it replaces any effect sticker.
            hasDownloadedEffects = true;
            reductionButton.setVisibility(View.VISIBLE);
            String name = "eyes" + beautyBigEyesRealTime + "face" + beautyFaceliftRealTime;//eyes1face3
            // If no name matches, i2 stays 0 and the first item is used. If several match, the
            // last one wins. An empty MediaScanner.beautyResources makes the get below throw.
            int i2 = 0;
            for (int i3 = 0; i3 < MediaScanner.beautyResources.size(); i3++) {
                BeautyResource beautyResource = MediaScanner.beautyResources.get(i3);
                if (beautyResource.name.equals(name)) {
                    i2 = i3;
                }
            }
            BeautyResource beautyResource2 = MediaScanner.beautyResources.get(i2);
            applyStickerItem(beautyResource2);
            // The adapters are cleared so that no effect stays marked as selected while the face
            // item is active.
            effectAdapter.clearSelection();
            onlineEffectAdapter.clearSelection();
            onlineFrameAdapter.clearSelection();
            downloadEffectAdapter.clearSelection();
            stickerButton.setImageResource(R.drawable.selector_sticker);

            CoolCameraApplication.isStickerSelected = false;
        }

        // A tone of 0 hides the hint only when no filter, downloaded effect or smoothing still
        // needs it.
        if (beautyToneRealTime == 0) {
            if (!filterApplied && !hasDownloadedEffects && !beautyActive) {
                reductionButton.setVisibility(View.GONE);
            }
            this.toneLevel = 0;
        } else {
            reductionButton.setVisibility(View.VISIBLE);
            this.toneLevel = beautyToneRealTime;
        }

        glRender.setToneLevel(beautyToneRealTime);
        // The beauty button shows its selected icon when any of the four stored levels is nonzero.
        if (beautyLevelRealTime == 0 && beautyToneRealTime == 0 && beautyFaceliftRealTime == 0 && beautyBigEyesRealTime == 0) {
            beautyButton.setImageResource(R.drawable.selector_beauty);
        } else {
            beautyButton.setImageResource(R.drawable.selector_beauty_slt);
        }
        // Each panel has its own indicator, shown only while that panel's stored level is nonzero.
        if (beautyLevelRealTime == 0) {
            smoothPoint.setVisibility(View.INVISIBLE);
        } else {
            smoothPoint.setVisibility(View.VISIBLE);
        }
        if (beautyToneRealTime == 0) {
            tonePoint.setVisibility(View.INVISIBLE);
        } else {
            tonePoint.setVisibility(View.VISIBLE);
        }
        if (beautyFaceliftRealTime == 0) {
            faceLiftPoint.setVisibility(View.INVISIBLE);
        } else {
            faceLiftPoint.setVisibility(View.VISIBLE);
        }
        if (beautyBigEyesRealTime == 0) {
            bigEyesPoint.setVisibility(View.INVISIBLE);
        } else {
            bigEyesPoint.setVisibility(View.VISIBLE);
        }
    }

    public TimerTask autoCaptureTask;

    public boolean flashSettingApplied;


    public ImageView lensIcon;

    public TimerTask screenDimTask;

    public long lastTimestamp;

    public FrameLayout bottomBar2;

    public double lastPreviewWidth = 0;

    public TextView beautyHintText;

    public boolean displayEnabled;

    public ImageButton autoCollageButton;

    public RelativeLayout zoomLensLayout;


    public ImageView rearZoom1xIcon;

    public ImageView frontZoom1xIcon;

    public ImageView frontZoom2xIcon;

    public double lastSensorValue = 0.0;

    public boolean isFaceDetection = false;

    /**
     * The storage entry depends on the SDK: API 33 (TIRAMISU) and above asks for "STORAGE_13",
     * older releases ask for "STORAGE". A permanent denial opens app settings, with a toast if
     * that throws. A plain denial finishes the activity.
     */
    public final void requestCameraPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String[] permissions = {"CAMERA", "STORAGE_13"};
                PermissionUtils utils = PermissionUtils.permission(permissions);
                utils.rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest callback) {
                        callback.again(true);
                    }
                });
                utils.callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // After a permanent denial the system no longer shows the prompt, so the
                        // only remaining route is the settings screen.
                        if (!deniedForever.isEmpty()) {
                            try {
                                PermissionUtils.launchAppDetailsSettings();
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
                    public void onGranted(List<String> granted) {
                        // No action needed
                    }
                });
                utils.theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                });
                utils.request();
            } else {
                String[] permissions = {"CAMERA", "STORAGE"};
                PermissionUtils utils = PermissionUtils.permission(permissions);
                utils.rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest callback) {
                        callback.again(true);
                    }
                });
                utils.callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        if (!deniedForever.isEmpty()) {
                            try {
                                PermissionUtils.launchAppDetailsSettings();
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
                    public void onGranted(List<String> granted) {
                        // No action needed
                    }
                });
                utils.theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                });
                utils.request();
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
            if (isAutoHidePending()) {
                cancelAutoHide();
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

            if (colorTemperatureButton.isSelected()) {
                findViewById(R.id.sb_color_temperature).setVisibility(View.VISIBLE);
            }

            if (isModeThreeActive()) {
                colorTemperatureButton.setVisibility(View.VISIBLE);
            } else {
                beautyButton.setVisibility(View.VISIBLE);
            }

            // This is the same condition hideControls used to hide these views. Changing one copy
            // without the other leaves them hidden or shown out of turn.
            if (glRender != null && glRender.beautyEnabled && ledButton != null && ledButton.isSelected()) {
                exposureSeekBar.setVisibility(View.VISIBLE);
                exposureLockButton.setVisibility(View.INVISIBLE);
            }

            if (glRender != null && glRender.beautyEnabled && ledButton != null && ledButton.isSelected()) {
                exposureLessIcon.setVisibility(View.VISIBLE);
                exposurePlusIcon.setVisibility(View.VISIBLE);
            }

            filterButton.setVisibility(View.VISIBLE);
            switchCameraButton.setVisibility(View.VISIBLE);

            // The sticker button returns only outside capture mode and when collage is not hidden.
            if (!collageHidden && !isModeThreeActive()) {
                stickerButton.setVisibility(View.VISIBLE);
            } else {
                stickerButton.setVisibility(View.INVISIBLE);
            }

            galleryThumbnail.setVisibility(View.VISIBLE);

            if (collageMode && autoCollageButton != null) {
                autoCollageButton.setVisibility(View.VISIBLE);
            }

            removeStickerEffectView.setVisibility(View.INVISIBLE);
            removeFilterEffectView.setVisibility(View.INVISIBLE);
            lensIcon.setVisibility(View.GONE);

            // The running animation is cancelled first, so the lift started by hideControls cannot
            // finish after this reset.
            takePhotoButton.animate().cancel();
            takePhotoButton.animate()
                    .setListener(shutterAnimEndListener)
                    .translationY(0.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(250)
                    .start();

            progressBar.animate()
                    .setListener(shutterAnimEndListener)
                    .translationY(0.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(250)
                    .start();

            timeLapseNumberText.animate()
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
            PermissionUtils utils = PermissionUtils.permission(permissions);
            utils.rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest callback) {
                    callback.again(true);
                }
            });
            utils.callback(new PermissionUtils.FullCallback() {
                @Override
                public void onDenied(List<String> deniedForever, List<String> denied) {
                    if (!deniedForever.isEmpty()) {
                        try {
                            Activity activity = CoolCameraMainActivity.this;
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
                public void onGranted(List<String> granted) {
                    // No action needed
                }
            });
            utils.theme(new PermissionUtils.ThemeCallback() {
                @Override
                public void onActivityCreate(Activity activity) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            });
            utils.request();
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
        colorTemperatureButton.setSelected(false);
        colorTemperatureButton.setImageResource(R.drawable.selector_color_temperature);
        ((ColorTemperatureSeekBar) findViewById(R.id.sb_color_temperature)).setVisibility(View.INVISIBLE);
    }

    /**
     * Raises bottomBar2, hides the top controls and lifts the shutter group. It does nothing while
     * galleryEnabled is already true, so repeated calls are harmless. showControls reverses it.
     */
    public final void hideControls() {
        if (!galleryEnabled) {
            hideTimerText();
            hideExposureControls();
            hideVideoSpeedLayout();

            zoomLensLayout.setVisibility(View.INVISIBLE);
            bottomBar2.setVisibility(View.VISIBLE);
            bottomBar2.animate().setDuration(250).translationY(0.0f);
            galleryEnabled = true;

            if (colorTemperatureButton.isSelected()) {
                findViewById(R.id.sb_color_temperature).setVisibility(View.INVISIBLE);
            }

            colorTemperatureButton.setVisibility(View.INVISIBLE);
            beautyButton.setVisibility(View.INVISIBLE);
            switchCameraButton.setVisibility(View.INVISIBLE);
            stickerButton.setVisibility(View.INVISIBLE);
            galleryThumbnail.setVisibility(View.INVISIBLE);
            // Hidden unconditionally. showControls brings it back only in collage mode.
            autoCollageButton.setVisibility(View.INVISIBLE);

            if (glRender != null && glRender.beautyEnabled && ledButton != null && ledButton.isSelected()) {
                exposureSeekBar.setVisibility(View.INVISIBLE);
                exposureLockButton.setVisibility(View.INVISIBLE);
            }

            if (glRender != null && glRender.beautyEnabled && ledButton != null && ledButton.isSelected()) {
                exposureLessIcon.setVisibility(View.INVISIBLE);
                exposurePlusIcon.setVisibility(View.INVISIBLE);
            }

            int offsetHeight;

            // The lift depends on the screen aspect ratio, the notch and whether the effect list is shown.
            if (effectScrollView != null && effectScrollView.getVisibility() == View.VISIBLE) {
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
                    .setListener(shutterAnimStartListener)
                    .translationY(translationY)
                    .scaleX(0.9f)
                    .scaleY(0.9f)
                    .setDuration(250)
                    .start();

            // invalidate makes the shutter redraw with the changed enabled field.
            takePhotoButton.enabled = false;
            takePhotoButton.invalidate();

            progressBar.animate()
                    .setListener(shutterAnimStartListener)
                    .translationY(translationY)
                    .scaleX(0.9f)
                    .scaleY(0.9f)
                    .setDuration(250)
                    .start();

            timeLapseNumberText.animate()
                    .translationY(translationY)
                    .setDuration(250)
                    .start();

            // While the lens icon is visible, the thumbnail rises another 50 dp so the two do not
            // overlap. Example: a 167 dp lift becomes 217 dp in total.
            if (lensIcon.getVisibility() == View.VISIBLE) {
                galleryThumbnail.animate()
                        .translationY(translationY - DensityUtil.dpToPx(50.0f))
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
            CameraController cameraManager = previewController.cameraManager;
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
            colorTemperatureButton.setVisibility(View.INVISIBLE);

            // Mode 2 hides beauty and stickers. The same mode value highlights the third tab in
            // scrollToSelectedIndicator.
            if (EffectState.mode != 2) {
                beautyButton.setVisibility(View.VISIBLE);
                stickerButton.setVisibility(View.VISIBLE);
            } else {
                beautyButton.setVisibility(View.INVISIBLE);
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
            if (tiltShiftCircle) {
                disableTiltShift();
            } else if (tiltShiftLine) {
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

        rearZoom2xIcon.setImageResource(R.drawable.ic_rear_camera_faous_2x);
        rearZoom2xIcon.setBackgroundResource(0);

        rearZoom3xIcon.setImageResource(R.drawable.ic_rear_camera_faous_3x);
        rearZoom3xIcon.setBackgroundResource(0);

        frontZoom1xIcon.setImageResource(R.drawable.ic_front_camera_faous_1x_select);
        frontZoom1xIcon.setBackgroundResource(0);

        frontZoom2xIcon.setImageResource(R.drawable.ic_front_camera_faous_2x);
        frontZoom2xIcon.setBackgroundResource(0);
    }

    /** The "focus, then shoot" setting of the camera settings. */
    public boolean isFocusBeforeShotEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_photo_focus_shoot", false);
    }

    public final void clearButtonSelection() {
        beautyButton.setSelected(false);
    }

    /** Whether the button that clearButtonSelection clears is selected. */
    public final boolean isFilterToggleSelected() {
        return beautyButton.isSelected();
    }

    /**
     * Expects at least four TextView children. With fewer children or another view type, the
     * exception is swallowed and scroll and colours stay unchanged. Mode values outside 0 to 3
     * change nothing.
     */
    public void scrollToSelectedIndicator() {
        try {
            int widthFirst = cameraScroller.getChildAt(0).getWidth();
            int widthSecond = cameraScroller.getChildAt(1).getWidth();
            int widthThird = cameraScroller.getChildAt(2).getWidth();
            int widthFourth = cameraScroller.getChildAt(3).getWidth();

            TextView viewFirst = (TextView) cameraScroller.getChildAt(0);
            TextView viewSecond = (TextView) cameraScroller.getChildAt(1);
            TextView viewThird = (TextView) cameraScroller.getChildAt(2);
            TextView viewFourth = (TextView) cameraScroller.getChildAt(3);

            // The selected tab gets the accent colour and the others white (-1). Mode 0 scrolls to
            // a negative offset and mode 1 to zero.
            if (EffectState.mode == 0) {
                cameraScroller.scrollTo(-StringUtils.widthFromHeight(widthSecond + widthFirst, 1.0F, 2.0F), 0);
                viewFirst.setTextColor(getResources().getColor(R.color.os14_accent_color));
                viewSecond.setTextColor(-1);
                viewFourth.setTextColor(-1);
                viewThird.setTextColor(-1);
            } else if (EffectState.mode == 1) {
                cameraScroller.scrollTo(0, 0);
                viewFirst.setTextColor(-1);
                viewSecond.setTextColor(getResources().getColor(R.color.os14_accent_color));
                viewFourth.setTextColor(-1);
                viewThird.setTextColor(-1);
            } else if (EffectState.mode == 2) {
                cameraScroller.scrollTo(StringUtils.widthFromHeight(widthSecond + widthThird, 1.0F, 2.0F), 0);
                viewFirst.setTextColor(-1);
                viewSecond.setTextColor(-1);
                viewThird.setTextColor(getResources().getColor(R.color.os14_accent_color));
                viewFourth.setTextColor(-1);
            } else if (EffectState.mode == 3) {
                cameraScroller.scrollTo(StringUtils.widthFromHeight(widthSecond + widthFourth, 1.0F, 2.0F) + widthThird, 0);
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

    public LinearLayout toolsLayout;

    public ImageButton exitButton;

    public CameraStaggeredGridLayoutManager staggeredGridLayoutManager;

    public LinearLayoutManager linearLayoutManager;


    public TimerTask timerTask;

    public File asOutputFile;

    public boolean galleryDirty;

    public boolean cameraReady;


    public double sensorValue = 0.0;

    public volatile int timerCount = 0;

    public boolean timerStarted = false;

    public boolean skipReview = false;

    public boolean isAutoRotateEnabled = true;

    /**
     * Each page object is the view itself, so isViewFromObject compares identity. The adapter
     * keeps the caller's list, so changing that list requires notifyDataSetChanged.
     */
    public class ViewListPagerAdapter extends PagerAdapter {
        public ArrayList<View> views;

        public ViewListPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
            container.removeView((View) views.get(position));
        }

        @Override
        public int getCount() {
            return this.views.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View v = views.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            return arg0 == arg1;
        }
    }

    public final void resetFlashControls() {
        // The exposure controls are shown first if exposureLockButton is selected, then hidden along
        // with the flash controls below.
        if (exposureLockButton.isSelected()) {
            showExposureControls();
        }
        CameraController.CameraCapabilities cameraCapabilities = previewController.cameraManager.getCapabilities();
        if (cameraCapabilities != null) {
            // The seek bar cannot go below 0, so it is set to the negated minimum. With a
            // minExposure of -12 the progress becomes 12, which is compensation 0 if progress maps
            // to minExposure plus progress.
            exposureSeekBar.setProgress(-cameraCapabilities.minExposure);
        } else {
            // Failing to show the error toast is ignored.
            try {
                ToastUtils.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            } catch (Exception unused) {
            }
        }
        ledButton.setSelected(false);
        ledButton.setImageResource(R.drawable.ic_flash_off);
        exposureSeekBar.setVisibility(View.INVISIBLE);
        exposureLockButton.setVisibility(View.INVISIBLE);
        exposureLessIcon.setVisibility(View.INVISIBLE);
        exposurePlusIcon.setVisibility(View.INVISIBLE);
    }

    public void showReviewPicture(String str) {
        // A review is shown only when the review preference is on or a collage is being shot.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_review_pictures", false) &&
                !this.collageMode) {
            return;
        }
        // Even then, a review opens only if skipReview is false, galleryDirty is true, and
        // third-party photo handling is off.
        if (!this.skipReview && this.galleryDirty && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("deal_with_third_party_camera_photo", false)) {
            int i = this.filterRenderer.screenState;
            Intent intent = new Intent(this, CoolCameraShowPictureActivity.class);
            intent.putExtra("saved_image_file", str);
            // The rotation passed on is the preview helper's current screenState.
            intent.putExtra("saved_image_rotation", i);
            // A running review activity is brought forward and the activities above it are
            // closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_in, 0);
        }
    }

    public void resetCaptureState() {
        this.collageHidden = false;
        collageButton.setSelected(false);
        GLRender gLRender = this.previewController.renderer;
        RenderEvent renderEvent = new RenderEvent(CoolCameraApplication.instance);
        // The event goes onto the renderer's event queue with no delay instead of running on this
        // thread.
        gLRender.renderQueue.post(renderEvent, 0);
        int i = EffectState.mode;
        // The sticker button is shown again in every effect mode except 2 and 3.
        if (!(i == 3 || i == 2)) {
            ImageButton imageButton = this.stickerButton;
            if (imageButton != null) {
                imageButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setGalleryBlinking(final boolean z) {
        // This touches views, so it is posted to the UI thread and may be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final CoolRoundRectImageView coolRoundRectImageView = (CoolRoundRectImageView) CoolCameraMainActivity.this.findViewById(R.id.civ_gallery);
                if (z) {
                    // Auto-rotate stays off for as long as the gallery thumbnail blinks. The stop
                    // branch turns it back on.
                    isAutoRotateEnabled = false;
                    if (beautyAnimator == null) {
                        // The animator is built once and reused. It fades the white multiply tint
                        // between alpha 200 and 63, reversing every 500 ms, until cancelled.
                        beautyAnimator = ValueAnimator.ofInt(new int[]{Color.argb(200, 255, 255, 255), Color.argb(63, 255, 255, 255)});
                        beautyAnimator.setEvaluator(new ArgbEvaluator());
                        beautyAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        beautyAnimator.setRepeatMode(ValueAnimator.REVERSE);
                        beautyAnimator.setDuration(500);
                    }
                    beautyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            coolRoundRectImageView.setColorFilter(((Integer) valueAnimator.getAnimatedValue()).intValue(), PorterDuff.Mode.MULTIPLY);
                        }
                    });
                    beautyAnimator.start();
                } else if (CoolCameraMainActivity.this.beautyAnimator != null) {
                    CoolCameraMainActivity.this.isAutoRotateEnabled = true;
                    CoolCameraMainActivity.this.beautyAnimator.cancel();
                }
                // When stopping, this removes the tint left by the last frame. While blinking, the
                // next animation frame sets the tint again.
                coolRoundRectImageView.setColorFilter(null);
            }
        });
    }

    public void disableTiltShift() {
        if (isModeThreeActive()) {
            // The tilt-shift preference is cleared only in capture mode. The flags and both guides
            // are reset in every case.
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
            edit.putBoolean("preference_color_temperature_tilt_shift", false);
            edit.apply();
        }
        tiltShiftCircle = false;
        tiltShiftLine = false;
        previewController.setRoundGuideVisible(false);
        previewController.setLineGuideVisible(false);
    }

    /**
     * Level 0 switches beauty off. Any other level switches it on, clears the other button
     * selection and becomes beautyLevel. The tone, big-eyes and facelift selections are always
     * reset.
     */
    public void applyBeautyLevel(int i) {
        beautyModeActive = true;
        beautyToneSelected = false;
        beautyBigEyesSelected = false;
        beautyFaceliftSelected = false;
        if (i == 0) {
            beautyActive = false;
            if (beautyButton != null) {
                beautyButton.setImageResource(R.drawable.selector_beauty);
            }
            // The hint is hidden only when no filter and no downloaded effect is active either.
            if (!filterApplied && !hasDownloadedEffects) {
                ImageView imageView = reductionButton;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
            }
            beautyLevel = 0;
            if (beautyModeActive) {
                smoothIcon.setImageResource(R.drawable.ic_beauty_smooth_sel);
                StringUtils.setTextColorRes(this, R.color.primary_color_blue, smoothText);
            } else {
                smoothIcon.setImageResource(R.drawable.ic_beauty_smooth);
                smoothText.setTextColor(-1);
            }
        } else {
            beautyActive = true;
            if (beautyButton != null) {
                beautyButton.setImageResource(R.drawable.selector_beauty_slt);
            }
            ImageView imageView2 = reductionButton;
            if (imageView2 != null) {
                imageView2.setVisibility(View.VISIBLE);
            }
            clearButtonSelection();
            beautyLevel = i;
            if (beautyModeActive) {
                smoothIcon.setImageResource(R.drawable.ic_beauty_smooth_sel);
                StringUtils.setTextColorRes(this, R.color.primary_color_blue, smoothText);
            }
        }
        updateBeautyUi();
        // The pager always goes back to its first page after a level change.
        beautyPager.setCurrentItem(0);
        // Without a renderer the level is neither applied nor saved. Otherwise it is stored per
        // camera under the front or rear key that restoreBeautyLevel reads.
        if (glRender != null) {
            glRender.setBeautyLevel(this, i);
            if (glRender.frontCamera) {
                PreferenceManager.getDefaultSharedPreferences(this)
                        .edit()
                        .putInt("preference_front_beauty_level", i)
                        .apply();
            } else {
                PreferenceManager.getDefaultSharedPreferences(this)
                        .edit()
                        .putInt("preference_rear_beauty_level", i)
                        .apply();
            }
        }
    }

    public final void hideOverlayLayout() {
        LinearLayout linearLayout = controlsLayout;
        if (linearLayout != null && linearLayout.getVisibility() == View.VISIBLE) {
            controlsLayout.setVisibility(View.GONE);
        }
    }

    public void applyCollageLayout(String str) {
        try {
            // When isFlagN is set, listeners are told to drop scene effects before the collage
            // starts.
            if (CoolCameraApplication.isFlagN) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("remove_scenes_effect_when_not_full_mode"));
            }
            if (isFilterToggleSelected()) {
                clearButtonSelection();
            }
            collageMode = true;
            // An unknown string leaves c at -1, so no collage mode is set. The indicator is still
            // shown and the flash button still disabled below.
            int c = -1;
            switch (str) {
                // The case numbers do not follow the string order. For example, "1x3" is case 3
                // and so becomes mode 4, while "2x1" is case 1 and becomes mode 2.
                case "1x2":
                    c = 0;
                    break;
                case "1x3":
                    c = 3;
                    break;
                case "2x1":
                    c = 1;
                    break;
                case "2x2":
                    c = 2;
                    break;
                case "3x1":
                    c = 4;
                    break;
                case "3x3":
                    c = 5;
                    break;
                default:
                    break;
            }
            // The camera and the collage helper take the layout code one above the case index
            switch (c) {
                case 0:
                    if (collageMode) {
                        previewController.setCollageMode(1);
                    }
                    collageHelper.setCollageMode(1);
                    break;
                case 1:
                    if (collageMode) {
                        previewController.setCollageMode(2);
                    }
                    collageHelper.setCollageMode(2);
                    break;
                case 2:
                    if (collageMode) {
                        previewController.setCollageMode(3);
                    }
                    collageHelper.setCollageMode(3);
                    break;
                case 3:
                    if (collageMode) {
                        previewController.setCollageMode(4);
                    }
                    collageHelper.setCollageMode(4);
                    break;
                case 4:
                    if (collageMode) {
                        previewController.setCollageMode(5);
                    }
                    collageHelper.setCollageMode(5);
                    break;
                case 5:
                    if (collageMode) {
                        previewController.setCollageMode(6);
                    }
                    collageHelper.setCollageMode(6);
                    break;
            }
            collageIndicator.setVisibility(View.VISIBLE);
            if (flashButton != null) {
                flashButton.setImageResource(R.drawable.ic_flash_useless);
                flashButton.setClickable(false);
                // The flash button shows the unusable icon at once, and FlashOffTask follows 700
                // ms later on the decor view.
                getWindow().getDecorView().postDelayed(new FlashOffTask(this), 700);
            }
        } catch (Exception unused) {
        }
    }

    public final void hideVideoSpeedLayout() {
        // The speed panel is hidden only in effect mode 0.
        if (EffectState.mode == 0) {
            LinearLayout linearLayout = videoSpeedLayout;
            if (linearLayout != null && linearLayout.getVisibility() == View.VISIBLE) {
                videoSpeedLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void resetCollageMode() {
        // Nothing is done outside collage mode. The collageMode flag itself is not changed here.
        if (this.collageMode) {
            this.hideCollagePanel();
            this.autoCollageButton.setVisibility(View.INVISIBLE);
            ImageButton imageButton = this.flashButton;
            if (imageButton != null) {
                imageButton.setClickable(true);
            }
            this.refreshFlashIcon();
        }
    }

    public void updateVideoModeUi() {
        ImageButton imageButton;
        // Mode 0 only swaps the switch-camera icon. Other modes disable both the switch-camera
        // button and the gallery thumbnail.
        if (EffectState.mode == 0) {
            imageButton = this.switchCameraButton;
            if (imageButton != null) {
                imageButton.setImageResource(R.drawable.ic_takephoto_when_recording);
            }
        } else {
            if (this.switchCameraButton != null) {
                this.switchCameraButton.setEnabled(false);
            }
            if (this.galleryThumbnail != null) {
                this.galleryThumbnail.setEnabled(false);
            }
        }
        if (this.filterButton != null) {
            this.filterButton.setVisibility(View.INVISIBLE);
        }
        if (this.beautyButton != null) {
            this.beautyButton.setVisibility(View.GONE);
        }
        if (this.stickerButton != null) {
            this.stickerButton.setVisibility(View.GONE);
        }
        if (this.galleryButton != null) {
            this.galleryButton.setVisibility(View.GONE);
        }
        if (this.exitButton != null) {
            this.exitButton.setVisibility(View.GONE);
        }
        // The speed panel is hidden here only when the video speed preference is on.
        if (this.videoSpeedLayout != null && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_video_speed_value", false)) {
            this.videoSpeedLayout.setVisibility(View.GONE);
        }
        hideExposureControls();
    }

    // Applies the stored rear or front beauty level that fits the given event code
    public void restoreBeautyLevel(int i) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        int i2 = 0;
        int i3 = defaultSharedPreferences.getInt("preference_rear_beauty_level", 0);
        // With nothing stored, the rear level defaults to 0 (beauty off) and the front level
        // defaults to 3.
        int i4 = defaultSharedPreferences.getInt("preference_front_beauty_level", 3);
        if (i == 10001 || i == 10003) {
            i2 = i3;
        } else if (i == 10002) {
            i2 = i4;
        } else if (i == 10004) {
            GLRender gLRender = glRender;
            if (gLRender != null && gLRender.frontCamera) {
                i2 = 3;
            }
        }
        // Any other code gives 0, which turns beauty off. applyBeautyLevel also saves the level
        // under the current camera's key, so a restore writes that value back.
        applyBeautyLevel(i2);
    }

    public static long delayInterval = 20L;

    public AnimatorSet expandAnimatorSet;

    public AnimatorSet collapseAnimatorSet;

    public FrameLayout blurView;

    public AnimatorSet faceLiftAnimatorSet;

    public ImageButton reductionButton;

    public ImageView smoothIcon;

    public TextView sleepTipText;

    public LinearLayout videoSizeLayout;

    public ImageView toneIcon;

    public LinearLayout videoSizeUhdLayout;

    public ImageView faceLiftIcon;

    public LinearLayout videoSizeFhdLayout;

    public ImageView bigEyesIcon;

    public ImageButton speedButton;

    public LinearLayout videoSizeHdLayout;

    public View smoothPoint;

    public LinearLayout videoSizeSquareLayout;

    public View tonePoint;

    public LinearLayout videoSizeVgaLayout;

    public View faceLiftPoint;

    public ImageView videoSizeUhdIcon;

    public OrientationTracker orientationTracker;

    public View bigEyesPoint;

    public CircleProgressBar videoProgressBar;

    public ImageView videoSizeFhdIcon;

    public TextView smoothText;

    public ImageButton postureMirrorButton;

    public ImageView videoSizeHdIcon;

    public TextView toneText;

    public ImageButton postureHideButton;

    public TextView longPressTip;

    public ImageView videoSizeSquareIcon;

    public EffectBinder effectBinder;

    public TextView faceLiftText;

    public ImageButton postureCancelButton;

    public ImageView videoSizeVgaIcon;

    public TextView bigEyesText;

    public FrameLayout whiteScreenView;

    public TextView videoSizeUhdText;

    public View skinPage;

    public LinearLayout hdrWaitView;

    public TextView videoSizeFhdText;

    public View tonePage;

    public FrameLayout removeFilterEffectView;

    public LinearLayout scannerWaitView;

    public TextView videoSizeHdText;

    public View faceLiftPage;

    public FrameLayout removeStickerEffectView;

    public RotateLoading hdrLoadingView;

    public TextView videoSizeSquareText;

    public View bigEyesPage;

    public RotateLoading scannerLoadingView;

    public TextView videoSizeVgaText;

    public LinearLayout smoothTab;

    public LinearLayout buttonLayout;

    public LinearLayout toneTab;

    public IndicatorScroller cameraScroller;

    public LinearLayout faceLiftTab;

    public ArrayList<String> stringList;

    public List<String> stringItems;

    public LinearLayout bigEyesTab;

    public LinearLayout videoSpeedLayout;

    public CustomViewPager beautyPager;

    public RecyclerView postureList;

    public TextView infoText;

    public TextView speedFasterText;

    public FrameLayout skinLevelNone;

    public ImageView infoImage;

    public FrameLayout toneLevelNone;

    public View infoView;

    public TextView speedSlowerText;

    /** The video speed chosen: slower, normal or faster (the speed listeners keep one set). */
    public static boolean firstSpeedSelected;

    public static boolean secondSpeedSelected;

    public static boolean thirdSpeedSelected;

    public FrameLayout faceLiftLevelNone;

    public FrameLayout scannerTextLayout;

    public FrameLayout bigEyesLevelNone;

    public TimerTask delayTask;

    public ImageView skinNoneIcon;

    public ImageButton colorTemperatureButton;

    public RecyclerView postureKindList;

    public ImageView faceLiftNoneIcon;

    public TimerTask repeatTask;

    public TextView skinLevel1Text;

    public RecyclerView onlineEffectList;

    public TextView takePhotoCountText;

    public boolean isBusy;

    public TextView skinLevel2Text;

    public RecyclerView stickerList;

    public ObjectAnimator objectAnimator;

    public TextView skinLevel3Text;

    public RecyclerView stickerTabList;

    public boolean encoderSupported;

    public boolean isPaused;

    public TextView skinLevel4Text;

    public TextView timeLapseNumberText;

    public View takePhotoFlashView;

    public ImageView exposurePlusIcon;

    public LinearLayout rearZoomLayout;

    public TextView skinLevel5Text;

    public boolean largeMemoryAvailable;

    public ImageView exposureLessIcon;

    public LinearLayout frontZoomLayout;

    public boolean isCountingDown = false;


    public ImageButton extraButton;

    public final void init() {
        MediaScanner.effects = new ArrayList<>();
        MediaScanner.loadEffects();
        new Thread(new Runnable() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(10);
                CoolCameraMainActivity activity = CoolCameraMainActivity.this;
                int sdkInt = Build.VERSION.SDK_INT;
                int audioResult = -2;
                int videoResult;
                // Probe whether the H.264 video encoder can be created and started
                if (sdkInt < 18) {
                    videoResult = -2;
                } else {
                    MediaFormat format = MediaFormat.createVideoFormat("video/avc", 1280, 720);
                    format.setInteger("color-format", 2130708361);
                    format.setInteger("bitrate", 1000000);
                    format.setInteger("frame-rate", 30);
                    format.setInteger("i-frame-interval", 5);
                    videoResult = -1;
                    try {
                        MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
                        codec.configure(format, null, null, 1);
                        Surface surface = codec.createInputSurface();
                        codec.start();
                        codec.stop();
                        surface.release();
                        codec.release();
                        videoResult = 1;
                    } catch (Exception | Error e) {}
                }
                int filterIndex = 0;
                boolean supported;
                if (videoResult == 1) {
                    // Probe the AAC audio encoder as well
                    if (Build.VERSION.SDK_INT >= 16) {
                        MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1);
                        format.setInteger("aac-profile", 2);
                        format.setInteger("channel-mask", 16);
                        format.setInteger("bitrate", 64000);
                        format.setInteger("channel-count", 1);
                        audioResult = -1;
                        try {
                            MediaCodec codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
                            codec.configure(format, null, null, 1);
                            codec.start();
                            codec.stop();
                            codec.release();
                            audioResult = 1;
                        } catch (Exception | Error e) {}
                    }
                    if (audioResult == 1) {
                        supported = true;
                    } else {
                        supported = false;
                    }
                } else {
                    supported = false;
                }
                activity.encoderSupported = supported;
                try {
                    CoolCameraMainActivity.this.downloadEffectNames.clear();
                    CoolCameraMainActivity.this.downloadEffectNames.add("delete");
                    File effectDir = new File(EffectPaths.getOnlineEffectPath());
                    if (effectDir.exists() && effectDir.isDirectory()) {
                        File[] effectDirs = effectDir.listFiles();
                        if (effectDirs.length > 0) {
                            for (int i = 0; i < effectDirs.length; i++) {
                                CoolCameraMainActivity.this.downloadEffectNames.add(effectDirs[i].getName());
                            }
                        }
                    }
                    // Pad the list with placeholders up to 20 entries
                    if (CoolCameraMainActivity.this.downloadEffectNames.size() < 20) {
                        int diff = 20 - CoolCameraMainActivity.this.downloadEffectNames.size();
                        for (int i = 0; i < diff; i++) {
                            CoolCameraMainActivity.this.downloadEffectNames.add("null");
                        }
                    }
                } catch (Exception e) {
                    try {
                        CoolCameraMainActivity.this.downloadEffectNames.clear();
                        CoolCameraMainActivity.this.downloadEffectNames.add("delete");
                        for (int i = 0; i < 20; i++) {
                            CoolCameraMainActivity.this.downloadEffectNames.add("null");
                        }
                    } catch (Exception e2) {}
                }
                CoolCameraMainActivity requestActivity = CoolCameraMainActivity.this;
                // Request the update at most once every seven days
                if (StickerUpdater.isNetworkAvailable(requestActivity) && (System.currentTimeMillis()
                        - PreferenceManager.getDefaultSharedPreferences(requestActivity).getLong("transf_request_time", 0L))
                        / 1000L > 604800L) {
                    String url = BitmapUtils.getConfigUrl();
                    new GetRequest<String>(url).execute(new UpdateCheckCallback(requestActivity));
                    StringUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(requestActivity).edit(), "transf_request_time");
                }
                StickerUpdater.checkStickerUpdate(CoolCameraMainActivity.this);
                File destDir = CoolCameraMainActivity.this.getFilesDir();
                if (PreferenceManager.getDefaultSharedPreferences(CoolCameraMainActivity.this)
                        .getBoolean("four_update_filter_thumbs", true)) {
                    File thumbDir = new File(destDir, "thumbs");
                    if (thumbDir.exists() && thumbDir.isDirectory()) {
                        EffectFileUtils.deleteRecursively(thumbDir.getAbsolutePath());
                    }
                    EffectFileUtils.deleteRecursively(EffectPaths.localEffectDir);
                    EffectFileUtils.deleteRecursively(EffectPaths.onlineEffectDir);
                    EffectFileUtils.deleteRecursively(EffectPaths.stickerDir);
                    PreferenceManager.getDefaultSharedPreferences(CoolCameraMainActivity.this).edit()
                            .putBoolean("four_update_filter_thumbs", false).apply();
                }
                if (destDir != null) {
                    try {
                        // Copy the bundled thumbnail zip to a temp file, then unzip it into the files directory
                        File zipDirFile = new File(CoolCameraMainActivity.this.getExternalFilesDir(null), "temp");
                        InputStream zipInput = CoolCameraMainActivity.this.getResources().getAssets()
                                .open("filter/thumbs/thumbs.zip");
                        StreamUtils.writeToFile(zipDirFile.getAbsolutePath(), zipInput);
                        BitmapUtils.unzip(zipDirFile.getAbsolutePath(), destDir.getAbsolutePath());
                        zipDirFile.delete();
                    } catch (Exception e) {
                        try {
                            File zipDirFile = new File(CoolCameraMainActivity.this.getFilesDir(), "temp");
                            InputStream zipInput = CoolCameraMainActivity.this.getResources().getAssets()
                                    .open("filter/thumbs/thumbs.zip");
                            StreamUtils.writeToFile(zipDirFile.getAbsolutePath(), zipInput);
                            BitmapUtils.unzip(zipDirFile.getAbsolutePath(), destDir.getAbsolutePath());
                            zipDirFile.delete();
                        } catch (Exception e3) {}
                    }
                }
                try {
                    if (PreferenceManager.getDefaultSharedPreferences(CoolCameraMainActivity.this)
                            .getBoolean("need_to_refresh_local_effect", true)) {
                        EffectFileUtils.extractBuiltInEffects(CoolCameraMainActivity.this);
                        PreferenceManager.getDefaultSharedPreferences(CoolCameraMainActivity.this).edit()
                                .putBoolean("need_to_refresh_local_effect", false).apply();
                    }
                } catch (Exception e) {}
                try {
                    Cursor favoriteCursor = FavoriteDbManager.getInstance(CoolCameraMainActivity.this).getReadableDatabase()
                            .query("favorite_table", null, null, null, null, null, null, null);
                    SelectionStore.favorites.clear();
                    if (favoriteCursor != null && favoriteCursor.getCount() > 0) {
                        while (favoriteCursor.moveToNext()) {
                            String path = favoriteCursor.getString(favoriteCursor.getColumnIndexOrThrow("favorite_path"));
                            long time = favoriteCursor.getLong(favoriteCursor.getColumnIndexOrThrow("favorite_time"));
                            long duration = favoriteCursor.getLong(favoriteCursor.getColumnIndexOrThrow("favorite_duration"));
                            Image image = new Image();
                            image.path = path;
                            image.dateAdded = time;
                            image.duration = duration;
                            SelectionStore.favorites.add(image);
                        }
                    }
                    favoriteCursor.close();
                } catch (Exception e) {}
                try {
                    Cursor cursor2 = DatabaseManager.getInstance(CoolCameraMainActivity.this).getReadableDatabase()
                            .query("filter_table", null, null, null, null, null, null, null);
                    CoolCameraMainActivity.this.filterTypeNames.clear();
                    CoolCameraMainActivity.this.favoriteFilterNames.clear();
                    if (cursor2 != null && cursor2.getCount() > 0) {
                        while (cursor2.moveToNext()) {
                            String kindName = cursor2.getString(cursor2.getColumnIndexOrThrow("filter_type_name"));
                            String favoriteName = cursor2.getString(cursor2.getColumnIndexOrThrow("filter_favorite_name"));
                            if (kindName != null) {
                                CoolCameraMainActivity.this.filterTypeNames.add(kindName);
                            }
                            if (favoriteName != null) {
                                CoolCameraMainActivity.this.favoriteFilterNames.add(favoriteName);
                            }
                        }
                    }
                    cursor2.close();
                    new ArrayList<>().clear();
                    final List<FilterType> filters = CoolCameraMainActivity.this.filterAdapter.filterTypes;
                    if (CoolCameraMainActivity.this.favoriteFilterNames != null && CoolCameraMainActivity.this.favoriteFilterNames.size() > 0) {
                        CoolFilterAdapter.favoriteNames.clear();
                        for (String name : CoolCameraMainActivity.this.favoriteFilterNames) {
                            CoolFilterAdapter.favoriteNames.add(name);
                        }
                        CoolFilterAdapter.favoriteCount = CoolFilterAdapter.favoriteNames.size();
                    }
                    final List<FilterType> loaded = new ArrayList<>();
                    if (CoolCameraMainActivity.this.filterTypeNames != null && CoolCameraMainActivity.this.filterTypeNames.size() > 0) {
                        for (; filterIndex < CoolCameraMainActivity.this.filterTypeNames.size(); filterIndex++) {
                            loaded.add(FilterType.valueOf(CoolCameraMainActivity.this.filterTypeNames.get(filterIndex)));
                        }
                    }
                    // The adapter list is changed on the UI thread, where the list view reads it.
                    CoolCameraMainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (FilterType type : loaded) {
                                filters.add(2, type);
                            }
                            CoolCameraMainActivity.this.filterAdapter.filterTypes = filters;
                            CoolCameraMainActivity.this.filterAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {}
            }
        }).start();

        previewContainer = (FrameLayout) findViewById(R.id.preview);
        glRootView = new GLRootView(CoolCameraApplication.instance);
        previewLayout = glRootView;
        previewContainer.addView(glRootView.getView());
        currentCaption = CameraUtils.readCaption();
        glRootView.setOnSpreadHeightListener(new GLRootView.SpreadHeightListener() {
            @Override
            public void onSpreadHeightChanged(int height) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) CoolCameraMainActivity.this.previewContainer.getLayoutParams();
                layoutParams.leftMargin = -height;
                CoolCameraMainActivity.this.previewContainer.setLayoutParams(layoutParams);
            }
        });
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        stickerView.setOnDeleteSticker(new StickerView.OnDeleteStickerListener() {
        });
        previewController = new CameraPreviewHost(this, glRootView);
        glRender = previewController.renderer;
        cameraSurfaceView = glRootView;
        cameraSurfaceView.glRender = glRender;
        timeLapseNumberText = (TextView) findViewById(R.id.tv_frag_camera_time_lapse_number);

        maskView = (FrameLayout) findViewById(R.id.mask_view);
        maskView.setVisibility(View.VISIBLE);

        blurView = (FrameLayout) findViewById(R.id.blur_view);
        blurImage1 = (ImageView) findViewById(R.id.blur_image1);
        blurImage2 = (ImageView) findViewById(R.id.blur_image2);

        if (((ActivityManager) getSystemService("activity")).getLargeMemoryClass() >= 128) {
            largeMemoryAvailable = true;
        }

        takePhotoFlashView = findViewById(R.id.take_photo_flash_view);
        collageIndicatorView = (CollageIndicatorView) findViewById(R.id.collage_indicator_view);
        collageHelper = new CollageController(this, collageIndicatorView);

        shutterAnimatorSet = new AnimatorSet();
        bottomBarAnimatorSet = new AnimatorSet();
        maskAnimatorSet = new AnimatorSet();
        filterAnimatorSet = new AnimatorSet();
        effectAnimatorSet = new AnimatorSet();
        animatorSet = new AnimatorSet();
        expandAnimatorSet = new AnimatorSet();
        collapseAnimatorSet = new AnimatorSet();
        faceLiftAnimatorSet = new AnimatorSet();
        // The ratio masks' animations, under the names that the mask changes play them: three are
        // the sets made above, the transitions between the ratios get their own.
        bottomBarAnimator = bottomBarAnimatorSet;
        effectAnimator = effectAnimatorSet;
        maskAnim1x1Default = maskAnimatorSet;
        ratio4x3Animator = new AnimatorSet();
        ratio4x3FromFullAnimator = new AnimatorSet();
        ratio4x3FromSquareAnimator = new AnimatorSet();
        squareAnimator = new AnimatorSet();
        squareFrom4x3Animator = new AnimatorSet();
        squareFromFullAnimator = new AnimatorSet();

        mainHandler = new Handler();
        handlerThread = new HandlerThread("handlerThread");
        handlerThread.start();
        workHandler = new UiStateHandler(this, handlerThread.getLooper());

        indicatorLayout = (RelativeLayout) findViewById(R.id.indicator_layout);
        indicatorView = (IndicatorView) findViewById(R.id.indicator_view);
        buttonLayout = (LinearLayout) findViewById(R.id.btn_layout);
        cameraScroller = (IndicatorScroller) findViewById(R.id.camera_scroller);
        buttonLayout.setVisibility(View.GONE);
        indicatorView.setVisibility(View.VISIBLE);

        IndicatorView indicator = indicatorView;
        indicator.scroller = (IndicatorScroller) indicator.findViewById(R.id.camera_scroller);
        indicator.videoText = (CoolMarqueeTextView) indicator.findViewById(R.id.video);
        indicator.photoText = (CoolMarqueeTextView) indicator.findViewById(R.id.photo);
        indicator.manualText = (CoolMarqueeTextView) indicator.findViewById(R.id.manual);
        indicator.foodieText = (CoolMarqueeTextView) indicator.findViewById(R.id.foodie);
        indicator.foodieText.setVisibility(View.INVISIBLE);
        indicator.videoText.setOnClickListener(indicator);
        indicator.photoText.setOnClickListener(indicator);
        indicator.manualText.setOnClickListener(indicator);
        indicator.foodieText.setOnClickListener(indicator);
        indicatorView.setOnTouchListener(this);

        gestureDetector = new GestureDetector(this, new SwipeGestureListener());
        indicatorSelectIndex = PreferenceManager.getDefaultSharedPreferences(this).getInt("indicator_select_index_when_finish", 1);
        EffectState.mode = 1;
        indicatorView.setOnScrollerViewStausChange(new IndicatorSelectListener(this));
        cameraScroller.setOnScrollerViewStausChange(new IndicatorScrollListener(this));

        LinearLayout layout = (LinearLayout) findViewById(R.id.top_bar);
        topBar = layout;
        if (layout != null) {
            layout.setOnTouchListener(new TouchBlockListener(this));
        }

        bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
        bottomBar.setOnTouchListener(new TouchBlockListener(this));

        videoSizeLayout = (LinearLayout) findViewById(R.id.video_size_layout);
        videoSizeUhdLayout = (LinearLayout) findViewById(R.id.vidoe_size_uhd_layout);
        videoSizeFhdLayout = (LinearLayout) findViewById(R.id.vidoe_size_fhd_layout);
        videoSizeHdLayout = (LinearLayout) findViewById(R.id.vidoe_size_hd_layout);
        videoSizeSquareLayout = (LinearLayout) findViewById(R.id.vidoe_size_1_1_layout);
        videoSizeVgaLayout = (LinearLayout) findViewById(R.id.vidoe_size_vga_layout);
        uhdItemIcon = (ImageView) findViewById(R.id.vidoe_size_uhd);
        fhdItemIcon = (ImageView) findViewById(R.id.vidoe_size_fhd);
        hdItemIcon = (ImageView) findViewById(R.id.vidoe_size_hd);
        squareItemIcon = (ImageView) findViewById(R.id.vidoe_size_1_1);
        vgaItemIcon = (ImageView) findViewById(R.id.vidoe_size_vga);
        uhdItemText = (TextView) findViewById(R.id.vidoe_size_uhd_text);
        fhdItemText = (TextView) findViewById(R.id.vidoe_size_fhd_text);
        hdItemText = (TextView) findViewById(R.id.vidoe_size_hd_text);
        squareItemText = (TextView) findViewById(R.id.vidoe_size_1_1_text);
        vgaItemText = (TextView) findViewById(R.id.vidoe_size_vga_text);
        videoSizeVgaText = vgaItemText;

        videoSizeLayout.setOnTouchListener(new TouchBlockListener(this));
        videoSizeUhdLayout.setOnClickListener(new UhdVideoSizeClickListener(this));
        videoSizeFhdLayout.setOnClickListener(new VideoSizeItemClickListener(this, "video_size_fhd"));
        videoSizeHdLayout.setOnClickListener(new VideoSizeItemClickListener(this, "video_size_hd"));
        videoSizeSquareLayout.setOnClickListener(new VideoSize11Listener(this));
        videoSizeVgaLayout.setOnClickListener(new VideoSizeVgaClickListener(this));

        videoSpeedLayout = (LinearLayout) findViewById(R.id.video_speed_layout);
        speedFasterText = (TextView) findViewById(R.id.speed_faster);
        speedNormalText = (TextView) findViewById(R.id.speed_normal);
        speedSlowerText = (TextView) findViewById(R.id.speed_slower);
        speedFasterText.setOnClickListener(new VideoSpeedThirdClickListener(this));
        speedNormalText.setOnClickListener(new VideoSpeedSecondClickListener(this));
        speedSlowerText.setOnClickListener(new VideoSpeedFirstClickListener(this));

        sleepTipText = (TextView) findViewById(R.id.sleep_tip);
        sleepTipText.setOnClickListener(new SleepTipClickListener(this));

        beautyButton = (ImageButton) findViewById(R.id.ib_beauty);
        beautyButton.setOnClickListener(new BeautyButtonClickListener(this));

        postureButton = (ImageButton) findViewById(R.id.ib_posture);
        postureButton.setOnClickListener(new PostureButtonClickListener(this));

        postureChangeImage = (PostureChangeImg) findViewById(R.id.posture_change_iv);
        postureMirrorButton = (ImageButton) findViewById(R.id.ib_posture_mirror);
        postureHideButton = (ImageButton) findViewById(R.id.ib_posture_disappear);
        postureCancelButton = (ImageButton) findViewById(R.id.ib_posture_cancel);
        postureMirrorButton.setOnClickListener(new MirrorClickListener(this));
        postureHideButton.setOnClickListener(new PostureToggleClickListener(this));
        postureCancelButton.setOnClickListener(new PostureCancelClickListener(this));

        filterButton = (ImageButton) findViewById(R.id.ib_filter);
        filterButton.setOnClickListener(new FilterButtonClickListener(this));

        colorTemperatureButton = (ImageButton) findViewById(R.id.ib_color_temperature);
        colorTemperatureButton.setOnClickListener(new ColorTemperatureButtonClickListener(this));

        autoCollageButton = (ImageButton) findViewById(R.id.ib_auto_collage);
        autoCollageButton.setOnClickListener(new CollageModeClickListener(this));

        stickerButton = (ImageButton) findViewById(R.id.ib_sticker);
        stickerButton.setOnClickListener(new StickerButtonClickListener(this));

        switchCameraButton = (ImageButton) findViewById(R.id.switch_camera);
        switchCameraButton.setOnClickListener(new SwitchCameraClickListener(this));

        previewController.overlayBitmap = new ActivityBoundListener(this);
        System.currentTimeMillis();
        previewController.pictureCallback = new MainActivityObserver(this);

        flashButton = (ImageButton) findViewById(R.id.ib_flash);
        flashButton.setOnClickListener(new FlashButtonClickListener(this));

        ledButton = (ImageButton) findViewById(R.id.ib_led);
        ledButton.setOnClickListener(new LedButtonClickListener(this));

        homepageButton = (ImageButton) findViewById(R.id.ib_homepage);
        homepageButton.setOnClickListener(new HomepageButtonClickListener(this));

        openButton = (ImageView) findViewById(R.id.ib_open_btn);
        openButton.setOnClickListener(new OpenButtonClickListener(this));

        extensionsButton = (ImageButton) findViewById(R.id.ib_extensions);
        extensionsButton.setOnClickListener(new ExtensionsButtonClickListener(this));

        settingButton = (ImageButton) findViewById(R.id.ib_setting);
        settingButton.setOnClickListener(new SettingsOpenClickListener(this));

        timerButton = (ImageButton) findViewById(R.id.ib_time);
        timerButton.setOnClickListener(new TimerButtonClickListener(this));

        hdrButton = (ImageButton) findViewById(R.id.ib_hdr);
        hdrButton.setOnClickListener(new HdrButtonListener(this));

        vignetteButton = (ImageButton) findViewById(R.id.ib_vignette);
        vignetteButton.setOnClickListener(new VignetteButtonClickListener(this));

        blurButton = (ImageButton) findViewById(R.id.ib_blur);
        blurButton.setOnClickListener(new BlurButtonClickListener(this));

        reductionButton = (ImageButton) findViewById(R.id.ib_reduction);
        reductionButton.setOnClickListener(new ReductionButtonClickListener(this));

        collageButton = (ImageButton) findViewById(R.id.ib_collage);
        collageButton.setOnClickListener(new CollageButtonClickListener(this));

        scannerButton = (ImageButton) findViewById(R.id.ib_scanner);
        scannerButton.setOnClickListener(new ScannerButtonClickListener(this));

        straightenButton = (ImageButton) findViewById(R.id.ib_straighten);
        straightenButton.setOnClickListener(new StraightenButtonClickListener(this));

        nightSceneButton = (ImageButton) findViewById(R.id.ib_nightscene);
        optionsButton = nightSceneButton;
        gridToggleButton = nightSceneButton;
        nightSceneButton.setOnClickListener(new NightSceneButtonClickListener(this));

        speedButton = (ImageButton) findViewById(R.id.ib_speed);
        speedButton.setOnClickListener(new SpeedButtonClickListener(this));

        ratioButton = (ImageButton) findViewById(R.id.ib_ratio);
        ratioButton.setOnClickListener(new RatioClickListener(this));

        videoSizeButton = (ImageButton) findViewById(R.id.ib_video_size);
        videoSizeButton.setOnClickListener(new VideoSizeButtonClickListener(this));
        videoSnapshotButton = (ImageButton) findViewById(R.id.ib_video_snapshot);

        cancelProModeLayout = (LinearLayout) findViewById(R.id.cancel_pro_mode);
        cancelProModeLayout.setOnClickListener(new CancelProModeClickListener(this));

        progressBar = (CircleProgressBar) findViewById(R.id.video_progress);
        longPressTip = (TextView) findViewById(R.id.long_press_tip);
        initRecordingViews();

        takePhotoButton = (TakePhotoButton) findViewById(R.id.tpb);
        takePhotoButton.setOnClickListener(new CameraClickListener(this));
        takePhotoCountText = (TextView) findViewById(R.id.take_photo_count);
        burstCountText = takePhotoCountText;
        takePhotoButton.setScrollListener(new CameraScrollListener(this));
        takePhotoButton.setOnLongClickListener(new ShutterTouchListener(this));
        takePhotoButton.setOnTouchListener(new TakePhotoEmptyListener(this));

        lensIcon = (ImageView) findViewById(R.id.iv_lens);
        galleryThumbnail = (CoolRoundRectImageView) findViewById(R.id.civ_gallery);
        galleryThumbnail.setOnClickListener(new GalleryThumbnailClickListener(this));

        removeFilterEffectView = (FrameLayout) findViewById(R.id.remove_filter_effect);
        removeFilterEffectView.setOnClickListener(new RemoveFilterEffectClickListener(this));

        removeStickerEffectView = (FrameLayout) findViewById(R.id.remove_sticker_effect);
        removeStickerEffectView.setOnClickListener(new RemoveStickerEffectClickListener(this));

        compareButton = (ImageView) findViewById(R.id.ib_compare);
        compareButton.setOnTouchListener(new CompareTouchListener(this));

        randomFilterButton = (ImageView) findViewById(R.id.ib_random_filter);
        randomFilterButton.setOnClickListener(new RandomFilterClickListener(this));

        floatingCameraButton = (CoolFloatingCameraButton) findViewById(R.id.floating_camera_button);
        floatingCameraButton.setOnFloatingCBClickListener(new FloatingCameraClickListener(this));

        exposureLockButton = (ImageButton) findViewById(R.id.exposure_lock);
        exposureLockButton.setOnClickListener(new ExposureLockClickListener(this));

        long delay = screenAspectRatio > 1.9 ? 300L : 100L;
        bottomBar.postDelayed(new DelayedLayoutRunnable(this), delay);

        zoomLensLayout = (RelativeLayout) findViewById(R.id.zoom_lens_layout);
        rearZoomLayout = (LinearLayout) findViewById(R.id.rear_zoom_layout);
        frontZoomLayout = (LinearLayout) findViewById(R.id.front_zoom_layout);
        rearZoom1xIcon = (ImageView) findViewById(R.id.rear_zoom_1x);
        rearZoom2xIcon = (ImageView) findViewById(R.id.rear_zoom_2x);
        rearZoom3xIcon = (ImageView) findViewById(R.id.rear_zoom_3x);
        frontZoom1xIcon = (ImageView) findViewById(R.id.front_zoom_1x);
        frontZoom2xIcon = (ImageView) findViewById(R.id.front_zoom_2x);
        rearZoom1xIcon.setOnClickListener(new RearZoom1xClickListener(this));
        rearZoom2xIcon.setOnClickListener(new RearCameraZoomClickListener(this));
        rearZoom3xIcon.setOnClickListener(new ZoomOptionClickListener(this));
        frontZoom1xIcon.setOnClickListener(new FrontCamera1xClickListener(this));
        frontZoom2xIcon.setOnClickListener(new FrontCamera2xClickListener(this));

        effectLayout = (FrameLayout) findViewById(R.id.rl_effect);
        beautyLayout = (FrameLayout) findViewById(R.id.beauty_layout);
        beautyPager = (CustomViewPager) findViewById(R.id.beauty_pager);
        smoothTab = (LinearLayout) findViewById(R.id.smooth);
        toneTab = (LinearLayout) findViewById(R.id.tone);
        faceLiftTab = (LinearLayout) findViewById(R.id.face_lift);
        bigEyesTab = (LinearLayout) findViewById(R.id.big_eyes);
        skinPage = View.inflate(this, R.layout.skin_btn_layout, null);
        tonePage = View.inflate(this, R.layout.tone_btn_layout, null);
        faceLiftPage = View.inflate(this, R.layout.facelift_btn_layout, null);
        bigEyesPage = View.inflate(this, R.layout.bigeyes_btn_layout, null);
        skinLevelNone = (FrameLayout) skinPage.findViewById(R.id.skin_level_none);
        skinNoneIcon = (ImageView) skinPage.findViewById(R.id.skin_none_icon);
        skinLevel1Text = (TextView) skinPage.findViewById(R.id.skin_level_1);
        skinLevel2Text = (TextView) skinPage.findViewById(R.id.skin_level_2);
        skinLevel3Text = (TextView) skinPage.findViewById(R.id.skin_level_3);
        skinLevel4Text = (TextView) skinPage.findViewById(R.id.skin_level_4);
        skinLevel5Text = (TextView) skinPage.findViewById(R.id.skin_level_5);
        toneLevelNone = (FrameLayout) tonePage.findViewById(R.id.tone_level_none);
        toneNoneIcon = (ImageView) tonePage.findViewById(R.id.tone_none_icon);
        toneLevel1Text = (TextView) tonePage.findViewById(R.id.tone_level_1);
        toneLevel2Text = (TextView) tonePage.findViewById(R.id.tone_level_2);
        toneLevel3Text = (TextView) tonePage.findViewById(R.id.tone_level_3);
        toneLevel4Text = (TextView) tonePage.findViewById(R.id.tone_level_4);
        toneLevel5Text = (TextView) tonePage.findViewById(R.id.tone_level_5);
        faceLiftLevelNone = (FrameLayout) faceLiftPage.findViewById(R.id.facelift_level_none);
        faceLiftNoneIcon = (ImageView) faceLiftPage.findViewById(R.id.facelift_none_icon);
        faceLiftLevel1Text = (TextView) faceLiftPage.findViewById(R.id.facelift_level_1);
        faceLiftLevel2Text = (TextView) faceLiftPage.findViewById(R.id.facelift_level_2);
        faceLiftLevel3Text = (TextView) faceLiftPage.findViewById(R.id.facelift_level_3);
        faceLiftLevel4Text = (TextView) faceLiftPage.findViewById(R.id.facelift_level_4);
        faceLiftLevel5Text = (TextView) faceLiftPage.findViewById(R.id.facelift_level_5);
        bigEyesLevelNone = (FrameLayout) bigEyesPage.findViewById(R.id.bigeyes_level_none);
        bigEyesNoneIcon = (ImageView) bigEyesPage.findViewById(R.id.bigeyes_none_icon);
        bigEyesLevel1Text = (TextView) bigEyesPage.findViewById(R.id.bigeyes_level_1);
        bigEyesLevel2Text = (TextView) bigEyesPage.findViewById(R.id.bigeyes_level_2);
        bigEyesLevel3Text = (TextView) bigEyesPage.findViewById(R.id.bigeyes_level_3);
        bigEyesLevel4Text = (TextView) bigEyesPage.findViewById(R.id.bigeyes_level_4);
        bigEyesLevel5Text = (TextView) bigEyesPage.findViewById(R.id.bigeyes_level_5);
        smoothIcon = (ImageView) findViewById(R.id.smooth_btn);
        toneIcon = (ImageView) findViewById(R.id.tone_btn);
        faceLiftIcon = (ImageView) findViewById(R.id.face_lift_btn);
        bigEyesIcon = (ImageView) findViewById(R.id.big_eyes_btn);
        smoothText = (TextView) findViewById(R.id.smooth_text);
        toneText = (TextView) findViewById(R.id.tone_text);
        faceLiftText = (TextView) findViewById(R.id.face_lift_text);
        bigEyesText = (TextView) findViewById(R.id.big_eyes_text);
        smoothPoint = findViewById(R.id.smooth_point);
        tonePoint = findViewById(R.id.tone_point);
        faceLiftPoint = findViewById(R.id.face_lift_point);
        bigEyesPoint = findViewById(R.id.big_eyes_point);
        beautyPages.add(skinPage);
        beautyPages.add(tonePage);
        beautyPages.add(faceLiftPage);
        beautyPages.add(bigEyesPage);
        beautyPager.setOffscreenPageLimit(3);
        beautyPager.setAdapter(new ViewListPagerAdapter(beautyPages));
        smoothTab.setOnClickListener(new BeautyTabClickListener(this, 0));
        toneTab.setOnClickListener(new BeautyTabClickListener(this, 1));
        faceLiftTab.setOnClickListener(new BeautyTabClickListener(this, 2));
        bigEyesTab.setOnClickListener(new BeautyTabClickListener(this, 3));
        beautyPager.setOnPageChangeListener(new BeautyPageChangeListener(this));
        skinLevelNone.setOnClickListener(this);
        skinLevel1Text.setOnClickListener(this);
        skinLevel2Text.setOnClickListener(this);
        skinLevel3Text.setOnClickListener(this);
        skinLevel4Text.setOnClickListener(this);
        skinLevel5Text.setOnClickListener(this);
        toneLevelNone.setOnClickListener(this);
        toneLevel1Text.setOnClickListener(this);
        toneLevel2Text.setOnClickListener(this);
        toneLevel3Text.setOnClickListener(this);
        toneLevel4Text.setOnClickListener(this);
        toneLevel5Text.setOnClickListener(this);
        faceLiftLevelNone.setOnClickListener(this);
        faceLiftLevel1Text.setOnClickListener(this);
        faceLiftLevel2Text.setOnClickListener(this);
        faceLiftLevel3Text.setOnClickListener(this);
        faceLiftLevel4Text.setOnClickListener(this);
        faceLiftLevel5Text.setOnClickListener(this);
        bigEyesLevelNone.setOnClickListener(this);
        bigEyesLevel1Text.setOnClickListener(this);
        bigEyesLevel2Text.setOnClickListener(this);
        bigEyesLevel3Text.setOnClickListener(this);
        bigEyesLevel4Text.setOnClickListener(this);
        bigEyesLevel5Text.setOnClickListener(this);

        filterFirstItemLayout = (FrameLayout) findViewById(R.id.goto_filter_first_item);
        filterFirstItemLayout.setOnClickListener(new ScrollToTopClickListener(this));

        filterList = (RecyclerView) findViewById(R.id.filter_list);
        filterList.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        filterList.setLayoutManager(layoutManager);
        ArrayList<FilterType> filterTypes = new ArrayList<>();
        int filterNum = FilterType.values().length;
        for (int i = 0; i < 95; i++) {
            filterTypes.add(FilterType.values()[i]);
        }
        filterAdapter = new CoolFilterAdapter(this, filterTypes);
        filterList.setAdapter(filterAdapter);
        filterList.addOnScrollListener(new MainScrollListener(this));
        filterAdapter.setOnFilterChangeListener(new FilterAdapterListener(this));

        postureList = (RecyclerView) findViewById(R.id.posture_list);
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(this);
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        postureList.setLayoutManager(centerLayoutManager);
        postureSelectAdapter = new PostureSelectAdapter(this, postureButton, postureChangeImage, postureMirrorButton, postureHideButton, postureCancelButton, 0);
        postureList.setAdapter(postureSelectAdapter);
        postureSelectAdapter.setOnItemClickListener(new PostureItemClickListener(this, centerLayoutManager));

        postureKindList = (RecyclerView) findViewById(R.id.posture_kind_list);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        postureKindList.setLayoutManager(linearLayoutManager2);
        postureKindAdapter = new PostureKindAdapter(this);
        postureKindList.setAdapter(postureKindAdapter);
        postureKindAdapter.setOnItemClickListener(new PostureKindClickListener(this, centerLayoutManager));

        effectScrollView = (ScrollView) findViewById(R.id.effect_scrollview);

        effectList = (RecyclerView) findViewById(R.id.effect_list);
        effectList.setHasFixedSize(true);
        effectLayoutManager = new CenterStaggeredLayoutManager(this, 5, 1);
        effectList.setLayoutManager(effectLayoutManager);
        effectAdapter = new CoolEffectAdapter(this, MediaScanner.effects);
        effectList.setAdapter(effectAdapter);
        effectAdapter.setOnEffectChangeListener(new EffectChangeListener(this));

        onlineEffectList = (RecyclerView) findViewById(R.id.online_effect_list);
        onlineEffectList.setHasFixedSize(true);
        onlineEffectLayoutManager = new CenterStaggeredLayoutManager(this, 5, 1);
        onlineEffectList.setLayoutManager(onlineEffectLayoutManager);
        onlineEffectAdapter = new CoolOnlineEffectAdapter(this);
        onlineEffectList.setAdapter(onlineEffectAdapter);
        onlineEffectAdapter.setOnEffectChangeListener(new OnlineEffectChangeListener(this));

        onlineFrameAdapter = new CoolOnlineFrameEffectAdapter(this);
        onlineFrameAdapter.setOnEffectChangeListener(new OnlineFrameEffectChangeListener(this));

        downloadEffectAdapter = new CoolDownloadEffectAdapter(this, downloadEffectNames);
        downloadEffectAdapter.setOnEffectChangeListener(new EffectSelectListener(this));

        stickerList = (RecyclerView) findViewById(R.id.sticker_list);
        stickerList.setHasFixedSize(true);
        stickerLayoutManager = new CameraStaggeredGridLayoutManager(5, 1);

        ArrayList<String> paths = new ArrayList<>();
        String assetPath = StringUtils.joinPath(StringUtils.newPrefixBuilder("stickers"), File.separator, "watermark");
        try {
            for (String path : getAssets().list(assetPath)) {
                paths.add(assetPath + File.separator + path);
            }
        } catch (IOException e) {}

        CoolStickerAdapter adapter = new CoolStickerAdapter(this, paths);
        stickerAdapter = adapter;
        adapter.isWatermark = true;
        stickerList.setAdapter(adapter);
        stickerList.setLayoutManager(stickerLayoutManager);
        stickerAdapter.setOnItemClickListener(new StickerAdapterListener(this, paths));

        stickerTabList = (RecyclerView) findViewById(R.id.sticker_tab_list);
        stickerTabList.setHasFixedSize(true);
        stickerTabAdapter = new CoolStickerTabAdapter(this);
        stickerTabLayoutManager = new LinearLayoutManager(this);
        stickerTabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickerTabList.setLayoutManager(stickerTabLayoutManager);
        stickerTabList.setHasFixedSize(true);
        stickerTabList.setAdapter(stickerTabAdapter);
        stickerTabAdapter.setOnItemClickListener(new StickerTabSelectListener(this));

        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getString("preference_default_camera", "default_rear_camera").equals("default_rear_camera")) {
            flashButton.setVisibility(View.VISIBLE);
            ledButton.setVisibility(View.INVISIBLE);
            restoreBeautyLevel(10003);
        } else {
            flashButton.setVisibility(View.INVISIBLE);
            ledButton.setVisibility(View.VISIBLE);
            restoreBeautyLevel(10002);
        }
        effectLayout.animate().setDuration(250L).translationY(DisplayUtils.getScreenHeight());

        CoolCameraApplication application = CoolCameraApplication.instance;
        AppContextHolder.instance = new AppContextHolder();
        AppContextHolder.instance.context = application;

        filterImage = new FilterImageGroup();
        filterImage.addFilter(new BaseImageFilter());
        if (orientationTracker == null) {
            OrientationTracker tracker = new OrientationTracker(getApplicationContext(), false);
            orientationTracker = tracker;
            if (!tracker.enabled) {
                tracker.enabled = true;
                tracker.state = 1;
                tracker.orientationListener.enable();
            }
        }
        effectBinder = new EffectBinder(this, glRender);
        // The effect list's binder, under the name that applyFilterItem reads, and the beauty
        // stage whose settings each new effect takes.
        exposureController = effectBinder;
        beautyRenderer = new BeautyRenderer();
        GLRender binderRenderer = effectBinder.renderer;
        binderRenderer.orientationTracker = orientationTracker;
        binderRenderer.applyCameraInfo(previewController.cameraManager.camera_info, glRender.displayInfo, false);

        List<EffectResource> effects = MediaScanner.effects;
        if (effects != null && effects.size() > 0) {
            applyFilterItem(new EffectResource("none", -1, "none", "passthrough"));
        } else {
            applyFilterItem(new EffectResource("none", -1, "none", "passthrough"));
            MediaScanner.effects = new ArrayList<>();
            MediaScanner.loadEffects();
        }

        try {
            if (effectBinder != null) {
                GLRender renderer = effectBinder.renderer;
                if (renderer != null) {
                    renderer.resetFilter();
                    renderer.setFilterStrength(filterStrength);
                }
            }
        } catch (Exception | Error e) {}

        exposureSeekBar = (SeekBar) findViewById(R.id.sb_exposure);
        beautySeekBar = (SeekBar) findViewById(R.id.sb_beauty);
        exposurePlusIcon = (ImageView) findViewById(R.id.exposure_plus);
        exposureLessIcon = (ImageView) findViewById(R.id.exposure_less);
        // Other names of these views: the exposure bar with its ends and lock button, the raised
        // effect panel and the more panel under the top bar.
        adjustSeekBar = exposureSeekBar;
        seekBarStartIcon = exposureLessIcon;
        seekBarEndIcon = exposurePlusIcon;
        seekBarButton = exposureLockButton;
        bottomBar2 = effectLayout;
        expandPanel = (LinearLayout) extensionsButton.getParent();

        try {
            vignetteSeekBar = (SeekBar) findViewById(R.id.sb_vignette);
            vignetteSeekBar.setMax(10);
            vignetteSeekBar.setProgress(5);
            vignetteSeekBar.setOnSeekBarChangeListener(new VignetteSeekBarListener(this));
        } catch (Exception e) {}

        ColorTemperatureSeekBar seekBar = (ColorTemperatureSeekBar) findViewById(R.id.sb_color_temperature);
        seekBar.setMax(100);
        seekBar.setProgress(50);
        seekBar.setOnProgressChangedListener(new ColorTemperatureListener(this));
        initViews();
        // Effect mode's button is the effect button, and the container that it hides is the effect panel.
        effectModeButton = effectButton;
        bottomContainer = effectLayout;

        whiteScreenView = (FrameLayout) findViewById(R.id.white_screen_view);
        hdrWaitView = (LinearLayout) findViewById(R.id.hdr_wait_view);
        hdrLoadingView = (RotateLoading) findViewById(R.id.hdr_loading_view);
        hdrWaitView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        scannerWaitView = (LinearLayout) findViewById(R.id.scanner_wait_view);
        scannerLoadingView = (RotateLoading) findViewById(R.id.scanner_loading_view);
        scannerWaitView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                float aspectRatio = CoolCameraMainActivity.screenAspectRatio;
                if (aspectRatio > 2.05) {
                    CoolCameraMainActivity.this.findViewById(R.id.filter_auxiliary_layout)
                            .animate().translationY(-Math.round(CoolCameraMainActivity.this.takePhotoButton.getHeight() * 2.7F))
                            .setDuration(0L).start();
                } else if (aspectRatio > 1.9 && aspectRatio <= 2.05) {
                    CoolCameraMainActivity.this.findViewById(R.id.filter_auxiliary_layout)
                            .animate().translationY(-Math.round(CoolCameraMainActivity.this.takePhotoButton.getHeight() * 2.7F))
                            .setDuration(0L).start();
                } else {
                    CoolCameraMainActivity.this.findViewById(R.id.filter_auxiliary_layout)
                            .animate().translationY(-DensityUtil.dpToPx(180.0F)).setDuration(0L)
                            .start();
                }
            }
        }, 500L);

        scannerTextLayout = (FrameLayout) findViewById(R.id.scanner_text_layout);
        scannerText = (EditText) findViewById(R.id.scanner_text);
        scannerTextLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CoolCameraMainActivity.this.scannerTextLayout.setVisibility(View.GONE);
                return true;
            }
        });
    }

    public ImageView gridImage;

    public TextView countdownText;

    public boolean autoFocusEnabled = true;

    /**
     * These three flags record the previous ratio passed to applyMaskForRatio. They choose whether
     * the next mask change animates and which AnimatorSet it uses.
     */
    public boolean isAltMaskState;

    public boolean isAutoExposure;

    public AnimatorSet effectAnimator;

    public AnimatorSet animatorSet;

    public AnimatorSet maskAnim1x1Default;

    public AnimatorSet bottomBarAnimator;

    // Message 0 releases the click guard again
    public Handler resetHandler = new Handler()
    {
        @Override
        public void handleMessage(Message message)
        {
            super.handleMessage(message);
            // Other message codes are passed to the base handler and leave the guard untouched.
            if (message.what == 0)
            {
                busy = false;
            }
        }
    };

    public void updateCaptureButtons()
    {
        // In mode 0 only the switch button's icon changes. In any other mode the switch button and
        // gallery thumbnail are disabled instead.
        if (EffectState.mode == 0)
        {
            if (switchCameraButton != null)
                switchCameraButton.setImageResource(camera.os.cam.editor.R.drawable.ic_takephoto_when_recording);
        } else
        {
            if (switchCameraButton != null)
                switchCameraButton.setEnabled(false);
            if (galleryThumbnail != null)
                galleryThumbnail.setEnabled(false);
        }

        // The gallery and exit buttons are hidden in every mode.
        if (galleryButton != null)
            galleryButton.setVisibility(View.GONE);
        if (exitButton != null)
            exitButton.setVisibility(View.GONE);

        if (videoSpeedLayout != null)
        {
            boolean enabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_video_speed_value", false);
            // The speed row is hidden only when the preference is true. Nothing here shows it
            // again.
            if (enabled)
                videoSpeedLayout.setVisibility(View.GONE);
        }

        hideExposureControls();
    }

    public void refreshRecordMode()
    {
        // Mode 3 always restores level 10005 and hides the beauty hint, whatever the renderer
        // state.
        if (EffectState.mode == 3)
        {
            restoreBeautyLevel(10005);
            if (reductionButton != null)
            {
                reductionButton.setVisibility(View.GONE);
            }
        } else
        {
            // Outside mode 3, nothing changes while glRender is null.
            if (glRender != null)
            {
                if (glRender.enabled)
                {
                    restoreBeautyLevel(10002);
                } else
                {
                    // Turned back on only when the renderer is disabled.
                    autoFocusEnabled = true;
                    // 10003 is used only when neither downloaded effects nor an applied filter is
                    // present; either one selects 10005.
                    if (!hasDownloadedEffects && !filterApplied)
                    {
                        restoreBeautyLevel(10003);
                    } else
                    {
                        restoreBeautyLevel(10005);
                    }
                }
            }
        }
    }

    public void hideExposureControls()
    {
        // INVISIBLE rather than GONE keeps the space these views take, so the surrounding layout
        // does not shift.
        if (exposureSeekBar != null)
        {
            exposureSeekBar.setVisibility(View.INVISIBLE);
        }

        if (exposureLessIcon != null)
            exposureLessIcon.setVisibility(View.INVISIBLE);

        if (exposurePlusIcon != null)
            exposurePlusIcon.setVisibility(View.INVISIBLE);
    }

    public final void alignFilterLayouts()
    {
        // Layouts are moved only while galleryEnabled is false.
        if (!galleryEnabled)
        {
            RelativeLayout.LayoutParams bottomBarParams = (RelativeLayout.LayoutParams) findViewById(camera.os.cam.editor.R.id.bottom_bar).getLayoutParams();
            RelativeLayout.LayoutParams tpbParams = (RelativeLayout.LayoutParams) findViewById(camera.os.cam.editor.R.id.tpb).getLayoutParams();

            float translationY;
            // The aspect-ratio bands are above 2.05, (1.9, 2.05], (1.8, 1.9] and 1.8 or below.
            // Each band has its own dp offset.
            if (screenAspectRatio > 2.05)
            {
                if (DisplayUtils.hasNotch(this))
                {
                    if (DisplayUtils.initialized)
                    {
                        // Moves the layouts by the gap between the two bars' top margins, minus a
                        // dp offset. If tpb sits 200 px below the bottom bar, the result is -200
                        // px minus the offset, so the layouts move up.
                        translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(61.0F);
                    } else
                    {
                        translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(60.0F);
                    }
                } else
                {
                    translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(61.0F);
                }
            } else if (screenAspectRatio > 1.9 && screenAspectRatio <= 2.05)
            {
                if (DisplayUtils.hasNotch(this))
                {
                    if (DisplayUtils.initialized)
                    {
                        translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(61.0F);
                    } else
                    {
                        translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(60.0F);
                    }
                } else
                {
                    translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(61.0F);
                }
            } else if (screenAspectRatio > 1.8)
            {
                if (DisplayUtils.initialized)
                {
                    translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(68.0F);
                } else
                {
                    translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(68.0F);
                }
            } else
            {
                translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(52.0F);
            }

            // Zero duration applies the offset at once. Both layouts get the same translation, so
            // they stay aligned.
            findViewById(camera.os.cam.editor.R.id.filter_auxiliary_layout).animate().translationY(translationY).setDuration(0L).start();
            findViewById(camera.os.cam.editor.R.id.ll_posture_feature).animate().translationY(translationY).setDuration(0L).start();
        }
    }

    public final void hideTimerText()
    {
        if (hintText != null)
        {
            hintText.setVisibility(View.GONE);
        }
    }

    public final void refreshFlashIcon()
    {
        try
        {
            // Once flashSettingApplied is set, the stored preference is no longer read or applied.
            if (flashSettingApplied)
            {
                return;
            }

            // "flash_off" is used when no flash preference has been stored.
            flashMode = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_flash", "flash_off");

            if (previewController != null)
            {
                boolean supported = previewController.supportsMode(flashMode);
                if (supported)
                {
                    Map<String, Integer> flashIcons = getFlashIcons();
                    if (flashButton != null)
                    {
                        // If the map has no entry for flashMode, get() returns null and intValue()
                        // throws. The catch below then ends the method with no flash change.
                        flashButton.setImageResource((((HashMap<String, Integer>) flashIcons).get(flashMode)).intValue());
                    }

                    // The icon changes at once, but the camera gets the mode 700 ms later on the
                    // UI thread. Support is checked again in the Runnable because the controller
                    // or its camera may have changed during the delay.
                    getWindow().getDecorView().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if ((previewController != null) && (previewController.supportsMode(flashMode)))
                            {
                                CameraController cam = previewController.cameraManager;
                                if (cam != null)
                                {
                                    cam.setFlashMode(flashMode);
                                }
                            }
                        }
                    }, 700L);
                }
            }
        } catch (Exception e)
        {
        }
    }

    // Shows or hides the masks above and below the preview for the chosen aspect ratio
    public final void applyMaskForRatio(String ratio)
    {
        // Mask layout is not changed while recording.
        if (EffectState.isRecording)
        {
            return;
        }

        View maskTop = findViewById(camera.os.cam.editor.R.id.mask_square1);
        View maskBottom = findViewById(camera.os.cam.editor.R.id.mask_square2);
        View indicatorLayout = findViewById(camera.os.cam.editor.R.id.indicator_layout);
        View beautyButton = findViewById(camera.os.cam.editor.R.id.ib_beauty);
        View civGalleryView = findViewById(camera.os.cam.editor.R.id.civ_gallery);
        View topBar = findViewById(camera.os.cam.editor.R.id.top_bar);

        int topBarHeight = topBar.getHeight();
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) maskTop.getLayoutParams();
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) maskBottom.getLayoutParams();

        if (ratio.equals("1x1"))
        {
            // Which branch runs depends on the previous call. A 4x3 call always sets
            // isFirstMaskPass, so 1x1 right after 4x3 lands here with an 80 ms slide. Any other
            // ratio sets isAltMaskState and leaves isFirstMaskPass false, so 1x1 after it takes
            // the next branch. 1x1 after 1x1 takes the last branch with no animation.
            if (isFirstMaskPass)
            {
                // The controls need two button heights plus one gallery height (two integer
                // halves, so up to 1 px less). They are compared with the room left below a 4:3
                // frame that sits under the top bar. If they fit, every mask here is shifted down
                // by topBarHeight; if not, the frame starts at the top of the screen.
                if (beautyButton.getHeight() + civGalleryView.getHeight() / 2 + beautyButton.getHeight() + civGalleryView.getHeight() / 2 < screenHeight - (screenWidth * 4) / 3 - topBarHeight)
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    // A square frame centred in the 4:3 area. With width 1080 and a 150 px top
                    // bar, 1440 - 1080 = 360, so the top mask is 180 + 150 = 330 px, the bottom
                    // mask starts at 330 + 1080 = 1410, and on a 2340 px screen it is 930 px tall.
                    topParams.height = (((screenWidth * 4) / 3) - screenWidth) / 2 + topBarHeight;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topParams.height + screenWidth;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    // getHeight() still reports the size from the last layout pass, not the params
                    // just set, so the slide-in distance is the mask's previous height.
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    faceLiftAnimatorSet.setDuration(80L);
                    faceLiftAnimatorSet.play(topAnim).with(bottomAnim);
                    faceLiftAnimatorSet.start();
                } else
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    // Same square with no top-bar offset. With width 1080 the top mask is 180 px
                    // and the bottom mask starts at 1260.
                    topParams.height = (((screenWidth * 4) / 3) - screenWidth) / 2;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topParams.height + screenWidth;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    faceLiftAnimatorSet.setDuration(80L);
                    faceLiftAnimatorSet.play(topAnim).with(bottomAnim);
                    faceLiftAnimatorSet.start();
                }
                isFirstMaskPass = false;
            } else if (isAltMaskState)
            {
                if (beautyButton.getHeight() + civGalleryView.getHeight() / 2 + beautyButton.getHeight() + civGalleryView.getHeight() / 2 < screenHeight - (screenWidth * 4) / 3 - topBarHeight)
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = (((screenWidth * 4) / 3) - screenWidth) / 2 + topBarHeight;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topParams.height + screenWidth;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    animatorSet.setDuration(80L);
                    animatorSet.play(topAnim).with(bottomAnim);
                    animatorSet.start();
                } else
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = (((screenWidth * 4) / 3) - screenWidth) / 2;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topParams.height + screenWidth;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    animatorSet.setDuration(80L);
                    animatorSet.play(topAnim).with(bottomAnim);
                    animatorSet.start();
                }
                isAltMaskState = false;
            } else
            {
                if (beautyButton.getHeight() + civGalleryView.getHeight() / 2 + beautyButton.getHeight() + civGalleryView.getHeight() / 2 < screenHeight - (screenWidth * 4) / 3 - topBarHeight)
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = (((screenWidth * 4) / 3) - screenWidth) / 2 + topBarHeight;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topParams.height + screenWidth;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    // Zero duration: the frame is already square, so the masks are placed without
                    // a visible slide.
                    maskAnim1x1Default.setDuration(0L);
                    maskAnim1x1Default.play(topAnim).with(bottomAnim);
                    maskAnim1x1Default.start();
                } else
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = (((screenWidth * 4) / 3) - screenWidth) / 2;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topParams.height + screenWidth;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    maskAnim1x1Default.setDuration(0L);
                    maskAnim1x1Default.play(topAnim).with(bottomAnim);
                    maskAnim1x1Default.start();
                }
            }
            // Marks that 1x1 was the last ratio; 4x3 and the other ratios read and clear it.
            isAutoExposure = true;
        } else if (ratio.equals("4x3"))
        {
            // A 4x3 call after a full-screen ratio slides the masks in over 80 ms. After a 1x1
            // call isAltMaskState is false and isAutoExposure is true, so the next branch places
            // them with no animation.
            if (isAltMaskState)
            {
                if (beautyButton.getHeight() + civGalleryView.getHeight() / 2 + beautyButton.getHeight() + civGalleryView.getHeight() / 2 < screenHeight - (screenWidth * 4) / 3 - topBarHeight)
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    // Only the top bar is masked. With width 1080 and a 150 px bar, the bottom
                    // mask starts at 150 + 1440 = 1590 and is 750 px tall on a 2340 px screen.
                    topParams.height = topBarHeight;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topBarHeight + (screenWidth * 4) / 3;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    effectAnimator.setDuration(80L);
                    effectAnimator.play(topAnim).with(bottomAnim);
                    effectAnimator.start();
                } else
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    // Frame starts at the top of the screen, so the top mask is zero height and
                    // the bottom mask covers everything past 1440 px when the width is 1080.
                    topParams.height = 0;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = (screenWidth * 4) / 3;
                    bottomParams.height = screenHeight - (screenWidth * 4) / 3;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    effectAnimator.setDuration(80L);
                    effectAnimator.play(topAnim).with(bottomAnim);
                    effectAnimator.start();
                }
                isAltMaskState = false;
            } else if (isAutoExposure)
            {
                if (beautyButton.getHeight() + civGalleryView.getHeight() / 2 + beautyButton.getHeight() + civGalleryView.getHeight() / 2 < screenHeight - (screenWidth * 4) / 3 - topBarHeight)
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = topBarHeight;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topBarHeight + (screenWidth * 4) / 3;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    bottomBarAnimator.setDuration(0L);
                    bottomBarAnimator.play(topAnim).with(bottomAnim);
                    bottomBarAnimator.start();
                } else
                {
                    // Only this branch repaints the top bar here, since the frame overlaps it.
                    topBar.setBackgroundColor(getResources().getColor(camera.os.cam.editor.R.color.primary_background));
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = 0;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = (screenWidth * 4) / 3;
                    bottomParams.height = screenHeight - (screenWidth * 4) / 3;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    bottomBarAnimator.setDuration(0L);
                    bottomBarAnimator.play(topAnim).with(bottomAnim);
                    bottomBarAnimator.start();
                }
                isAutoExposure = false;
            } else
            {
                if (beautyButton.getHeight() + civGalleryView.getHeight() / 2 + beautyButton.getHeight() + civGalleryView.getHeight() / 2 < screenHeight - (screenWidth * 4) / 3 - topBarHeight)
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = topBarHeight;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topBarHeight + (screenWidth * 4) / 3;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    collapseAnimatorSet.setDuration(0L);
                    collapseAnimatorSet.play(topAnim).with(bottomAnim);
                    collapseAnimatorSet.start();
                } else
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = 0;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = (screenWidth * 4) / 3;
                    bottomParams.height = screenHeight - (screenWidth * 4) / 3;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    collapseAnimatorSet.setDuration(0L);
                    collapseAnimatorSet.play(topAnim).with(bottomAnim);
                    collapseAnimatorSet.start();
                }
            }
            // Set on every 4x3 call, so the next 1x1 or full-screen call takes its first branch.
            isFirstMaskPass = true;
        } else
        {
            // Any ratio other than 1x1 and 4x3 removes both masks. The flag checks only decide
            // which flag is cleared. The colours and visibility end up the same in all three
            // branches.
            if (isFirstMaskPass)
            {
                maskTop.setVisibility(View.GONE);
                maskBottom.setVisibility(View.GONE);
                topBar.setBackgroundColor(getResources().getColor(camera.os.cam.editor.R.color.primary_background));
                indicatorLayout.setBackgroundColor(getResources().getColor(camera.os.cam.editor.R.color.color_more_background));
                isFirstMaskPass = false;
            } else if (isAutoExposure)
            {
                maskTop.setVisibility(View.GONE);
                maskBottom.setVisibility(View.GONE);
                topBar.setBackgroundColor(getResources().getColor(camera.os.cam.editor.R.color.primary_background));
                indicatorLayout.setBackgroundColor(getResources().getColor(camera.os.cam.editor.R.color.color_more_background));
                isAutoExposure = false;
            } else
            {
                maskTop.setVisibility(View.GONE);
                maskBottom.setVisibility(View.GONE);
                topBar.setBackgroundColor(getResources().getColor(camera.os.cam.editor.R.color.primary_background));
                indicatorLayout.setBackgroundColor(getResources().getColor(camera.os.cam.editor.R.color.color_more_background));
            }
            // Always set after a full-screen ratio, so the next 1x1 or 4x3 call slides its masks
            // in.
            isAltMaskState = true;
            switchCameraButton.setImageResource(camera.os.cam.editor.R.drawable.switch_camera_icon_fs);
        }
    }

	public boolean flashCheckDone;


	public LinearLayoutManager layoutManager;

    public FilterImage cameraController;

    public EffectBinder exposureController;

	public PostureSelectAdapter recyclerViewAdapter2;

	public PostureKindAdapter recyclerViewAdapter;


	public String currentFilterGroup;

	public int overlayAlpha;

	public TimerTask hideTipsTimerTask;

	public RecyclerView colorTempSetting;


	public RecyclerView effectRecycler3;

	public ImageView bottomBarTemperatureText;

	public boolean isMenuOpen;

	public boolean levelsSet;

	public boolean filterReset;

	public TextView filterBtnText;



	public TakePhotoButton takeButton;

	public CollageIndicatorView collageIndicatorView;


	public boolean filterStatsVisible;

	public EffectInfo bea2 = null;

	public BeautyResource bea = null;

	public EffectResource bea3 = null;

	public boolean layoutReady = false;

	public final Timer exposureTimer = new Timer();

	public volatile int captureState = 0;

	public boolean keyDownChecked = false;

	public int filterStrength = 1;

	public void restoreCameraState() {
		this.flashCheckDone = true;
		boolean openTorch = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_open_torch_in_food", false);
		CameraController cameraManager = this.previewController.cameraManager;
		// The icon follows the preference even without a camera manager, but flashMode changes
		// only when one exists. In that case the icon and flashMode can disagree.
		if (openTorch) {
			this.flashButton.setImageResource(R.drawable.ic_food_flash_torch);
			if (cameraManager != null) {
				this.flashMode = "flash_torch";
				cameraManager.setFlashMode(this.flashMode);
			}

		} else {
			this.flashButton.setImageResource(R.drawable.ic_food_flash_off);
			if (cameraManager != null) {
				this.flashMode = "flash_off";
				cameraManager.setFlashMode(this.flashMode);
			}
		}

		if (this.isProModeVisible()) {
			this.restoreNormalMode();
		}

		if (this.isFilterToggleSelected()) {
			this.clearButtonSelection();
		}

		if (this.isCountingDown) {
			this.applyBeautyLevel(0);
		}

		if (this.beautyLayout.getVisibility() == View.VISIBLE) {
			this.showControls();
		}

		this.colorTemperatureButton.setVisibility(View.VISIBLE);
		this.beautyButton.setVisibility(View.INVISIBLE);
		this.stickerButton.setVisibility(View.INVISIBLE);
		this.bottomBar5.setVisibility(View.GONE);
		this.glRender.setFoodMode(true);

		ColorTemperatureSeekBar seekBar = (ColorTemperatureSeekBar)this.findViewById(R.id.sb_color_temperature);
		// A missing stored temperature defaults to 75.
		int temperature = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_color_temperature_value", 75);
		seekBar.setProgress(temperature);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The first-open tip shows once. The flag is cleared even when building or showing the
		// toast throws.
		if (prefs.getBoolean("preference_first_open_color_temperature", true)) {
			int screenHeight = DisplayUtils.getScreenHeight();

			try {
				Toast toastUtils = ToastUtils.makeText(this, this.getResources().getString(R.string.first_open_food_mode_tip), Toast.LENGTH_SHORT);
				if (screenAspectRatio > 1.9D) {
					// The toast is lifted from the bottom by a fraction of the screen height. A
					// tall screen of 2400 px gets 800 px, and a 1920 px screen gets round(533.3) =
					// 533 px.
					int offset = Math.round(screenHeight / 3.0F);
					toastUtils.setGravity(Gravity.BOTTOM, 0, offset);
				} else {
					int offset = Math.round(screenHeight / 3.6F);
					toastUtils.setGravity(Gravity.BOTTOM, 0, offset);
				}

				toastUtils.show();
			} catch (Exception e) {
			}

			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("preference_first_open_color_temperature", false);
			editor.apply();
		}
	}

	/**
	 * Selecting a sticker clears every other selection, so only bea stays set.
	 */
	public final void applyStickerItem(BeautyResource item) {
		this.bea = item;
		this.currentFilter = null;
		this.bea2 = null;
		this.bea3 = null;
		FilterImage newFilter = this.createEffect(item.status, EffectPaths.getLocalEffectPath() + "/" + item.folderName);
		newFilter.listener = this;
		// The new filter is always built, but it replaces cameraController and is bound only when
		// an exposure controller exists. Otherwise the previous filter stays in use.
		if (this.exposureController != null) {
			this.cameraController = newFilter;
			newFilter.setBeautyParams(this.beautyRenderer.getBeautyParams());
			this.exposureController.bindEffect(this.cameraController);
		}

		// filterStrength is capped at 5 before it reaches the renderer. No lower bound is applied.
		if (this.filterStrength > 5) {
			this.filterStrength = 5;
		}

		EffectBinder binder = this.exposureController;
		if (binder != null) {
			GLRender renderer = binder.renderer;
			if (renderer != null) {
				renderer.setFilterStrength(this.filterStrength);
			}
		}

	}

	public void hideCollagePanel() {
		// Leaving collage mode resets every ratio button to its unselected icon except 1x1, which
		// shows as selected.
		if (this.collageMode) {
			this.collageIndicatorView.setVisibility(View.GONE);
			this.collageMode = false;
			this.previewController.setCollageMode(0);
			if (this.collageButton != null) {
				this.collageButton.setVisibility(View.INVISIBLE);
			}

			Fragment f = this.getFragmentManager().findFragmentById(R.id.fragment_collage);
			if (f != null) {
				View v = f.getView();
				if (v != null) {
					ImageButton ratioNone =
							(ImageButton)v.findViewById(R.id.ib_ratio_1x1);
					ImageButton ratio12 =
							(ImageButton)v.findViewById(R.id.ib_collage_1x2);
					ImageButton ratio21 =
							(ImageButton)v.findViewById(R.id.ib_collage_2x1);
					ImageButton ratio22 =
							(ImageButton)v.findViewById(R.id.ib_collage_2x2);
					ImageButton ratio13 =
							(ImageButton)v.findViewById(R.id.ib_collage_1x3);
					ImageButton ratio31 =
							(ImageButton)v.findViewById(R.id.ib_collage_3x1);
					ImageButton ratio33 =
							(ImageButton)v.findViewById(R.id.ib_collage_3x3);
					ratioNone.setImageResource(R.drawable.collage_none_slt);
					ratio12.setImageResource(R.drawable.collage_1x2);
					ratio21.setImageResource(R.drawable.collage_2x1);
					ratio22.setImageResource(R.drawable.collage_2x2);
					ratio13.setImageResource(R.drawable.collage_1x3);
					ratio31.setImageResource(R.drawable.collage_3x1);
					ratio33.setImageResource(R.drawable.collage_3x3);
				}
			}
		}

		// The message is sent whether or not collage mode was active. A missing handler is
		// swallowed by the empty catch.
		try {
			Message msg = Message.obtain();
			msg.what = 1;
			this.workHandler.sendMessage(msg);
		} catch (Exception e) {
		}
	}

	public final void applyFilterItem(EffectResource item) {
		// Choosing "none" leaves currentFilter unchanged and clears only the two beauty
		// selections.
		if (!item.name.equals("none")) {
			this.currentFilter = item;
			this.bea2 = null;
			this.bea = null;
		} else {
			this.bea2 = null;
			this.bea = null;
		}

		FilterImage newFilter = this.createEffect(item.status, EffectPaths.getLocalEffectPath() + "/" + item.folderName);
		newFilter.listener = this;
		if (this.exposureController != null) {
			this.cameraController = newFilter;
			newFilter.setBeautyParams(this.beautyRenderer.getBeautyParams());
			this.exposureController.bindEffect(this.cameraController);
		}

		if (this.filterStrength > 5) {
			this.filterStrength = 5;
		}

		EffectBinder binder = this.exposureController;
		if (binder != null) {
			GLRender renderer = binder.renderer;
			if (renderer != null) {
				renderer.setFilterStrength(this.filterStrength);
			}
		}

	}

	public final void showSeekBarTemporarily(long millis) {
		if (this.exposureSeekBar != null) {
			this.exposureSeekBar.setVisibility(View.VISIBLE);
			this.exposureLessIcon.setVisibility(View.VISIBLE);
			this.exposurePlusIcon.setVisibility(View.VISIBLE);
		}

		if (this.exposureLockButton != null) {
			this.exposureLockButton.setVisibility(View.INVISIBLE);
		}

		// captureState stays 1 while the seek bar is shown and returns to 0 only when a scheduled
		// hide runs.
		this.captureState = 1;

		// hides the seek bar again once the delay has passed
		class HideSeekBarTask extends TimerTask {
			@Override
			public void run() {
				CoolCameraMainActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (CoolCameraMainActivity.this.countdownTask != null) {
							CoolCameraMainActivity.this.captureState = 0;
							if (CoolCameraMainActivity.this.exposureSeekBar != null) {
								CoolCameraMainActivity.this.exposureSeekBar.setVisibility(View.INVISIBLE);
								CoolCameraMainActivity.this.exposureLessIcon.setVisibility(View.INVISIBLE);
								CoolCameraMainActivity.this.exposurePlusIcon.setVisibility(View.INVISIBLE);
							}

							if (CoolCameraMainActivity.this.exposureLockButton != null) {
								CoolCameraMainActivity.this.exposureLockButton.setVisibility(View.INVISIBLE);
							}

						}
					}
				});
			}
		}
		// countdownTask is replaced on every call, but earlier tasks are not cancelled and still
		// fire. The hide runs on the UI thread and acts only while countdownTask is non-null, so
		// setting it to null suppresses any pending hide.
		this.exposureTimer.schedule(countdownTask = new HideSeekBarTask(), millis);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 for request code 3 is handled. Missing intent data or an unknown name
		// throws, and the empty catch stops the update at that point, so steps before the throw
		// stay applied.
		if (resultCode == 1 && 3 == requestCode) {
			try {
				String filterName = data.getStringExtra("apply_filter");
				// The adapter index is the name's index plus the number of extra leading items.
				// For example, index 4 with 2 extra items gives adapter position 6.
				int position = this.filterAdapter.getPositionByName(filterName) + CoolFilterAdapter.extraItems.size();
				this.filterAdapter.selectedPosition = position;
				this.filterAdapter.notifyDataSetChanged();
				this.isoRecycler.scrollToPosition(position);
				// getFilterName receives the position shifted down by 95, while getFilterType
				// receives the unshifted position, so the two lookups index differently. The same
				// shifted name is stored in currentFilterGroup below.
				this.glRender.setOnlineFilter(this.filterAdapter.getFilterName(position - 95), this.filterAdapter.getFilterType(position));
				this.currentFilterGroup = this.filterAdapter.getFilterName(position - 95);
				this.currentFilterType = this.filterAdapter.getFilterType(position);
				this.filterActive = true;
				this.removeFilterEffectView.setVisibility(View.VISIBLE);
				this.exposureLayout.setVisibility(View.INVISIBLE);
				this.filterButton.setImageResource(R.drawable.selector_filter_slt);
				this.exposureLockButton.setVisibility(View.VISIBLE);
				this.clearButtonSelection();
			} catch (Exception e) {
			}
		}

	}

	@Override
	public void onClick(View view) {
		// Each level button maps to a level from 0 to 5, whichever category it belongs to. Unknown
		// ids do nothing.
		int viewId = view.getId();

		switch (viewId) {
		case R.id.tone_level_5:
			this.updateBeautyLevelView(5);
			this.checkStates();
			break;

		case R.id.skin_level_5:
			this.updateBeautyLevelView(5);
			this.checkStates();
			break;

		case R.id.bigeyes_level_5:
			this.updateBeautyLevelView(5);
			this.checkStates();
			break;

		case R.id.facelift_level_5:
			this.updateBeautyLevelView(5);
			this.checkStates();
			break;

		case R.id.skin_level_1:
			this.updateBeautyLevelView(1);
			this.checkStates();
			break;

		case R.id.tone_level_1:
			this.updateBeautyLevelView(1);
			this.checkStates();
			break;

		case R.id.bigeyes_level_2:
			this.updateBeautyLevelView(2);
			this.checkStates();
			break;

		case R.id.tone_level_2:
			this.updateBeautyLevelView(2);
			this.checkStates();
			break;

		case R.id.facelift_level_1:
			this.updateBeautyLevelView(1);
			this.checkStates();
			break;

		case R.id.bigeyes_level_4:
			this.updateBeautyLevelView(4);
			this.checkStates();
			break;

		case R.id.bigeyes_level_none:
			this.updateBeautyLevelView(0);
			this.checkStates();
			break;

		case R.id.skin_level_3:
			this.updateBeautyLevelView(3);
			this.checkStates();
			break;

		case R.id.tone_level_4:
			this.updateBeautyLevelView(4);
			this.checkStates();
			break;

		case R.id.facelift_level_2:
			this.updateBeautyLevelView(2);
			this.checkStates();
			break;

		case R.id.skin_level_none:
			this.updateBeautyLevelView(0);
			this.checkStates();
			break;

		case R.id.skin_level_4:
			this.updateBeautyLevelView(4);
			this.checkStates();
			break;

		case R.id.tone_level_none:
			this.updateBeautyLevelView(0);
			this.checkStates();
			break;

		case R.id.facelift_level_4:
			this.updateBeautyLevelView(4);
			this.checkStates();
			break;

		case R.id.tone_level_3:
			this.updateBeautyLevelView(3);
			this.checkStates();
			break;

		case R.id.facelift_level_none:
			this.updateBeautyLevelView(0);
			this.checkStates();
			break;

		case R.id.bigeyes_level_1:
			this.updateBeautyLevelView(1);
			this.checkStates();
			break;

		case R.id.skin_level_2:
			this.updateBeautyLevelView(2);
			this.checkStates();
			break;

		case R.id.bigeyes_level_3:
			this.updateBeautyLevelView(3);
			this.checkStates();
			break;

		case R.id.facelift_level_3:
			this.updateBeautyLevelView(3);
			this.checkStates();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.effectNames = new ArrayList<>();
		IntentFilter filter = new IntentFilter();
		filter.addAction("close_gallery_animation");
		filter.addAction("show_online_sticker");
		filter.addAction("restart_main_activity");
		filter.addAction("is_not_support_flash");
		filter.addAction("reset_enter_production_activity_count");
		filter.addAction("all_download_successful");
		filter.addAction("remove_scenes_effect_when_not_full_mode");
		filter.addAction("start_sleep_timer");
		filter.addAction("stop_sleep_timer");
		filter.addAction("show_camera_preview");
		filter.addAction("show_review_picture");
		filter.addAction("show_camera_exposure");
		filter.addAction("cancel_collage_mode");
		filter.addAction("click_indicator_btn");
		filter.addAction("show_goto_filter_first_item_layout");
		filter.addAction("update_sticker_state");
		filter.addAction("show_prime_view");
		filter.addAction("face_detector_failed");
		filter.addAction("update_hdr_state");
		filter.addAction("enable_pause_record_video");
		filter.addAction("end_record_video");
		filter.addAction("set_favorite_filter_status");
		filter.addAction("ad_close");
		filter.addAction("camera_extensions_photo");
		LocalBroadcastManager.getInstance(this).registerReceiver(this.actionReceiver, filter);
		this.audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);

		float width;
		int height;
		try {
			width = (float)this.getResources().getDisplayMetrics().widthPixels * 1.0F;
			height = this.getResources().getDisplayMetrics().heightPixels;
		} catch (Exception e) {
			width = (float)Resources.getSystem().getDisplayMetrics().widthPixels * 1.0F;
			height = Resources.getSystem().getDisplayMetrics().heightPixels;
		}

		// Height over width picks the layout. 2340/1080 ≈ 2.17 uses the max layout, 2160/1080 =
		// 2.0 uses the s8 layout, and 1920/1080 ≈ 1.78 falls through to the default layout with
		// density scaling.
		float ratio = (float)height * 1.0F / width;
		screenAspectRatio = ratio;
		double aspectRatio = ratio;

		// the layout variant depends on how tall the screen is
		try {
			if (aspectRatio > 2.05D) {
				this.setContentView(R.layout.camera_preview_max);
			} else if (ratio > 1.9D && ratio <= 2.05D) {
				this.setContentView(R.layout.camera_preview_s8);
			} else {
				DisplayUtils.applyDensityScale(this);
				this.setContentView(R.layout.camera_preview);
			}

			// Any exception from setContentView or init shows a toast and finishes the activity.
			// The rest of onCreate still runs, including setting instance.
			this.init();
		} catch (Exception e) {
			try {
				ToastUtils.makeText(this, "Initialization failed, please re-enter", Toast.LENGTH_SHORT).show();
				this.finish();
			} catch (Exception ignored) {
			}
		}

		instance = this;
		this.filterRenderer = new PreviewLayoutHelper(this);
		this.orientationEventListener = new OrientationListener(this, CoolCameraApplication.instance);
		View content = this.findViewById(android.R.id.content);
		// layoutReady becomes true only after the first posted frame, so global layout events
		// before that are ignored.
		content.post(new Runnable(){

			@Override
			public void run() {
				CoolCameraMainActivity.this.layoutReady = true;
			}
		});

		content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

			@Override
			public void onGlobalLayout() {
				if (CoolCameraMainActivity.this.layoutReady) {
					int screenHeight = DisplayUtils.getScreenHeight();
					// cameraMode holds the last screen height seen here. Its initial value is 0,
					// so the first layout after layoutReady always calls onScreenHeightChanged,
					// and later calls happen only when the height actually changes.
					if (screenHeight != CoolCameraMainActivity.this.cameraMode) {
						CoolCameraMainActivity.this.filterRenderer.applyPreviewLayout();
						CoolCameraMainActivity.this.cameraMode = screenHeight;
					}

				}
			}
		});
		this.getWindow().setBackgroundDrawable(null);
		// The screen stays on while this activity is visible.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Intent intent = this.getIntent();
		if (intent != null) {
			String action = intent.getAction();
			// A launch through a system capture or still-camera intent is recorded in a
			// preference.
			if (action != null && (action.equals("android.media.action.IMAGE_CAPTURE")
					|| action.equals("android.media.action.IMAGE_CAPTURE_SECURE")
					|| action.equals("android.media.action.STILL_IMAGE_CAMERA")
					|| action.equals("android.media.action.STILL_IMAGE_CAMERA_SECURE"))) {
				PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("deal_with_third_party_camera_photo", true).apply();
			}
		}

		this.sensorManager = (SensorManager)this.getSystemService(Context.SENSOR_SERVICE);
		this.lightSensor = this.sensorManager.getDefaultSensor(1);
		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("first_get_indicator_select_index", true).apply();
		// reset_index defaults to true, so the indicator index is set to 1 only once and the flag
		// is then cleared.
		boolean resetIndex = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("reset_index", true);
		if (resetIndex) {
			PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("indicator_select_index_when_finish", 1).apply();
			PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("reset_index", false).apply();
		}

		try {
			StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
			// Free space is block size times available blocks, in MB. For example, 4096 ×
			// 2,621,440 bytes gives 10240. If StatFs fails, the value falls back to 20.
			availableStorageMb = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong() / 1024L / 1024L;
		} catch (Exception e) {
			availableStorageMb = 20L;
		}

		// is_old_user_setting defaults to true, so this runs once on any first launch: it turns
		// focus-shoot off and then clears the flag.
		boolean oldUser = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_old_user_setting", true);
		if (oldUser) {
			boolean focusShoot = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_photo_focus_shoot", false);
			if (focusShoot) {
				PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("preference_photo_focus_shoot", false).apply();
			}

			PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_old_user_setting", false).apply();
		}

		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("use_default_theme", true).apply();
		(new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The asset copy happens only on API 29 and above, and only when the target
					// file is missing. Any failure, including a null external files directory, is
					// swallowed.
					if (Build.VERSION.SDK_INT < 29) {
						return;
					}

					if (!FileUtils.exists(CoolCameraMainActivity.this.getExternalFilesDir((String) null).getAbsolutePath() + File.separator + "empty.mp4")) {
						MediaScanner.copyAsset(CoolCameraMainActivity.this, "emptyvideo.mp4", CoolCameraMainActivity.this.getExternalFilesDir((String) null).getAbsolutePath() + File.separator + "empty.mp4");
					}
				} catch (Exception e) {
				}

			}
		})).start();

	}

    public static float previewScaleX;

    public Sensor orientationSensor;

    public final float[] sensorValues = new float[3];

    public ArrayList<String> imagePaths = new ArrayList<>();


    public LinearLayout bigEyesLayout;

    public RecyclerView filterRecycler2;

    /**
     * Message 0 posts burstRunnable onto this same handler. onDestroy calls
     * removeCallbacksAndMessages(null), which drops both the pending messages and that posted
     * runnable.
     */
    public Handler refreshHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) refreshHandler.post(burstRunnable);
        }
    };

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
        CameraPreviewHost resource = this.previewController;
        if (resource != null) {
            GLRender glREsource = resource.renderer;
            if (glREsource != null) {
                CameraController cameraResource = resource.cameraManager;
                // The camera is released only if it was actually opened.
                if (!(cameraResource == null || !cameraResource.previewing)) {
                    cameraResource.releaseCamera();
                }
            }
            this.previewController.release();
            CameraPreviewHost resource2 = this.previewController;
            CameraController cameraResource2 = resource2.cameraManager;
            if (cameraResource2 != null) {
                if (cameraResource2.sizeListener != null) {
                    cameraResource2.sizeListener = null;
                }
                if (cameraResource2.focusListener != null) {
                    cameraResource2.focusListener = null;
                }
                GLRender glREsource2 = cameraResource2.glRender;
                if (glREsource2 != null) {
                    glREsource2.release();
                }
                if (cameraResource2.activity != null) {
                    cameraResource2.activity = null;
                }
                if (cameraResource2.frameListener != null) {
                    cameraResource2.frameListener = null;
                }
                if (cameraResource2.renderCallback != null) {
                    cameraResource2.renderCallback = null;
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
            if (!(overlay == null || overlay.activity == null)) {
                overlay.activity = null;
            }
            FrameLayout frameLayout = resource2.previewContainer;
            if (frameLayout != null) {
                frameLayout.removeAllViews();
                resource2.previewContainer = null;
            }
        }
        OrientationTracker orientationTracker = this.orientationTracker;
        if (orientationTracker != null) {
            if (orientationTracker.enabled) {
                orientationTracker.enabled = false;
                orientationTracker.orientationListener.disable();
            }
            this.orientationTracker = null;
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
        Handler handler3 = this.workHandler;
        if (handler3 != null) {
            // Stops the loop of the looper workHandler runs on, then drops anything still queued on
            // it.
            handler3.getLooper().quit();
            this.workHandler.removeCallbacksAndMessages(null);
        }
        if (this.sensorManager != null) {
            this.sensorManager = null;
        }
        GLRootView glRootView2 = this.glRootView;
        if (glRootView2 != null) {
            glRootView2.setOnSpreadHeightListener(null);
        }
        FrameLayout relativeLayout = this.previewContainer;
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
        cancelAllAnimations();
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
            // taking a picture. The take-picture and record-video settings both call focusAndCapture.
            String volumeX = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_volume", "volume_take_pictures");
            if (volumeX != null) {
                if (volumeX.equals("volume_take_pictures")) {
                    focusAndCapture();
                } else if (volumeX.equals("volume_record_video")) {
                    focusAndCapture();
                } else if (volumeX.equals("volume_zoom")) {
                    // lastPreviewHeight and lastPreviewWidth act as step accumulators for volume
                    // zoom. Each down press adds -0.01 and clears the up accumulator. For example,
                    // three down presses pass -0.01, -0.02, -0.03 to zoomBy, and an up press after
                    // them starts again at 0.01.
                    double d = this.lastPreviewHeight - 0.01d;
                    this.lastPreviewHeight = d;
                    this.lastPreviewWidth = 0.0d;
                    this.previewController.cameraManager.zoomBy(d);
                    showMessage("x " + roundToOneDecimal(this, this.previewController.getZoomRatio()), 18);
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
                    focusAndCapture();
                } else if (volumeX2.equals("volume_record_video")) {
                    focusAndCapture();
                } else if (volumeX2.equals("volume_zoom")) {
                    // Mirror of the down key: each up press adds 0.01 and clears the down
                    // accumulator.
                    double d2 = this.lastPreviewWidth + 0.01d;
                    this.lastPreviewWidth = d2;
                    this.lastPreviewHeight = 0.0d;
                    this.previewController.cameraManager.zoomBy(d2);
                    showMessage("x " + roundToOneDecimal(this, this.previewController.getZoomRatio()), 18);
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
            if (this.scannerTextLayout.getVisibility() == View.VISIBLE) {
                this.scannerTextLayout.setVisibility(View.GONE);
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
                    } else if (this.controlsLayout.getVisibility() == View.VISIBLE) {
                        this.controlsLayout.setVisibility(View.GONE);
                    } else {
                        showControls();
                    }
                } else if (rlCollageEntry.getVisibility() == View.VISIBLE) {
                    rlCollageEntry.setVisibility(View.GONE);
                } else if (this.controlsLayout.getVisibility() == View.VISIBLE) {
                    this.controlsLayout.setVisibility(View.GONE);
                } else {
                    // Leaving for the homepage. The beauty level and rear exposure are reset
                    // first, and the current mode and night-scene defaults are saved for the next
                    // start.
                    this.frontFacing = true;

                    resetBeautyLevels();

                    PreferenceManager.getDefaultSharedPreferences(this).edit().remove("rear_camera_exposure").apply();
                    // Set only for mode 1 in full-screen ratio. This path never clears it.
                    if (EffectState.mode == 1 && CoolCameraApplication.isRatioFull) {
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_ratio_fs_when_exit_app", true).apply();
                    }
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("indicator_select_index_when_finish", EffectState.mode).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putString("preference_photo_night_scene_iso_value", "auto").apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("preference_photo_night_scene", false).apply();
                    // A running video or GIF recording is stopped before leaving. The countdown
                    // timer is cancelled, pending 274 ticks are removed and the progress view is
                    // reset, in that order before the controller stops.
                    if (CoolCameraApplication.isLongPressRecording || CoolCameraApplication.isRecordingGif) {
                        CoolCameraApplication.isLongPressRecording = false;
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
                        CameraPreviewHost resource3 = this.previewController;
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
                    if (CoolCameraMainActivity.this.previewController != null) {
                        CameraPreviewHost resource = CoolCameraMainActivity.this.previewController;
                        // The GL surface is paused, and the camera is stopped and released only
                        // when it is open.
                        resource.paused = true;
                        GLSurfaceView glView = resource.glView;
                        if (glView != null) {
                            glView.onPause();
                        }
                        GLRender render = resource.renderer;
                        if (render != null) {
                            CameraController cameraRes = resource.cameraManager;
                            if (cameraRes.previewing) {
                                cameraRes.stop();
                                cameraRes.releaseCamera();
                            }
                        }
                        CoolCanvasView canvasView = resource.canvasView;
                        if (canvasView != null) {
                            // Drops the canvas view's pending runnable so it does not run while
                            // the activity is paused.
                            canvasView.removeCallbacks(canvasView.redrawTask);
                        }
                    }
                    if (CoolCameraMainActivity.this.isAutoHidePending()) {
                        CoolCameraMainActivity.this.cancelAutoHide();
                    }
                    if (CoolCameraMainActivity.this.isSeekBarCountdownActive()) {
                        CoolCameraMainActivity.this.hideExposureControls();
                    }
                    if (CoolCameraMainActivity.this.isStatusCountdownActive()) {
                        CoolCameraMainActivity.this.cancelDelayedTimer();
                    }
                    if (CoolCameraMainActivity.this.exposureLockButton != null && CoolCameraMainActivity.this.exposureLockButton.isSelected()) {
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

    public app.camera.core.main.effect.gl.filter.group.FilterImage currentEffectFilter;



    public double pitchAngle;

    public double azimuthDegrees;

    public double azimuthDelta;

    public double currentAzimuth;

    public android.widget.TextView filterTitle;


    public android.widget.LinearLayout toolbarLayout;

    public com.camera.effect.download.resource.EffectInfo selectedEffect = null;

    public final float[] gravity = new float[3];

    /**
     * Message 0 turns off FocusRingDrawer.focusEnabled. Any other message only runs the base
     * handling.
     */
    public android.os.Handler focusHandler = new android.os.Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                app.camera.listeners.FocusRingDrawer.focusEnabled = false;
            }
        }
    };

    /**
     * This starts at 1 and applyEffectPack caps it at 5.
     */
    public int effectLevel = 1;

    @Override
    public void onResume() {
        // If super.onResume throws, finish() is requested, but the rest of this method still runs.
        try {
            super.onResume();
        } catch (java.lang.Exception ignored) {
            finish();
        }
        frontFacing = false;
        try {
            sensorManager.registerListener(this, lightSensor, android.hardware.SensorManager.SENSOR_DELAY_UI);
        } catch (java.lang.Exception ignored) {
        }
        try {
            // OutOfMemoryError is caught too, so a failed gallery load leaves resume running.
            loadLatestGalleryImage();
        } catch (java.lang.Exception | java.lang.OutOfMemoryError ignored) {
        }
        // Everything in this block runs 200 ms later inside one try. An exception in any step
        // skips all the steps after it, including the flash, timer, video size and folder work.
        this.getWindow().getDecorView().postDelayed(() -> {
            try {
                if (orientationListener != null) {
                    orientationListener.enable();
                }
                if (previewController != null) {
                    previewController.resume();
                }
                filterRenderer.refreshFloatingButton();
                if (!collageMode) {
                    if (isModeThreeActive()) {
                        try {
                            if (previewController != null && previewController.setFlashMode(flashMode)) {
                                // The flash mode is applied a second time 700 ms later, and only
                                // when setFlashMode reports true.
                                getWindow().getDecorView().postDelayed(new ApplyFlashRunnable(this), 700L);
                            }
                        } catch (java.lang.Exception ignored) {
                        }
                    } else {
                        refreshFlashIcon();
                    }
                }
                com.camera.function.main.ui.CoolCameraMainActivity.applySavedFlashAndExposure(this);
                if (isProModeVisible()) {
                    com.camera.function.main.ui.CoolCameraMainActivity.setupExposureSeekBar(this);
                    resetAllModes();
                    if (isCapturing && flashModeIcon != null) {
                        flashModeIcon.setVisibility(View.VISIBLE);
                    }
                }
                com.camera.function.main.ui.CoolCameraMainActivity.startSleepTimer(this);
                com.camera.function.main.ui.CoolCameraMainActivity.updateZoomLensLayout(this);
                // refreshPending is cleared only after applyVideoSize has run. Without either
                // feature flag it stays set and is checked again on the next resume.
                if (CoolCameraApplication.refreshPending && (CoolCameraApplication.featureEnabled || CoolCameraApplication.featureUnlocked)) {
                    com.camera.function.main.ui.CoolCameraMainActivity.applyVideoSize(this);
                    CoolCameraApplication.refreshPending = false;
                }
                updateVideoSizeIcons();
                if (filterAdapter != null) {
                    filterAdapter.notifyDataSetChanged();
                }
                if (effectAdapter != null) {
                    effectAdapter.notifyDataSetChanged();
                }
                // Creates the save folder once, by writing and deleting a test image.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    // "create_folder" defaults to true and is set false after one attempt. The
                    // attempt repeats on each resume until the media permission is granted. From
                    // Android 13 the check uses READ_MEDIA_IMAGES, and below that
                    // READ_EXTERNAL_STORAGE.
                    if (com.common.code.util.PermissionUtils.isGranted(android.Manifest.permission.READ_MEDIA_IMAGES) && android.preference.PreferenceManager.getDefaultSharedPreferences((android.content.Context) this).getBoolean("create_folder", true)) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeResource(getResources(), camera.os.cam.editor.R.drawable.ic_launcher);
                            // useCameraFolder picks between the "Camera" and "os14 camera"
                            // subfolders of DCIM. The test image is saved there and then removed
                            // through its content URI.
                            if (app.promo.ui.ImageUtils.useCameraFolder()) {
                                java.lang.String savedImagePath = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM + java.io.File.separator + "Camera" + java.io.File.separator + "test.jpg").getPath();
                                app.promo.ui.MediaScanner.saveJpegToGallery(this, bitmap, "test.jpg", "Camera");
                                getApplicationContext().getContentResolver().delete(app.promo.ui.MediaScanner.getUriFromPath(this, savedImagePath), null, null);
                            } else {
                                java.lang.String savedImagePath = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM + java.io.File.separator + "os14 camera" + java.io.File.separator + "test.jpg").getPath();
                                app.promo.ui.MediaScanner.saveJpegToGallery(this, bitmap, "test.jpg", "os14 camera");
                                getApplicationContext().getContentResolver().delete(app.promo.ui.MediaScanner.getUriFromPath(this, savedImagePath), null, null);
                            }
                        } else {
                            // photoSaver is created in onStart, which always runs before onResume,
                            // so it is set here.
                            java.io.File folder = new java.io.File(photoSaver.getSaveDirectory().getAbsolutePath());
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                        }
                        android.preference.PreferenceManager.getDefaultSharedPreferences((android.content.Context) this).edit().putBoolean("create_folder", false).apply();
                    }
                } else if (com.common.code.util.PermissionUtils.isGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE) && android.preference.PreferenceManager.getDefaultSharedPreferences((android.content.Context) this).getBoolean("create_folder", true)) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeResource(getResources(), camera.os.cam.editor.R.drawable.ic_launcher);
                        if (app.promo.ui.ImageUtils.useCameraFolder()) {
                            java.lang.String savedImagePath = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM + java.io.File.separator + "Camera" + java.io.File.separator + "test.jpg").getPath();
                            app.promo.ui.MediaScanner.saveJpegToGallery(this, bitmap, "test.jpg", "Camera");
                            getApplicationContext().getContentResolver().delete(app.promo.ui.MediaScanner.getUriFromPath(this, savedImagePath), null, null);
                        } else {
                            java.lang.String savedImagePath = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM + java.io.File.separator + "os14 camera" + java.io.File.separator + "test.jpg").getPath();
                            app.promo.ui.MediaScanner.saveJpegToGallery(this, bitmap, "test.jpg", "os14 camera");
                            getApplicationContext().getContentResolver().delete(app.promo.ui.MediaScanner.getUriFromPath(this, savedImagePath), null, null);
                        }
                    } else {
                        java.io.File folder = new java.io.File(photoSaver.getSaveDirectory().getAbsolutePath());
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                    }
                    android.preference.PreferenceManager.getDefaultSharedPreferences((android.content.Context) this).edit().putBoolean("create_folder", false).apply();
                }
            } catch (java.lang.Exception ignored2) {
            }
        }, 200L);
        // The effect list always starts with "delete" at index 0. Then come the names in the
        // online effect directory, in listFiles order, which is not sorted.
        boolean customEffectsUnlocked = hasDownloadedEffects;
        try {
            if (customEffectsUnlocked) {
                effectNames.clear();
                effectNames.add("delete");
                final java.io.File d = new java.io.File(com.camera.effect.download.resource.EffectPaths.getOnlineEffectPath());
                if (d.exists() && d.isDirectory()) {
                    final java.io.File[] files = d.listFiles();
                    if (files != null && files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            effectNames.add(files[i].getName());
                        }
                    }
                }
                // Pads the list to at least 20 entries.
                if (effectNames.size() < 20) {
                    final int size = 20 - effectNames.size();
                    for (int j = 0; j < size; j++) {
                        effectNames.add("null");
                    }
                }
                downloadEffectAdapter.downLoadEffectUrlList = effectNames;
                downloadEffectAdapter.notifyDataSetChanged();
                final int size2 = effectNames.size();
                if (size2 > 0) {
                    boolean bl2 = false;
                    for (int index = 0; index < size2; ++index) {
                        // The match uses contains, so any entry whose name includes the selected
                        // name counts.
                        if (selectedEffect != null && effectNames.get(index).contains(selectedEffect.name)) {
                            bl2 = true;
                        }
                    }
                    if (!bl2) {
                        // When no entry matches the selected effect, the frame selection is reset
                        // and both adapters drop their selection.
                        removeStickerEffectView.performClick();
                        onlineFrameAdapter.clearSelection();
                        downloadEffectAdapter.clearSelection();
                    } else {
                        int index2 = 0;
                        while (index2 < size2) {
                            if (selectedEffect != null && effectNames.get(index2).contains(selectedEffect.name)) {
                                // The first matching index becomes the selected position. The
                                // return ends onResume.
                                downloadEffectAdapter.selectedPosition = index2;
                                downloadEffectAdapter.notifyDataSetChanged();
                                return;
                            }
                            ++index2;
                        }
                    }
                } else {
                    removeStickerEffectView.performClick();
                    onlineFrameAdapter.clearSelection();
                    downloadEffectAdapter.clearSelection();
                }
            } else {
                // When hasDownloadedEffects is false, any previous selection is cleared before the
                // list is rebuilt.
                downloadEffectAdapter.clearSelection();
                effectNames.clear();
                effectNames.add("delete");
                final java.io.File d = new java.io.File(com.camera.effect.download.resource.EffectPaths.getOnlineEffectPath());
                if (d.exists() && d.isDirectory()) {
                    final java.io.File[] files = d.listFiles();
                    if (files != null && files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            effectNames.add(files[i].getName());
                        }
                    }
                }
                if (effectNames.size() < 20) {
                    final int size = 20 - effectNames.size();
                    for (int j = 0; j < size; j++) {
                        effectNames.add("null");
                    }
                }
                downloadEffectAdapter.downLoadEffectUrlList = effectNames;
                downloadEffectAdapter.notifyDataSetChanged();
            }
        } catch (java.lang.Exception ignored3) {
        }
    }

    @Override
    public void onSensorChanged(android.hardware.SensorEvent event) {
        if (event == null) {
            return;
        }
        // Low-pass filter over the raw sensor values.
        for (int index = 0; index < 3; ++index) {
            // Each reading is blended as 0.2 new plus 0.8 old. Starting from 0, a steady reading
            // of 9.8 gives 1.96 after one event and 3.53 after two, so sudden shakes are damped.
            gravity[index] = event.values[index] * 0.19999999f + gravity[index] * 0.8f;
        }
        double x = gravity[0];
        double y = gravity[1];
        double z = gravity[2];
        // This is the length of the filtered vector. Below 1e-8 there is no usable direction and
        // the division in the pitch step would blow up, so the grid is hidden instead.
        double quadrature = Math.sqrt(z * z + (y * y + x * x));
        if (quadrature > 1.0E-8) {
            // Pitch is in degrees in [-90, 90]. Gravity lying fully along +z gives -90, and along
            // -z gives +90.
            pitchAngle = Math.asin(-z / quadrature) * 180.0 / Math.PI;
            // Past 70 degrees of tilt either way the grid is hidden and no azimuth values are
            // updated, so they keep their last values.
            if (Math.abs(pitchAngle) > 70.0) {
                gridVisible = false;
            } else {
                gridVisible = true;
                // The tilt angle in the screen plane comes from atan2(-x, y). It is shifted into
                // [0, 360), for example -30 becomes 330.
                double angle = Math.atan2(-x, y) * 180.0 / Math.PI;
                azimuthDegrees = angle;
                if (angle < -0.0) {
                    azimuthDegrees = angle + 360.0;
                }
                if (gridVisible) {
                    double azimuth = azimuthDegrees;
                    azimuthDelta = azimuth;
                    currentAzimuth = azimuth;
                    // The difference from filterRenderer.screenState is wrapped into [-180, 180].
                    // For example, azimuth 350 with screenState 10 gives 340, which is stored as
                    // -20.
                    double delta = azimuth - filterRenderer.screenState;
                    azimuthDelta = delta;
                    if (delta < -180.0) {
                        azimuthDelta = delta + 360.0;
                    } else if (delta > 180.0) {
                        azimuthDelta = delta - 360.0;
                    }
                }
            }
        } else {
            gridVisible = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The "notification" flag is reset to false on every start.
        android.preference.PreferenceManager.getDefaultSharedPreferences((android.content.Context) this).edit().putBoolean("notification", false).apply();
        // Scheduling waits 3 s and swallows Errors as well as Exceptions, so a failure there
        // cannot end the activity.
        this.getWindow().getDecorView().postDelayed(() -> {
            try {
                com.camera.function.main.live.OpJobService.schedule(this);
            } catch (java.lang.Exception | java.lang.Error ignored) {
            }
        }, 3000L);
        // A new PhotoSaver is created on every start and replaces the previous one.
        photoSaver = new app.camera.capture.PhotoSaver(this);
        // Button visibility follows hasCameraExtensions on every start.
        if (hasCameraExtensions()) {
            if (extensionsButton != null) {
                extensionsButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (extensionsButton != null) {
                extensionsButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The floating button is expected in the layout. Its x and y are stored as two separate
        // preference writes.
        final com.camera.function.main.ui.CoolFloatingCameraButton fb = (com.camera.function.main.ui.CoolFloatingCameraButton) this.findViewById(camera.os.cam.editor.R.id.floating_camera_button);
        android.preference.PreferenceManager.getDefaultSharedPreferences((android.content.Context) this).edit().putFloat("float_button_position_x", fb.getFloatButtonPositionX()).apply();
        android.preference.PreferenceManager.getDefaultSharedPreferences((android.content.Context) this).edit().putFloat("float_button_position_y", fb.getFloatButtonPositionY()).apply();
    }

    /**
     * Applying a pack forgets all three cached resources, so none of them carries over from the
     * previous pack.
     */
    public final void applyEffectPack(final com.camera.effect.download.resource.EffectInfo effectInfo) {
        selectedEffect = effectInfo;
        cachedEffectA = null;
        cachedEffectB = null;
        cachedEffectC = null;
        final app.camera.core.main.effect.gl.filter.group.FilterImage filter = createEffect(effectInfo.type, com.camera.effect.download.resource.EffectPaths.getOnlineEffectPath() + "/" + effectInfo.id);
        filter.listener = this;
        if (effectBinder != null) {
            currentEffectFilter = filter;
            // The effect takes the beauty renderer's output as its input, so it is drawn after the
            // beauty pass. Without an effectBinder the filter is built but not bound, and
            // currentEffectFilter keeps its old value.
            filter.setInput(beautyRenderer.getOutput());
            effectBinder.bindEffect(currentEffectFilter);
        }
        // effectLevel is capped at 5 before it reaches the renderer. There is no lower bound here.
        if (effectLevel > 5) {
            effectLevel = 5;
        }
        if (effectBinder != null && effectBinder.renderer != null) {
            effectBinder.renderer.setEffectLevel(this.effectLevel);
        }
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        // Whether the touch is consumed depends entirely on the gesture detector's result.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        // Only the running-low and running-critical levels request a collection. Other levels only
        // reach the base class.
        if (level == TRIM_MEMORY_RUNNING_LOW) {
            System.gc();
        } else if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            System.gc();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        android.os.Handler handler = idleHandler;
        if (handler != null) {
            // Every touch or key event cancels pending message 273 on idleHandler and stamps
            // lastActivityTime.
            handler.removeMessages(273);
        }
        lastActivityTime = System.currentTimeMillis();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            // This broadcast goes out 1.5 s after every focus change, whether focus was gained or
            // lost.
            getWindow().getDecorView().postDelayed(() -> StringUtils.sendLocalBroadcast("finish_onepixel_activity", LocalBroadcastManager.getInstance((Context) CoolCameraMainActivity.this)), 1500L);
        } catch (Exception ignored) {
        }

        if (hasFocus) {
            // Permissions are requested on every focus gain, not only the first.
            requestCameraPermissions();
            this.getWindow().getDecorView().postDelayed(() -> {
                // Looks for the system navigation bar among the decor view's children.
                boolean hasNavigationBar = false;
                try {
                    ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                    if (decorView != null) {
                        for (int i = 0; i < decorView.getChildCount(); i++) {
                            decorView.getChildAt(i).getContext().getPackageName();
                            // A child with no id is skipped because getResourceEntryName throws
                            // for ids it cannot resolve.
                            if (decorView.getChildAt(i).getId() != -1 && "navigationBarBackground".equals(getResources().getResourceEntryName(decorView.getChildAt(i).getId()))) {
                                hasNavigationBar = true;
                                break;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                DisplayUtils.hasNavigationBar = hasNavigationBar;
                if (maskView != null) {
                    // The start-up mask is hidden after 250 ms when the default camera is the rear
                    // one, and after 750 ms otherwise.
                    if (PreferenceManager.getDefaultSharedPreferences((Context) CoolCameraMainActivity.this).getString("preference_default_camera", "default_rear_camera").equals("default_rear_camera")) {
                        maskView.postDelayed(() -> maskView.setVisibility(View.GONE), 250L);
                    } else {
                        maskView.postDelayed(() -> maskView.setVisibility(View.GONE), 750L);
                    }
                }
                if (DisplayUtils.hasNavigationBar) {
                    SystemBarUtils.setNavigationBarColor(CoolCameraMainActivity.this, getResources().getColor(camera.os.cam.editor.R.color.primary_background));
                }
                if (PreferenceManager.getDefaultSharedPreferences((Context) CoolCameraMainActivity.this).getBoolean("open_camera_filter", false)) {
                    if (com.camera.function.main.ui.CoolCameraMainActivity.this.filterButton != null) {
                        com.camera.function.main.ui.CoolCameraMainActivity.this.filterButton.performClick();
                    }
                    // The adapter position counts the default filters first. With 10 defaults and
                    // a pending filter at index 3, a is 13.
                    final int n2 = com.camera.function.main.ui.CoolCameraMainActivity.this.filterAdapter.indexOfFilter(FilterShopActivity.pendingFilterName);
                    final int a = com.camera.function.main.ui.CoolFilterAdapter.defaultFilters.size() + n2;
                    // The pending name and the "open_camera_filter" flag are both reset, so the
                    // shop's choice is applied only once.
                    FilterShopActivity.pendingFilterName = "";
                    filterAdapter.selectedPosition = a;
                    filterAdapter.notifyDataSetChanged();
                    com.camera.function.main.ui.CoolCameraMainActivity.this.effectList.scrollToPosition(a);
                    final int nameIndex = a - 95;
                    glRender.setOnlineFilter(com.camera.function.main.ui.CoolCameraMainActivity.this.filterAdapter.getFilterName(nameIndex), com.camera.function.main.ui.CoolCameraMainActivity.this.filterAdapter.getFilterType(a));
                    com.camera.function.main.ui.CoolCameraMainActivity.this.currentFilterName = com.camera.function.main.ui.CoolCameraMainActivity.this.filterAdapter.getFilterName(nameIndex);
                    com.camera.function.main.ui.CoolCameraMainActivity.this.currentFilterType = com.camera.function.main.ui.CoolCameraMainActivity.this.filterAdapter.getFilterType(a);
                    com.camera.function.main.ui.CoolCameraMainActivity.this.filterApplied = true;
                    // The remove-filter button replaces the remove-sticker one, which keeps its
                    // layout space.
                    com.camera.function.main.ui.CoolCameraMainActivity.this.removeFilterEffectView.setVisibility(View.VISIBLE);
                    com.camera.function.main.ui.CoolCameraMainActivity.this.removeStickerEffectView.setVisibility(View.INVISIBLE);
                    com.camera.function.main.ui.CoolCameraMainActivity.this.filterButton.setImageResource(camera.os.cam.editor.R.drawable.selector_filter_slt);
                    com.camera.function.main.ui.CoolCameraMainActivity.this.exposureLockButton.setVisibility(View.VISIBLE);
                    com.camera.function.main.ui.CoolCameraMainActivity.this.clearButtonSelection();
                    PreferenceManager.getDefaultSharedPreferences((Context) CoolCameraMainActivity.this).edit().putBoolean("open_camera_filter", false).apply();
                }
                // This runs only when neither "is_remove_ad" nor "is_prime_month" is set and a
                // rate click is recorded.
                if (!PreferenceManager.getDefaultSharedPreferences((Context) CoolCameraMainActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences((Context) CoolCameraMainActivity.this).getBoolean("is_prime_month", false) && PreferenceManager.getDefaultSharedPreferences((Context) CoolCameraMainActivity.this).getBoolean("prime_is_click_btn_to_rate", false)) {
                    // This counts whole seconds since the rate button was clicked. A click 8 s ago
                    // sets the dialog flag true, and one 11 s ago sets it false. The click flag is
                    // then cleared, so each click is judged once.
                    final long n3 = (System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences((Context) CoolCameraMainActivity.this).getLong("prime_click_btn_to_rate_time", 0L)) / 1000L;
                    if (n3 > 10L) {
                        PreferenceManager.getDefaultSharedPreferences((Context) CoolCameraMainActivity.this).edit().putBoolean("prime_is_need_to_show_rate_dialog", false).apply();
                    } else {
                        PreferenceManager.getDefaultSharedPreferences((Context) CoolCameraMainActivity.this).edit().putBoolean("prime_is_need_to_show_rate_dialog", true).apply();
                    }
                    PreferenceManager.getDefaultSharedPreferences((Context) CoolCameraMainActivity.this).edit().putBoolean("prime_is_click_btn_to_rate", false).apply();
                }
            }, 200L);
        }
    }

    public ImageButton flipCameraButton;

    public ImageButton flipCameraButton2;

    public ImageView previewImageView;

    public ObjectAnimator flashAnimator;


    public AnimatorSet captureFadeSet;

    public AnimatorSet flashFadeSet;

    public AnimatorSet galleryScaleAnimator;

    public LinearLayout modeLayout;

    public int pendingCountdown;

    public double currentScale;

    public TimerTask pendingHideTask;

    /**
     * One timer thread runs every hide task, so a slow task delays the ones queued after it.
     */
    public final Timer hideTimer2 = new Timer();

    /**
     * The second argument is applied as the text size, not as a display time; the fade always runs
     * for 1500 ms.
     */
    public void showMessage(String message, int duration) {
        final TextView messageTextView = (TextView) findViewById(R.id.show_message);
        messageTextView.setTextSize(duration);
        messageTextView.setText(message);
        ObjectAnimator objectAnimator = this.flashAnimator;
        // Cancelling the previous fade fires its cancel callback, which hides the view and clears
        // messageShowing, so the view has to be made visible again after this, not before.
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        messageTextView.setVisibility(View.VISIBLE);
        // Alpha keyframes 1, 1, 0 over 1500 ms keep the text fully opaque for about 750 ms and
        // then fade it out over the remaining 750 ms.
        this.flashAnimator = ObjectAnimator.ofFloat(messageTextView, "alpha", new float[]{1.0f, 1.0f, 0.0f});
        this.flashAnimator.setDuration(1500L);
        this.flashAnimator.addListener(new Animator.AnimatorListener() {
            // Both cancel and end clear CameraController.messageShowing, so the flag drops whether
            // the fade completes or is replaced by a newer message.
            public void onAnimationCancel(Animator animation) {
                messageTextView.setVisibility(View.GONE);
                CameraController.messageShowing = false;
            }

            public void onAnimationEnd(Animator animation) {
                messageTextView.setVisibility(View.GONE);
                CameraController.messageShowing = false;
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationStart(Animator animation) {
            }
        });
        this.flashAnimator.start();
    }

    /**
     * In mode 0 the switch button only gets its icon reset and is not re-enabled. The speed layout
     * is only ever shown here, never hidden, and only when the video speed preference is on.
     */
    public void showCameraControls() {
        if (EffectState.mode != 0) {
            ImageButton imageButton = this.switchCameraButton;
            if (imageButton != null) {
                imageButton.setEnabled(true);
            }
            ImageView imageView = this.galleryThumbnail;
            if (imageView != null) {
                imageView.setEnabled(true);
            }
        } else {
            ImageButton imageButton2 = this.switchCameraButton;
            if (imageButton2 != null) {
                imageButton2.setImageResource(R.drawable.selector_switch_camera);
            }
        }
        ImageButton imageButton3 = this.filterButton;
        if (imageButton3 != null) {
            imageButton3.setVisibility(View.VISIBLE);
        }
        ImageButton imageButton4 = this.beautyButton;
        if (imageButton4 != null) {
            imageButton4.setVisibility(View.VISIBLE);
        }
        ImageButton imageButton5 = this.stickerButton;
        if (imageButton5 != null) {
            imageButton5.setVisibility(View.VISIBLE);
        }
        ImageButton imageButton6 = this.galleryButton;
        if (imageButton6 != null) {
            imageButton6.setVisibility(View.VISIBLE);
        }
        ImageButton imageButton7 = this.exitButton;
        if (imageButton7 != null) {
            imageButton7.setVisibility(View.VISIBLE);
        }
        LinearLayout linearLayout = this.videoSpeedLayout;
        if (linearLayout != null && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_video_speed_value", false)) {
            this.videoSpeedLayout.setVisibility(View.VISIBLE);
        }
    }

    public void scheduleHide(TimerTask timerTask) {
        // Any countdown still running is cancelled before the new task replaces pendingHideTask,
        // so the 3000 ms delay starts again from now.
        if (isStatusCountdownActive()) {
            cancelDelayedTimer();
        }
        this.delayedTickCount = 1;
        this.pendingHideTask = timerTask;
        // A TimerTask can be scheduled only once, and java.util.Timer throws IllegalStateException
        // for a task already scheduled or cancelled, so every call needs a fresh task instance.
        this.hideTimer2.schedule(timerTask, 3000L);
    }

    /**
     * Same behaviour as FocusHideTask.
     */
    public class HideHintTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (pendingHideTask != null) {
                        delayedTickCount = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same as showCameraControls, except the filter, beauty and sticker buttons are left as they
     * are.
     */
    public void showCaptureControls() {
        if (EffectState.mode != 0) {
            ImageButton imageButton = this.switchCameraButton;
            if (imageButton != null) {
                imageButton.setEnabled(true);
            }
            ImageView imageView = this.galleryThumbnail;
            if (imageView != null) {
                imageView.setEnabled(true);
            }
        } else {
            ImageButton imageButton2 = this.switchCameraButton;
            if (imageButton2 != null) {
                imageButton2.setImageResource(R.drawable.selector_switch_camera);
            }
        }
        ImageButton imageButton3 = this.galleryButton;
        if (imageButton3 != null) {
            imageButton3.setVisibility(View.VISIBLE);
        }
        ImageButton imageButton4 = this.exitButton;
        if (imageButton4 != null) {
            imageButton4.setVisibility(View.VISIBLE);
        }
        LinearLayout linearLayout = this.videoSpeedLayout;
        if (linearLayout != null && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_video_speed_value", false)) {
            this.videoSpeedLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void showSpeedLayout() {
        LinearLayout linearLayout;
        // Only a GONE speed layout is revealed; an INVISIBLE one stays hidden.
        if (EffectState.mode == 0 && (linearLayout = this.videoSpeedLayout) != null && linearLayout.getVisibility() == View.GONE) {
            this.videoSpeedLayout.setVisibility(View.VISIBLE);
        }
    }

    public CameraPreviewHost getCameraHelper() {
        return this.previewController;
    }

    public final void stopRecording() {
        // Runs only while a recording is active, so calling it twice is harmless. The end
        // broadcast goes out before the renderer stops.
        if (this.isFilterApplied) {
            StringUtils.sendLocalBroadcast("end_record_video", LocalBroadcastManager.getInstance(this));
            this.glRender.stopRecording();
            this.isFilterApplied = false;
            // Ratios above 1.8 take the tall icon set: 2160/1080 = 2.0 uses ic_record_s8, while
            // 1920/1080 = 1.78 uses ic_record. The floating button always uses the plain icon.
            if (screenAspectRatio > 1.8d) {
                this.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
            } else {
                this.takePhotoButton.setImageResource(R.drawable.ic_record);
            }
            this.floatingCameraButton.setImageResource(R.drawable.ic_record);
        }
    }

    /**
     * Builds a new map on every call. Keys match the rear flashMode values; a front mode such as
     * "front_flash_off" is not listed, so looking it up returns null.
     */
    public final Map<String, Integer> getFlashIcons() {
        HashMap hashMap = new HashMap();
        hashMap.put("flash_on", Integer.valueOf(R.drawable.ic_flash_on));
        hashMap.put("flash_auto", Integer.valueOf(R.drawable.ic_flash_auto));
        hashMap.put("flash_off", Integer.valueOf(R.drawable.ic_flash_off));
        hashMap.put("flash_torch", Integer.valueOf(R.drawable.ic_food_flash_torch));
        return hashMap;
    }

    public final void resetProgressView() {
        this.pendingCountdown = 0;
        CircleProgressBar circleProgressBar = this.progressBar;
        if (circleProgressBar != null) {
            // A zero duration makes the scale reset take effect immediately instead of animating
            // back.
            circleProgressBar.animate().scaleX(1.0f).scaleY(1.0f).setDuration(0).start();
            this.progressBar.setProgress(0);
            this.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public GLRender getGLRender() {
        return this.glRender;
    }

    public void fadeMaskIn() {
        View backgroundOverlay2 = this.takePhotoFlashView;
        if (backgroundOverlay2 != null) {
            backgroundOverlay2.setVisibility(View.VISIBLE);
            // 0x80FFFFFF is half-transparent white. The overlay copies the camera container's
            // margins and size so the flash covers only the preview, which means previewContainer
            // must be laid out whenever the overlay exists.
            this.takePhotoFlashView.setBackgroundColor(0x80FFFFFF);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.previewContainer.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.takePhotoFlashView.getLayoutParams();
            layoutParams2.topMargin = layoutParams.topMargin;
            layoutParams2.bottomMargin = layoutParams.bottomMargin;
            layoutParams2.width = layoutParams.width;
            layoutParams2.height = layoutParams.height;
            this.takePhotoFlashView.setLayoutParams(layoutParams2);
        }
        AnimatorSet animatorSet = this.flashFadeSet;
        // Cancels a flash still running so two animators do not drive the overlay's alpha at once.
        if (animatorSet != null) {
            animatorSet.cancel();
            this.flashFadeSet = null;
        }
        this.flashFadeSet = new AnimatorSet();
        // Alpha goes up and back down over 100 ms, 25 ms per step. The end listener is added after
        // start, which still works because the end arrives on a later frame.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.takePhotoFlashView, "alpha", new float[]{0.0f, 0.5f, 1.0f, 0.5f, 0.0f});
        this.flashFadeSet.setDuration(100);
        this.flashFadeSet.play(ofFloat);
        this.flashFadeSet.start();
        this.flashFadeSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (CoolCameraMainActivity.this.takePhotoFlashView != null) {
                    CoolCameraMainActivity.this.takePhotoFlashView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Maps a video size key to a layout label. For example, uhd gives 3840/2160 = 1.778, which is
     * more than 0.05 from both 1 and 4/3, so the result is "fs"; vga gives 1.333, so "4x3". A null
     * key also gives "fs".
     */
    public String getAspectRatio(String str) {
        double d;
        String str2 = "fs";
        if (str != null) {
            if (str.equals("video_size_uhd")) {
                d = 3840.0d / 2160.0d;
            } else if (str.equals("video_size_fhd")) {
                d = 1920.0d / 1080.0d;
            } else if (str.equals("video_size_1_1")) {
                d = 1.0d;
            } else if (str.equals("video_size_hd")) {
                d = 1280.0d / 720.0d;
            } else {
                // video_size_vga and any other value count as 640x480
                d = 640.0d / 480.0d;
            }
            if (Math.abs(d - 1.0d) >= 0.05d) {
                // 1.3333333730697632 is 4/3 rounded to float and widened to double; the 0.05
                // tolerance absorbs that rounding.
                return Math.abs(d - 1.3333333730697632d) < 0.05d ? "4x3" : str2;
            }
            return "1x1";
        }
        return "fs";
    }

    public void fadeMaskOut() {
        View backgroundOverlay2 = this.takePhotoFlashView;
        if (backgroundOverlay2 != null) {
            backgroundOverlay2.setVisibility(View.VISIBLE);
            // Integer.MIN_VALUE is 0x80000000, half-transparent black, so this flash darkens where
            // fadeMaskIn brightens.
            this.takePhotoFlashView.setBackgroundColor(Integer.MIN_VALUE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.previewContainer.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.takePhotoFlashView.getLayoutParams();
            layoutParams2.topMargin = layoutParams.topMargin;
            layoutParams2.bottomMargin = layoutParams.bottomMargin;
            layoutParams2.width = layoutParams.width;
            layoutParams2.height = layoutParams.height;
            this.takePhotoFlashView.setLayoutParams(layoutParams2);
        }
        AnimatorSet animatorSet = this.captureFadeSet;
        if (animatorSet != null) {
            animatorSet.cancel();
            this.captureFadeSet = null;
        }
        this.captureFadeSet = new AnimatorSet();
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.takePhotoFlashView, "alpha", new float[]{0.0f, 0.5f, 1.0f, 0.5f, 0.0f});
        this.captureFadeSet.setDuration(100);
        this.captureFadeSet.play(ofFloat);
        this.captureFadeSet.start();
        this.captureFadeSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (CoolCameraMainActivity.this.takePhotoFlashView != null) {
                    CoolCameraMainActivity.this.takePhotoFlashView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public boolean hasStickers() {
        StickerView stickerView = this.stickerView;
        // False both when there is no sticker view and when its bank is empty.
        return stickerView != null && stickerView.getBank().size() != 0;
    }

    public void showLoadingAnimation() {
        View backgroundOverlay2 = this.takePhotoFlashView;
        if (backgroundOverlay2 != null) {
            backgroundOverlay2.setVisibility(View.VISIBLE);
            this.takePhotoFlashView.setBackgroundColor(0x80FFFFFF);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.previewContainer.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.takePhotoFlashView.getLayoutParams();
            layoutParams2.topMargin = layoutParams.topMargin;
            layoutParams2.bottomMargin = layoutParams.bottomMargin;
            layoutParams2.width = layoutParams.width;
            layoutParams2.height = layoutParams.height;
            this.takePhotoFlashView.setLayoutParams(layoutParams2);
        }
        AnimatorSet animatorSet = this.galleryScaleAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
            this.galleryScaleAnimator = null;
        }
        this.galleryScaleAnimator = new AnimatorSet();
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.takePhotoFlashView, "alpha", new float[]{0.0f, 0.5f, 1.0f, 0.5f, 0.0f});
        this.galleryScaleAnimator.setDuration(100);
        this.galleryScaleAnimator.play(ofFloat);
        this.galleryScaleAnimator.start();
        this.galleryScaleAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (CoolCameraMainActivity.this.takePhotoFlashView != null) {
                    CoolCameraMainActivity.this.takePhotoFlashView.setVisibility(View.INVISIBLE);
                }
                // The HDR wait view and spinner appear only after the 100 ms flash ends, not when
                // this method is called.
                if (CoolCameraMainActivity.this.hdrWaitView != null) {
                    CoolCameraMainActivity.this.hdrWaitView.setVisibility(View.VISIBLE);
                }
                if (CoolCameraMainActivity.this.loadingView != null) {
                    CoolCameraMainActivity.this.loadingView.setVisibility(View.VISIBLE);
                    CoolCameraMainActivity.this.loadingView.start();
                }
            }
        });
    }

    /**
     * No null checks are made here, so the views must already be bound before this is called.
     */
    public void resetColorPanel() {
        this.colorLayout.setSelected(false);
        this.colorButton.setImageResource(R.drawable.ic_color);
        this.colorRecycler.setVisibility(View.INVISIBLE);
        this.colorLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * With isRecording set, a tap toggles recording, and isFilterApplied tracks whether a
     * recording is running; otherwise a tap takes a photo or a collage frame.
     */
    public final void onRecordClick() {
        try {
            View videoTimeView = findViewById(R.id.ll_video_time);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoTimeView.getLayoutParams();
            // Night scene moves the timer view lower (30 dp instead of 5 dp) to clear the controls
            // shown in that state.
            if (this.nightSceneButton.isSelected()) {
                layoutParams.topMargin = DensityUtil.dpToPx(30.0f);
            } else {
                layoutParams.topMargin = DensityUtil.dpToPx(5.0f);
            }
            videoTimeView.setLayoutParams(layoutParams);
            if (this.isRecording) {
                if (this.isFilterApplied) {
                    this.isFilterApplied = false;
                    CameraPreviewHost cameraController = this.previewController;
                    if (cameraController != null) {
                        cameraController.stopRecording();
                    }
                    if (this.takePhotoButton != null) {
                        if (screenAspectRatio > 1.8d) {
                            this.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
                        } else {
                            this.takePhotoButton.setImageResource(R.drawable.ic_record);
                        }
                    }
                    CoolFloatingCameraButton coolFloatingCameraButton = this.floatingCameraButton;
                    if (coolFloatingCameraButton != null) {
                        coolFloatingCameraButton.setImageResource(R.drawable.ic_record);
                    }
                } else if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
                    // Without the microphone grant nothing starts; the user has to tap again once
                    // permission is given.
                    requestMicrophonePermission();
                } else {
                    this.isFilterApplied = true;
                    if (this.takePhotoButton != null) {
                        if (screenAspectRatio > 1.8d) {
                            this.takePhotoButton.setImageResource(R.drawable.ic_record_end_s8);
                        } else {
                            this.takePhotoButton.setImageResource(R.drawable.ic_record_end);
                        }
                    }
                    CoolFloatingCameraButton coolFloatingCameraButton2 = this.floatingCameraButton;
                    if (coolFloatingCameraButton2 != null) {
                        coolFloatingCameraButton2.setImageResource(R.drawable.ic_record_end);
                    }
                    if (this.encoderSupported) {
                        if (this.glRender != null) {
                            // The callback is set before startRecording so that a result arriving
                            // quickly is not missed.
                            this.glRender.videoCallback = new VideoRecorder.ResultCallback() {
                                public void onResult(String str) {
                                    // A null path means nothing was saved, so the gallery is left
                                    // untouched.
                                    if (str != null) {
                                        // The 800 ms delay gives the file time to be finished
                                        // before the media scan and thumbnail reload read it.
                                        CoolCameraMainActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                                            public void run() {
                                                CoolCameraMainActivity.this.galleryDirty = true;
                                                MediaScanner.scanFile(CoolCameraMainActivity.this.getApplicationContext(), str);
                                                CoolCameraMainActivity.this.loadLatestGalleryImage();
                                                CoolCameraMainActivity.this.runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        CoolCameraMainActivity.this.findViewById(R.id.ll_video_time).setAlpha(1.0f);
                                                        if (CoolCameraMainActivity.this.recordAnimator != null) {
                                                            CoolCameraMainActivity.this.recordAnimator.cancel();
                                                        }
                                                        CoolCameraMainActivity.this.loadLatestGalleryImage();
                                                    }
                                                });
                                            }
                                        }, 800);
                                    }
                                }
                            };
                        }
                        if (this.previewController != null) {
                            this.previewController.startRecording();
                        }
                    } else {
                        String string = getString(R.string.not_support_media_codec);
                        runOnUiThread(new ShowToastRunnable(this, string));
                    }
                }
            } else {
                // Set before branching, so it is true even when the collage countdown or
                // requestCapture later fails.
                this.captureStarted = true;
                if (this.collageMode) {
                    // 0 captures at once; 3, 2 and 1 start a timed capture
                    int i = this.lastTouchTime;
                    if (i == 0) {
                        // Capture runs through queueEvent because reading pixels needs the
                        // renderer's GL thread and its context.
                        this.glRender.queueEvent(new Runnable() {
                            public void run() {
                                CoolCameraMainActivity.this.glRender.prepareCapture();
                                Bitmap bitmap = CoolCameraMainActivity.this.glRender.captureBitmap();
                                Bitmap processedBitmap = CoolCameraMainActivity.this.glRender.processBitmap(bitmap);
                                // The capture flash, then the shot 120 ms later, as any shutter press.
                                CoolCameraMainActivity.this.previewController.cameraManager.scheduleCapture();
                                CoolCameraMainActivity.this.collageHelper.addBitmap(processedBitmap);
                            }
                        });
                    } else if (i == 3) {
                        this.collageHelper.startCapture(2000L);
                    } else if (i == 2) {
                        this.collageHelper.startCapture(500L);
                    } else if (i == 1) {
                        this.collageHelper.startCapture(125L);
                    }
                } else {
                    requestCapture();
                }
            }
        } catch (Exception unused) {
            try {
                ToastUtils.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            } catch (Exception unused2) {
            }
            setGalleryBlinking(false);
        }
    }

    /**
     * Like resetColorPanel, this dereferences its views directly, so it must run only after they
     * are bound.
     */
    public void resetExposurePanel() {
        this.exposureLayout.setSelected(false);
        this.exposureButton.setImageResource(R.drawable.ic_exposure_btn);
        this.bubbleSeekBar.setVisibility(View.INVISIBLE);
        this.controlsLayout.setVisibility(View.INVISIBLE);
        this.marqueeTextExtra.setTextColor(getResources().getColor(R.color.white));
    }

    public boolean audioEncoderSupported;

    public EffectResource cachedEffect = null;


    public boolean galleryPending;

    public FrameLayout filterFrame;

    public CameraStaggeredGridLayoutManager postureLayoutManager;

    public Sensor motionSensor;

    public long countdownEndTime;

    /**
     * Entry point for a shutter press. The guards run in a fixed order: repeat clicks, the global
     * capture switch, storage, an active countdown, then the audio permission. A press stopped by
     * any of them takes no picture.
     */
    public final void requestCapture() {
        if (ClickDebouncer.isRapidClick(R.id.tpb)) {
            return;
        }
        if (!captureEnabled) {
            return;
        }
        // Capture is refused below 10 MB. The field starts at 20, so presses go through until a
        // lower value is stored.
        if (availableStorageMb < 10L) {
            try {
                ToastUtils.makeText(this, "Not enough storage", Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
            return;
        }
        // A running countdown is cancelled by a second press
        if (isCaptureStateActive()) {
            cancelScheduledTimer();
            try {
                ToastUtils.makeText(this, getResources().getString(R.string.cancelled_timer), Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
            return;
        }
        // Mode 0 needs RECORD_AUDIO. This press only asks for the permission and returns, so the
        // user has to press again once it is granted.
        if (EffectState.mode == 0 && !PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
            requestMicrophonePermission();
            return;
        }
        // The self-timer is bypassed while a filter is applied or recording is in progress. Those
        // presses capture immediately.
        if (!isFilterApplied && !CoolCameraApplication.isLongPressRecording) {
            // The preference holds whole seconds as text, for example "3" becomes 3000 ms. Text
            // that does not parse leaves the delay at 0, so the capture starts at once.
            String timerValue = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_timer", "0");
            long delayMs = 0L;
            try {
                delayMs = Integer.parseInt(timerValue) * 1000L;
            } catch (NumberFormatException ignored) {
            }
            if (delayMs == 0L) {
                focusAndCapture();
            } else {
                // State 1 marks a pending countdown, and focusAndCapture sets it back to 0. The
                // end time is wall-clock, and the task is kept in autoHideTask, which
                // cancelScheduledTimer cancels on a second press.
                cameraState = 1;
                countdownEndTime = System.currentTimeMillis() + delayMs;
                timer.schedule(autoHideTask = new TimerCaptureTask(this), delayMs);
            }
        } else {
            focusAndCapture();
        }
    }

    public void resetUiState() {
        focusLayout.setSelected(false);
        focusButton.setImageResource(R.drawable.ic_focus);
        focusRecycler.setVisibility(View.INVISIBLE);
        marqueeTextSub.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * cameraState is cleared before anything else. A capture that returns early because there is
     * no controller or camera still leaves the countdown state reset.
     */
    public final void focusAndCapture() {
        int exposureCompensation = 0;
        cameraState = 0;
        CameraPreviewHost previewController = this.previewController;
        if (previewController != null) {
            CameraController controller = previewController.cameraManager;
            if (controller != null) {
                GLRender render = glRender;
                // Lights the overlay at full screen brightness
                if (render != null && render.ready && CoolCameraApplication.frontFlashEnabled) {
                    whiteScreenView.setVisibility(View.VISIBLE);
                    Window window = getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.screenBrightness = 1.0F;
                    window.setAttributes(attributes);
                }
                try {
                    if (controller.camera != null) {
                        int rotation = controller.imageOrientation;
                        // The camera is checked again under the controller lock, because it can
                        // become null between the outer check and the lock. The rotation is read
                        // before locking.
                        synchronized (controller) {
                            if (controller.camera != null) {
                                Camera.Parameters parameters = controller.camera.getParameters();
                                parameters.setRotation(rotation);
                                controller.camera.setParameters(parameters);
                            }
                        }
                        // Per-shot state is cleared first, so a shot without bracketing never
                        // reuses frames or steps from an earlier burst.
                        controller.capturedFrames.clear();
                        controller.burstExposures = null;
                        controller.burstTarget = 0;
                        // This assigns the setting to the controller and tests it in one step. The
                        // flag stays stored even when it is false.
                        if (controller.burstEnabled = controller.activity.hdrButton.isSelected()) {
                            if (controller.activity != null) {
                                controller.activity.runOnUiThread(new BurstRunnable(controller));
                            }
                            Camera.Parameters parameters = controller.camera.getParameters();
                            // Example: a bracket of 5 shots gives halfCount 2.
                            int halfCount = controller.burstLimit / 2;
                            parameters.getMinExposureCompensation();
                            parameters.getMaxExposureCompensation();
                            Camera.Parameters stepParameters = controller.camera.getParameters();
                            // The step falls back to 1/3 EV when the camera throws or reports 0. A
                            // reported 0.5 replaces it.
                            float step = 0.33333334F;
                            float reportedStep = 0.33333334F;
                            try {
                                reportedStep = stepParameters.getExposureCompensationStep();
                            } catch (Exception ignored) {
                            }
                            if (reportedStep != 0.0F) {
                                step = reportedStep;
                            }
                            try {
                                if (controller.camera != null) {
                                    exposureCompensation = controller.camera.getParameters().getExposureCompensation();
                                }
                            } catch (Exception ignored) {
                            }
                            Math.max((int) ((controller.bracketRange / halfCount + 1e-05) / step), 1);
                            ArrayList<Integer> list = new ArrayList<>();
                            // The list holds only the current compensation, so burstTarget
                            // is 1 whenever bracketing is on.
                            list.add(Integer.valueOf(exposureCompensation));
                            controller.burstExposures = list;
                            controller.burstTarget = list.size();
                        }
                        // With focus-before-shot enabled and the focus value "focus_mode_auto",
                        // the picture is taken through scheduleCapture. Otherwise, a camera
                        // already in "auto" mode takes the picture directly, and any other mode
                        // runs autoFocus with the success callback first. If reading the
                        // parameters throws, autoFocus runs with the error callback instead.
                        if (controller.activity.isFocusBeforeShotEnabled() && previewController.getCurrentFocusMode().equals("focus_mode_auto")) {
                            controller.scheduleCapture();
                        } else {
                            try {
                                if (controller.camera != null) {
                                    if (controller.camera.getParameters().getFocusMode().equals("auto")) {
                                        controller.scheduleCapture();
                                    } else {
                                        controller.autoFocus(new FocusSuccessCallback(controller));
                                    }
                                }
                            } catch (Exception e) {
                                controller.autoFocus(new FocusErrorCallback(controller));
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    public final float[] gravityValues = new float[3];

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public ArrayList<String> supportedEffects = new ArrayList<String>();

    /**
     * A gesture can switch tabs at most once, because isSwipeInProgress blocks further scroll
     * callbacks until the next onDown.
     */
    public class SwipeGestureListener implements GestureDetector.OnGestureListener {


        private static final float SWIPE_ANGLE_THRESHOLD = 40.0f;
        public boolean isSwipeInProgress = false;

        private static final int TAB_LEFT = 0;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown lets the detector report the rest of the gesture.
            isSwipeInProgress = false;
            CoolCameraMainActivity.refreshOverlay(CoolCameraMainActivity.this);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (isSwipeInProgress) return false;

            indicatorView.getIndicatorScroller().setIsClickEnable(false);
            long now = System.currentTimeMillis();
            // The angle is measured from horizontal, in degrees. Example: dx 60 and dy 30 give
            // atan(0.5), about 26.6 degrees, which counts as a swipe. Zero dx with nonzero dy
            // gives 90 degrees, and zero on both axes gives NaN, so neither passes.
            double angle = Math.atan(Math.abs(e2.getY() - e1.getY()) / Math.abs(e2.getX() - e1.getX())) * 180 / Math.PI;
            final float SWIPE_TRIGGER_DISTANCE = 40.0f;
            float dx = e2.getX() - e1.getX();
            // A rightward swipe of at least 40 px moves back one tab, but only above tab 0.
            if (dx >= SWIPE_TRIGGER_DISTANCE && angle <= SWIPE_ANGLE_THRESHOLD
                    && !isFilterApplied && !busy) {
                isSwipeInProgress = true;
                long lastSwitch = EffectState.startTime;
                // A quick second swipe switches without animation
                if (now - lastSwitch >= 200 && now - lastSwitch <= 1000) {
                    if (EffectState.mode > TAB_LEFT && !galleryEnabled) {
                        isPostureMode = true;
                        CoolCameraMainActivity.resetCamera(CoolCameraMainActivity.this);
                        indicatorView.scrollBack(false);
                    }
                    EffectState.startTime = System.currentTimeMillis();
                    return true;
                }

                if (now - EffectState.startTime > 1000) {
                    if (EffectState.mode > TAB_LEFT && !galleryEnabled) {
                        isPostureMode = false;
                        CoolCameraMainActivity.resetCamera(CoolCameraMainActivity.this);
                        indicatorView.scrollBack(true);
                    }
                    EffectState.startTime = System.currentTimeMillis();
                }
                return true;
            }

            // A leftward swipe of at least 40 px moves forward one tab, but only while the mode is
            // below 2.
            if (dx <= -SWIPE_TRIGGER_DISTANCE && angle <= SWIPE_ANGLE_THRESHOLD
                    && !isFilterApplied && !busy) {

                isSwipeInProgress = true;
                long lastSwitch = EffectState.startTime;
                if (now - lastSwitch >= 200 && now - lastSwitch <= 1000) {
                    if (EffectState.mode < 2 && !galleryEnabled) {
                        isPostureMode = true;
                        CoolCameraMainActivity.resetCamera(CoolCameraMainActivity.this);
                        indicatorView.scrollForward(false);
                    }
                    EffectState.startTime = System.currentTimeMillis();
                } else if (now - EffectState.startTime > 1000) {
                    if (EffectState.mode < 2 && !galleryEnabled) {
                        isPostureMode = false;
                        CoolCameraMainActivity.resetCamera(CoolCameraMainActivity.this);
                        indicatorView.scrollForward(true);
                    }
                    EffectState.startTime = System.currentTimeMillis();
                }
            }
            return true;
        }


        @Override
        public void onShowPress(MotionEvent e) {
        }


        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            indicatorView.getIndicatorScroller().setIsClickEnable(false);
            float x = e.getX();
            float y = e.getY();
            int index = -1;
            int childCount = cameraScroller.getChildCount();
            // Hit-tests the tap against the indicator children's bounds. Index -1 means no child
            // was hit.
            for (int i = 0; i < childCount; i++) {
                View child = cameraScroller.getChildAt(i);
                Rect rect = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                if (rect.contains(Math.round(x), Math.round(y))) {
                    index = i;
                    break;
                }
            }


            // The tap-to-tab mapping depends on the current mode. With a filter applied or busy
            // set, mode 0 falls into the else branch, where no case matches, so the tap does
            // nothing.
            if (EffectState.mode == 0 && !isFilterApplied && !busy) {


                if (index == 2) {
                    indicatorView.selectTab(1);
                } else if (index == 3) {
                    indicatorView.selectTab(2);
                }

            } else {
                if (EffectState.mode == 1) {
                    if (index == 0) {
                        {
                            indicatorView.selectTab(0);
                        }

                    } else if (index == 2) {
                        {
                            indicatorView.selectTab(2);
                        }
                    }
                } else if (EffectState.mode == 3) {
                    // In modes 3 and 2, a tap outside every child returns to tab 0.
                    if (index == -1) {
                        indicatorView.selectTab(0);
                    } else if (index == 0) {

                        try {
                            if (EffectState.mode == 3 && glRender.ready) {
                                ledButton.setImageResource(R.drawable.ic_flash_off);

                            }
                        } catch (Exception ignored) {

                        }
                        indicatorView.selectTab(1);
                    } else if (index == 2) {
                        indicatorView.selectTab(3);
                    }
                } else if (EffectState.mode == 2) {
                    if (index == -1) {
                        indicatorView.selectTab(0);
                    } else if (index == 0) {
                        {
                            indicatorView.selectTab(1);
                        }
                    }
                }
            }


            return true;
        }


        @Override
        public void onLongPress(MotionEvent e) {
        }


        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }


    }

    // Set in the view setup and read there and in the listeners; no piece declared them.
    public LinearLayout cancelProModeLayout;
    public ImageButton exposureLockButton;
    public FrameLayout filterFirstItemLayout;
    public ImageButton homepageButton;
    public ImageButton ledButton;
    public ImageView openButton;
    public FrameLayout previewContainer;
    public ImageView rearZoom2xIcon;
    public ImageView rearZoom3xIcon;
    public ImageButton settingButton;
    public SeekBar vignetteSeekBar;
    public HandlerThread handlerThread;
    public Handler workHandler;
    public AnimatorSet shutterAnimatorSet;
    public AnimatorSet bottomBarAnimatorSet;
    public AnimatorSet maskAnimatorSet;
    public AnimatorSet filterAnimatorSet;
    public AnimatorSet effectAnimatorSet;
    public ArrayList<View> beautyPages = new ArrayList<>();
    public ArrayList<String> downloadEffectNames = new ArrayList<>();
    public ArrayList<String> filterTypeNames = new ArrayList<>();
    public ArrayList<String> favoriteFilterNames = new ArrayList<>();
    public boolean captureStarted;

    /**
     * Shows the newest photo of the gallery in the thumbnail button, decoded at an eighth of its
     * size; with no photo the thumbnail stays as it is.
     */
    public void loadLatestGalleryImage() {
        if (galleryThumbnail == null) {
            return;
        }
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            Bitmap thumbnail = BitmapFactory.decodeFile(cursor.getString(0), options);
            if (thumbnail != null) {
                galleryThumbnail.setImageBitmap(thumbnail);
            }
        }
    }

    /** The focus ring's last rectangle on the preview: FocusRingDrawer sets it, the preview's touch
     * handler reads it; all 0 when no ring is shown. */
    public static float focusLeft, focusTop, focusRight, focusBottom;

    // ---- The camera listeners' members (app/camera/listeners, com/camera/core/ui) that no other
    // name in the activity holds ----
    /** One-shot flags: each skips a single applyMaskForRatio on the next mode switch to its mode. */
    public boolean keepFoodRatio, keepProRatio, keepPhotoRatio, keepSquareRatio, keepVideoRatio;

    /** A layout refresh (alignFilterLayouts) is due at the end of the next mode switch. */
    public boolean pendingRefresh;

    /** The mode that the last mode switch chose; exactly one is set. */
    public boolean isPhotoMode, isFoodMode, isProMode, isSlowMotionMode, isTimeLapseMode;

    /** The self-timer countdown's states, all cleared when a mode switch resets the camera. */
    public boolean countdownStarted, countdownRunning, countdownPaused, countdownShowing, countdownFinished;

    /** The mode button's panel; a food mode switch closes it. */
    public boolean modePanelOpen;

    /** Compact layout: the zoom lens row of the camera settings, which follows the active camera. */
    public boolean isCompactMode() {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_photo_zoom_lens", true);
    }

    /** The ratio options' bar: pro mode keeps its space but hides it; isRatioBarHidden keeps it hidden. */
    public View ratioBar;
    public boolean isRatioBarHidden;

    /** The camera panel is effect mode (CameraPanelClickListener enters it): while it is on
     * (effectModeOn), a mode switch reopens it with a click of its button. No view of the layout is
     * that button or its indicator, and nothing sets the flag that resets the effect list's scroll. */
    public FrameLayout modeBarButton;
    public View activeIndicator;
    public boolean needsListReset;

    /** Which tab of the bottom panel the posture or sticker button opened; cleared when it closes. */
    public boolean isStickerTabSelected, isPostureTabSelected, isPostureOpen;

    /** The renderer's setup for the current frame shape is done; a ratio change clears it. */
    public boolean renderReady;

    /** RenderInitRunnable's render texture and surface, and the preview start that it makes when one
     * is pending (the screen's own start is onResume's previewController.resume()); nothing creates
     * the runnable in this version. */
    public android.graphics.SurfaceTexture renderTexture;
    public Surface renderSurface;
    public boolean isPreviewPending, isPreviewStarting;

    public void startPreview() {
        previewController.resume();
    }

    /** ResetUiClickListener's request 10001 (the rear beauty level) is held back while this is set. */
    public boolean requestSuppressed;

    /** PanelToggleClickListener's hook after it shows the options panel (optionsLayout). */
    public static void onOptionsPanelShown(CoolCameraMainActivity activity) {
    }

    /** The handlers of the forwarders ActionClickListener, ActivityActionClickListener,
     * ActivityToggleClickListener, MainActivityClickListener and MenuClickListener: nothing tells
     * which button or step they stand for, so each is noOp's other name and nothing sets them on a view. */
    public static void handleActionClick(CoolCameraMainActivity activity) {
        noOp(activity);
    }

    public static void onActionButtonClick(CoolCameraMainActivity activity) {
        noOp(activity);
    }

    public static void onToggleButtonClick(CoolCameraMainActivity activity) {
        noOp(activity);
    }

    public static void handleClick(CoolCameraMainActivity activity) {
        noOp(activity);
    }

    public static void handleMenuClick(CoolCameraMainActivity activity) {
        noOp(activity);
    }

    /** The last filter came from the random filter button. */
    public boolean randomFilterUsed;

    /** The beauty level's seek bar, hidden while a filter's strength bar shows. */
    public SeekBar beautySeekBar;

    /** The pro mode lists were filled after the camera opened (PreferenceRefreshTask sets it). */
    public boolean settingsRefreshed;

    /** The overlay view is up; entering video mode hides it. */
    public boolean isOverlayShown;

    /** The flash mode chooser is the screen's one popup: the flash button is selected while it is open. */
    public boolean isPopupShowing() {
        return flashButton.isSelected();
    }

    public void dismissPopup() {
        hideFlashPanel();
    }

    /** Pro mode: its panel shows in place of the beauty, filter and sticker buttons, as restoreNormalMode undoes. */
    public static void applyManualMode(CoolCameraMainActivity activity) {
        activity.findViewById(R.id.pro_mode).setVisibility(View.VISIBLE);
        activity.bottomBar5.setVisibility(View.VISIBLE);
        activity.beautyButton.setVisibility(View.INVISIBLE);
        activity.filterButton.setVisibility(View.INVISIBLE);
        activity.stickerButton.setVisibility(View.INVISIBLE);
    }
    // ---- end of the camera listeners' members ----
}
