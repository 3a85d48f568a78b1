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
import com.camera.function.main.loading.RotateLoading;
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
import com.camera.app.core.effect.filter.beauty.BeautyRenderer;
import com.camera.app.core.effect.filter.group.image.FilterImage;
import com.camera.effect.download.resource.BeautyResource;
import com.camera.effect.download.resource.EffectInfo;
import com.camera.effect.download.resource.EffectResource;
import com.camera.app.core.media.MediaManager;
import app.camera.listeners.CollageController;
import app.camera.listeners.FocusRingDrawer;
import app.camera.listeners.PreviewLayoutHelper;
import com.camera.app.core.ui.panel.PanelHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
    public LinearLayout effectLayout;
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
    public LinearLayout beautyLayout;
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
    public LinearLayout whiteBalanceLayout;
    public View whiteBalanceDivider;
    public boolean isPostureShown;
    public CameraStaggeredGridLayoutManager onlineEffectLayoutManager;
    public CoolMarqueeTextView proModeText;
    public DelayedMessageTask delayedTask;
    public LinearLayout colorLayout;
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
    public RecyclerView sceneRecycler;
    public CircleProgressBar progressBar;
    public ImageView timer3sIcon;
    public FilterImage filterImage;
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
    public PanelHelper panelHelper;
    public TextView ratio11Text;
    public ImageButton postureResetButton;
    public LinearLayoutManager postureKindLayoutManager;
    public RecyclerView whiteBalanceRecycler;
    public FrameLayout progressLayout;
    public ImageView gridIcon;
    public TextView ratio169Text;
    public PostureSelectAdapter postureSelectAdapter;
    public LinearLayoutManager postureSelectLayoutManager;
    public List<String> whiteBalanceModes;
    public FrameLayout loadingLayout;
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
    public RecyclerView colorRecycler;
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
    public ColorAdapter colorAdapter;
    public RotateLoading downloadLoadingView;
    public TextView gridText;
    public boolean isCollageShown;
    public ImageView postureThumbImage;
    public GLRender glRender;
    public RecyclerView isoRecycler;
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
    public BubbleSeekBar bubbleSeekBar;
    public LinearLayout indicatorContainer;
    public LinearLayout collageTypeLayout;
    public long recordDuration;
    public RecyclerView focusRecycler;
    public IndicatorScroller indicatorScroller;
    public LinearLayout collageGridLayout;
    public MediaManager mediaManager;
    public ArrayList<String> galleryPaths;
    public List<String> focusModes;
    public GestureDetector gestureDetector;
    public LinearLayout gifLayout;
    public FrameLayout rootLayout;
    public OrientationEventListener orientationListener;
    public FocusAdapter focusAdapter;
    public Sensor lightSensor;
    public LinearLayout textLayout;
    public CustomViewPager viewPager;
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
    public ImageButton compareButton;
    public double lastAccelZ;
    public ImageView gifSpeedSlowIcon;
    public RecyclerView effectRecycler;
    public ImageButton stickerButton;
    public double accelDelta;
    public ImageView gifSpeedNormalIcon;
    public RecyclerView stickerRecycler;
    public ImageButton stickerTabButton;
    public TimerTask hideTimerTask;
    public ImageView gifSpeedFastIcon;
    public RecyclerView stickerTabRecycler;
    public ImageButton randomFilterButton;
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
    public boolean isRecording;
    public boolean isGifRecording;
    public TextView gifSpeedFastText;
    public RecyclerView downloadEffectRecycler;
    public boolean isStickerShown;
    public boolean isRecordStopping;
    public SeekBar zoomSeekBar;
    public RelativeLayout focusLayout;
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
    public LinearLayout exposureLayout;
    public boolean isGifPreview;
    public TextView gifCount6Text;
    public TakePhotoButton takePhotoButton;
    public PreviewLayoutHelper filterRenderer;
    public ImageButton frontZoomButton;
    public ImageView focusRingImage;
    public boolean isSquareMode;
    public TextView gifCount9Text;
    public ImageButton menuButton;
    public RelativeLayout previewLayout;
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
    public ImageButton moreButton;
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
    /**
     * Defaults to FilterType.NONE rather than null, so code reading it gets an enum value before
     * any filter is chosen.
     */
    public FilterType currentFilter = FilterType.NONE;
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
            // Only what=0 is handled, and it clears the static FocusRingDrawer.isDrawing flag.
            // Every other what value is ignored.
            if (message.what == 0) {
                FocusRingDrawer.isDrawing = false;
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
                activity.prepareCamera();
                CoolCameraMainActivity activity1 = CoolCameraMainActivity.this;
                // Pre-increment so the first shot displays "1", not "0".
                int count = ++activity1.burstCount;
                activity1.burstCountText.setText(String.valueOf(count));
                // 0 is View.VISIBLE.
                CoolCameraMainActivity.this.burstCountText.setVisibility(0);
            } else {
                CoolCameraMainActivity activity1 = CoolCameraMainActivity.this;
                activity1.burstCount = 0;
                // The application-wide static flag is cleared together with the local count, so
                // other screens see the burst as over.
                CoolCameraApplication.isBurstActive = false;
                activity1.burstCountText.setText("");
                // 8 is View.GONE, so the empty counter takes no layout space.
                CoolCameraMainActivity.this.burstCountText.setVisibility(8);
                // Drops any pending what=0 messages on this handler, so a trigger queued before
                // the reset cannot start another shot after it.
                CoolCameraMainActivity.this.burstHandler.removeMessages(0);
            }
        }
    };
    /**
     * Marks the shutter button as not ready when the shutter animation starts. invalidate() is
     * required because the button draws from isReady, and nothing else forces a redraw.
     */
    public Animator.AnimatorListener shutterAnimStartListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            TakePhotoButton button = CoolCameraMainActivity.this.takePhotoButton;
            // Set before invalidate() so the redraw picks up the new state.
            button.isReady = false;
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
            button.isReady = true;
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
}
