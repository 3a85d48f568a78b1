package com.camera.function.main.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import camera.os.cam.editor.R;

import com.camera.core.db.FilterDbHelper;
import app.audio.focus.AppContextHolder;
import com.camera.core.effect.filter.base.BaseImageFilter;
import com.camera.core.effect.filter.base.FilterImage;
import com.camera.core.effect.filter.group.FilterImageGroup;
import com.camera.core.effect.orientation.OrientationTracker;
import com.camera.effect.download.resource.EffectFileUtils;
import com.camera.effect.download.resource.EffectPaths;
import com.camera.effect.download.resource.EffectResource;
import com.camera.core.mode.ModeState;
import app.camera.gesture.PreviewController;
import com.camera.core.ui.AutoCollageButtonClickListener;
import com.camera.core.ui.BeautyButtonClickListener;
import com.camera.core.ui.BeautyPageChangeListener;
import com.camera.core.ui.BigEyesTabClickListener;
import com.camera.core.ui.BlurButtonClickListener;
import com.camera.core.ui.BottomBarTouchListener;
import com.camera.core.ui.CameraPictureCallback;
import com.camera.core.ui.CameraPreviewCallback;
import com.camera.core.ui.CameraUtils;
import com.camera.core.ui.CameraWorkHandler;
import com.camera.core.ui.CancelProModeClickListener;
import com.camera.core.ui.CaptureHelper;
import com.camera.core.ui.CollageButtonClickListener;
import app.camera.listeners.CollageController;
import com.camera.core.ui.ColorTemperatureButtonClickListener;
import com.camera.core.ui.ColorTemperatureChangeListener;
import app.camera.listeners.CompareTouchListener;
import com.camera.core.ui.DelayedLayoutRunnable;
import com.camera.core.ui.DownloadEffectChangeListener;
import com.camera.core.ui.EffectChangeListener;
import com.camera.core.ui.EffectListLayoutManager;
import com.camera.core.ui.ExposureLockClickListener;
import com.camera.core.ui.ExtensionsButtonClickListener;
import com.camera.core.ui.FaceLiftTabClickListener;
import com.camera.core.ui.FilterButtonClickListener;
import com.camera.core.ui.FilterChangeListener;
import com.camera.core.ui.FilterFirstItemClickListener;
import com.camera.core.ui.FilterListScrollListener;
import com.camera.core.ui.FlashButtonClickListener;
import com.camera.core.ui.FloatingCameraClickListener;
import com.camera.core.ui.FrontZoom1xClickListener;
import com.camera.core.ui.FrontZoom2xClickListener;
import com.camera.core.ui.GalleryThumbnailClickListener;
import com.camera.core.ui.HdrButtonClickListener;
import com.camera.core.ui.HomepageButtonClickListener;
import com.camera.core.ui.IndicatorStatusListener;
import com.camera.core.ui.LedButtonClickListener;
import com.camera.core.ui.NightSceneButtonClickListener;
import com.camera.core.ui.OnlineEffectChangeListener;
import com.camera.core.ui.OnlineEffectListLayoutManager;
import com.camera.core.ui.OnlineFrameEffectChangeListener;
import com.camera.core.ui.OpenButtonClickListener;
import com.camera.core.ui.PostureButtonClickListener;
import com.camera.core.ui.PostureCancelClickListener;
import com.camera.core.ui.PostureHideClickListener;
import com.camera.core.ui.PostureKindItemClickListener;
import com.camera.core.ui.PostureMirrorClickListener;
import com.camera.core.ui.PostureSelectItemClickListener;
import app.camera.listeners.RandomFilterClickListener;
import com.camera.core.ui.RatioButtonClickListener;
import com.camera.core.ui.RearZoom1xClickListener;
import com.camera.core.ui.RearZoom2xClickListener;
import com.camera.core.ui.RearZoom3xClickListener;
import com.camera.core.ui.ReductionButtonClickListener;
import com.camera.core.ui.RemoveFilterEffectClickListener;
import com.camera.core.ui.RemoveStickerEffectClickListener;
import com.camera.core.ui.ScannerButtonClickListener;
import com.camera.core.ui.ScrollerStatusListener;
import com.camera.core.ui.SettingButtonClickListener;
import com.camera.core.ui.SleepTipClickListener;
import com.camera.core.ui.SmoothTabClickListener;
import com.camera.core.ui.SpeedButtonClickListener;
import com.camera.core.ui.SpeedFasterClickListener;
import com.camera.core.ui.SpeedNormalClickListener;
import com.camera.core.ui.SpeedSlowerClickListener;
import com.camera.core.ui.StickerButtonClickListener;
import com.camera.core.ui.StickerItemClickListener;
import com.camera.core.ui.StickerTabClickListener;
import com.camera.core.ui.StraightenButtonClickListener;
import app.camera.listeners.SwitchCameraClickListener;
import com.camera.core.ui.TakePhotoClickListener;
import com.camera.core.ui.TakePhotoLongClickListener;
import com.camera.core.ui.TakePhotoScrollListener;
import com.camera.core.ui.TakePhotoTouchListener;
import com.camera.core.ui.TimerButtonClickListener;
import com.camera.core.ui.ToneTabClickListener;
import com.camera.core.ui.TopBarTouchListener;
import com.camera.core.ui.VideoSizeButtonClickListener;
import com.camera.core.ui.VideoSizeFhdClickListener;
import com.camera.core.ui.VideoSizeHdClickListener;
import com.camera.core.ui.VideoSizeLayoutTouchListener;
import com.camera.core.ui.VideoSizeSquareClickListener;
import com.camera.core.ui.VideoSizeUhdClickListener;
import app.camera.listeners.VideoSizeVgaClickListener;
import com.camera.core.ui.VignetteButtonClickListener;
import com.camera.core.ui.VignetteSeekBarChangeListener;
import e.f.a.a.o.render.EffectBinder;
import app.camera.capture.DisplayUtils;
import com.camera.core.util.OnlineUpdateHelper;
import app.camera.capture.PhotoSaver;
import app.camera.capture.UpdateCheckCallback;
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
import com.camera.function.main.ui.adapter.FocusAdapter;
import com.camera.function.main.ui.module.CircleProgressBar;
import com.camera.function.main.ui.module.CollageIndicatorView;
import com.camera.function.main.ui.module.ColorTemperatureSeekBar;
import com.camera.function.main.ui.module.TakePhotoButton;
import com.camera.shared.MediaScanner;
import com.common.display.DisplayHelper;
import com.common.helper.BuilderHelper;
import com.common.io.StreamUtils;
import com.gallery.favorite.db.FavoriteDbHelper;
import com.gallery.favorite.store.FavoriteStore;
import com.image.singleselector.entry.Image;
import com.image.singleselector.view.CustomViewPager;
import com.lzy.okgo.request.GetRequest;
import com.bramerel.posture.CenterLayoutManager;
import com.bramerel.posture.PostureChangeImg;
import com.bramerel.posture.PostureKindAdapter;
import com.bramerel.posture.PostureSelectAdapter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class CoolCameraMainActivity extends AppCompatActivity implements FilterImage.FilterGroupListener,
        View.OnClickListener, View.OnTouchListener, SensorEventListener {

    public static float screenAspectRatio;
    public static long delayInterval = 20L;
    public ImageButton hdrButton;
    public AnimatorSet expandAnimatorSet;
    public TextView toneLevel2Text;
    public ImageButton vignetteButton;
    public CoolFilterAdapter filterAdapter;
    public AnimatorSet collapseAnimatorSet;
    public TextView toneLevel3Text;
    public ImageButton blurButton;
    public CoolEffectAdapter effectAdapter;
    public FrameLayout blurView;
    public AnimatorSet faceLiftAnimatorSet;
    public TextView toneLevel4Text;
    public ImageButton reductionButton;
    public CoolStickerAdapter stickerAdapter;
    public ImageView blurImage1;
    public TextView toneLevel5Text;
    public ImageButton collageButton;
    public CoolOnlineEffectAdapter onlineEffectAdapter;
    public ImageView blurImage2;
    public ImageButton videoSizeButton;
    public ImageView smoothIcon;
    public ImageButton scannerButton;
    public CoolStickerTabAdapter stickerTabAdapter;
    public TextView sleepTipText;
    public LinearLayout videoSizeLayout;
    public ImageView toneIcon;
    public ImageButton straightenButton;
    public CoolOnlineFrameEffectAdapter onlineFrameAdapter;
    public LinearLayout videoSizeUhdLayout;
    public ImageView faceLiftIcon;
    public ImageButton nightSceneButton;
    public CoolDownloadEffectAdapter downloadEffectAdapter;
    public LinearLayout videoSizeFhdLayout;
    public ImageView bigEyesIcon;
    public ImageButton speedButton;
    public CameraStaggeredGridLayoutManager effectLayoutManager;
    public LinearLayout videoSizeHdLayout;
    public View smoothPoint;
    public ImageButton extensionsButton;
    public CameraStaggeredGridLayoutManager onlineEffectLayoutManager;
    public LinearLayout videoSizeSquareLayout;
    public View tonePoint;
    public CameraStaggeredGridLayoutManager stickerLayoutManager;
    public LinearLayout videoSizeVgaLayout;
    public View faceLiftPoint;
    public LinearLayoutManager stickerTabLayoutManager;
    public ImageView videoSizeUhdIcon;
    public OrientationTracker orientationTracker;
    public View bigEyesPoint;
    public PostureChangeImg postureChangeImage;
    public CircleProgressBar videoProgressBar;
    public ImageView videoSizeFhdIcon;
    public FilterImage filterImage;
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
    public FrameLayout maskView;
    public ImageView videoSizeVgaIcon;
    public TextView bigEyesText;
    public PostureSelectAdapter postureSelectAdapter;
    public FrameLayout whiteScreenView;
    public TextView videoSizeUhdText;
    public View skinPage;
    public PostureKindAdapter postureKindAdapter;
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
    public ImageView compareButton;
    public RotateLoading scannerLoadingView;
    public TextView videoSizeVgaText;
    public ImageView randomFilterButton;
    public GLRender glRender;
    public RelativeLayout indicatorLayout;
    public FrameLayout beautyLayout;
    public IndicatorView indicatorView;
    public LinearLayout smoothTab;
    public LinearLayout buttonLayout;
    public LinearLayout toneTab;
    public IndicatorScroller cameraScroller;
    public LinearLayout faceLiftTab;
    public PreviewController previewController;
    public ArrayList<String> stringList;
    public List<String> stringItems;
    public GestureDetector gestureDetector;
    public LinearLayout bigEyesTab;
    public FrameLayout effectLayout;
    public OrientationEventListener orientationListener;
    public FocusAdapter focusAdapter;
    public Sensor sensor;
    public LinearLayout videoSpeedLayout;
    public CustomViewPager beautyPager;
    public RecyclerView postureList;
    public TextView infoText;
    public TextView speedFasterText;
    public FrameLayout skinLevelNone;
    public CoolRoundRectImageView galleryThumbnail;
    public ImageView infoImage;
    public TextView speedNormalText;
    public FrameLayout toneLevelNone;
    public CoolFloatingCameraButton floatingCameraButton;
    public AudioManager audioManager;
    public View infoView;
    public TextView speedSlowerText;
    public FrameLayout faceLiftLevelNone;
    public ImageButton postureButton;
    public FrameLayout scannerTextLayout;
    public FrameLayout bigEyesLevelNone;
    public ImageButton filterButton;
    public TimerTask timerTask;
    public TimerTask delayTask;
    public EditText scannerText;
    public ImageView skinNoneIcon;
    public ImageButton colorTemperatureButton;
    public ImageView toneNoneIcon;
    public RecyclerView postureKindList;
    public ImageButton beautyButton;
    public double exposureValue;
    public ImageView faceLiftNoneIcon;
    public RecyclerView filterList;
    public ImageButton autoCollageButton;
    public TimerTask repeatTask;
    public ImageView bigEyesNoneIcon;
    public RecyclerView effectList;
    public ImageButton stickerButton;
    public TextView skinLevel1Text;
    public RecyclerView onlineEffectList;
    public TextView takePhotoCountText;
    public File outputFile;
    public boolean isBusy;
    public TextView skinLevel2Text;
    public RecyclerView stickerList;
    public StickerView stickerView;
    public boolean isRecording;
    public ObjectAnimator objectAnimator;
    public TextView skinLevel3Text;
    public RecyclerView stickerTabList;
    public boolean encoderSupported;
    public boolean isPaused;
    public SeekBar exposureSeekBar;
    public RelativeLayout zoomLensLayout;
    public TextView skinLevel4Text;
    public ScrollView effectScrollView;
    public TextView timeLapseNumberText;
    public View takePhotoFlashView;
    public ImageView exposurePlusIcon;
    public LinearLayout rearZoomLayout;
    public TextView skinLevel5Text;
    public ImageButton switchCameraButton;
    public GLRootView glRootView;
    public boolean largeMemoryAvailable;
    public ImageView exposureLessIcon;
    public LinearLayout frontZoomLayout;
    public boolean isCountingDown;
    public TextView faceLiftLevel1Text;
    public TakePhotoButton takePhotoButton;
    public CaptureHelper captureHelper;
    public ImageButton extraButton;
    public ImageView rearZoom1xIcon;
    public TextView faceLiftLevel2Text;
    public PhotoSaver photoSaver;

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
                if (OnlineUpdateHelper.isNetworkAvailable(requestActivity) && (System.currentTimeMillis()
                        - PreferenceManager.getDefaultSharedPreferences(requestActivity).getLong("transf_request_time", 0L))
                        / 1000L > 604800L) {
                    String url = MediaScanner.buildRequestUrl("");
                    new GetRequest<>(url).execute(new UpdateCheckCallback(requestActivity));
                    BuilderHelper.putTimestamp(PreferenceManager.getDefaultSharedPreferences(requestActivity).edit(), "transf_request_time");
                }
                OnlineUpdateHelper.checkStickerUpdate(CoolCameraMainActivity.this);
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
                        CameraUtils.unzip(zipDirFile.getAbsolutePath(), destDir.getAbsolutePath());
                        zipDirFile.delete();
                    } catch (Exception e) {
                        try {
                            File zipDirFile = new File(CoolCameraMainActivity.this.getFilesDir(), "temp");
                            InputStream zipInput = CoolCameraMainActivity.this.getResources().getAssets()
                                    .open("filter/thumbs/thumbs.zip");
                            StreamUtils.writeToFile(zipDirFile.getAbsolutePath(), zipInput);
                            CameraUtils.unzip(zipDirFile.getAbsolutePath(), destDir.getAbsolutePath());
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
                    Cursor favoriteCursor = FavoriteDbHelper.getInstance(CoolCameraMainActivity.this).getReadableDatabase()
                            .query("favorite_table", null, null, null, null, null, null, null);
                    FavoriteStore.favorites.clear();
                    if (favoriteCursor != null && favoriteCursor.getCount() > 0) {
                        while (favoriteCursor.moveToNext()) {
                            String path = favoriteCursor.getString(favoriteCursor.getColumnIndexOrThrow("favorite_path"));
                            long time = favoriteCursor.getLong(favoriteCursor.getColumnIndexOrThrow("favorite_time"));
                            long duration = favoriteCursor.getLong(favoriteCursor.getColumnIndexOrThrow("favorite_duration"));
                            Image image = new Image();
                            image.path = path;
                            image.time = time;
                            image.duration = duration;
                            FavoriteStore.favorites.add(image);
                        }
                    }
                    favoriteCursor.close();
                } catch (Exception e) {}
                try {
                    Cursor cursor2 = FilterDbHelper.getInstance(CoolCameraMainActivity.this).getReadableDatabase()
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
                    List<FilterType> filters = CoolCameraMainActivity.this.filterAdapter.filterTypes;
                    if (CoolCameraMainActivity.this.favoriteFilterNames != null && CoolCameraMainActivity.this.favoriteFilterNames.size() > 0) {
                        CoolFilterAdapter.favoriteNames.clear();
                        for (String name : CoolCameraMainActivity.this.favoriteFilterNames) {
                            CoolFilterAdapter.favoriteNames.add(name);
                        }
                        CoolFilterAdapter.favoriteCount = CoolFilterAdapter.favoriteNames.size();
                    }
                    if (CoolCameraMainActivity.this.filterTypeNames != null && CoolCameraMainActivity.this.filterTypeNames.size() > 0) {
                        for (; filterIndex < CoolCameraMainActivity.this.filterTypeNames.size(); filterIndex++) {
                            filters.add(2, FilterType.valueOf(CoolCameraMainActivity.this.filterTypeNames.get(filterIndex)));
                        }
                    }
                    CoolCameraMainActivity.this.filterAdapter.filterTypes = filters;
                    CoolCameraMainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CoolCameraMainActivity.this.filterAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {}
            }
        }).start();

        previewContainer = (FrameLayout) findViewById(R.id.preview);
        glRootView = new GLRootView(CoolCameraApplication.instance);
        previewContainer.addView(glRootView.getView());
        currentCaption = CameraUtils.readCaption();
        glRootView.setOnSpreadHeightListener(new GLRootView.SpreadHeightListener() {
            @Override
            public void onSpreadHeight(int height) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) CoolCameraMainActivity.this.previewContainer.getLayoutParams();
                layoutParams.leftMargin = -height;
                CoolCameraMainActivity.this.previewContainer.setLayoutParams(layoutParams);
            }
        });
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        stickerView.setOnDeleteSticker(new StickerView.OnDeleteStickerListener() {
        });
        previewController = new PreviewController(this, glRootView);
        glRender = previewController.renderer;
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
        collageController = new CollageController(this, collageIndicatorView);

        shutterAnimatorSet = new AnimatorSet();
        bottomBarAnimatorSet = new AnimatorSet();
        maskAnimatorSet = new AnimatorSet();
        filterAnimatorSet = new AnimatorSet();
        effectAnimatorSet = new AnimatorSet();
        animatorSet = new AnimatorSet();
        expandAnimatorSet = new AnimatorSet();
        collapseAnimatorSet = new AnimatorSet();
        faceLiftAnimatorSet = new AnimatorSet();

        mainHandler = new Handler();
        handlerThread = new HandlerThread("handlerThread");
        handlerThread.start();
        workHandler = new CameraWorkHandler(this, handlerThread.getLooper());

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

        gestureDetector = new GestureDetector(this, new CameraGestureListener());
        indicatorSelectIndex = PreferenceManager.getDefaultSharedPreferences(this).getInt("indicator_select_index_when_finish", 1);
        ModeState.currentMode = 1;
        indicatorView.setOnScrollerViewStausChange(new IndicatorStatusListener(this));
        cameraScroller.setOnScrollerViewStausChange(new ScrollerStatusListener(this));

        LinearLayout layout = (LinearLayout) findViewById(R.id.top_bar);
        topBar = layout;
        if (layout != null) {
            layout.setOnTouchListener(new TopBarTouchListener(this));
        }

        bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
        bottomBar.setOnTouchListener(new BottomBarTouchListener(this));

        videoSizeLayout = (LinearLayout) findViewById(R.id.video_size_layout);
        videoSizeUhdLayout = (LinearLayout) findViewById(R.id.vidoe_size_uhd_layout);
        videoSizeFhdLayout = (LinearLayout) findViewById(R.id.vidoe_size_fhd_layout);
        videoSizeHdLayout = (LinearLayout) findViewById(R.id.vidoe_size_hd_layout);
        videoSizeSquareLayout = (LinearLayout) findViewById(R.id.vidoe_size_1_1_layout);
        videoSizeVgaLayout = (LinearLayout) findViewById(R.id.vidoe_size_vga_layout);
        videoSizeUhdIcon = (ImageView) findViewById(R.id.vidoe_size_uhd);
        videoSizeFhdIcon = (ImageView) findViewById(R.id.vidoe_size_fhd);
        videoSizeHdIcon = (ImageView) findViewById(R.id.vidoe_size_hd);
        videoSizeSquareIcon = (ImageView) findViewById(R.id.vidoe_size_1_1);
        videoSizeVgaIcon = (ImageView) findViewById(R.id.vidoe_size_vga);
        videoSizeUhdText = (TextView) findViewById(R.id.vidoe_size_uhd_text);
        videoSizeFhdText = (TextView) findViewById(R.id.vidoe_size_fhd_text);
        videoSizeHdText = (TextView) findViewById(R.id.vidoe_size_hd_text);
        videoSizeSquareText = (TextView) findViewById(R.id.vidoe_size_1_1_text);
        videoSizeVgaText = (TextView) findViewById(R.id.vidoe_size_vga_text);

        videoSizeLayout.setOnTouchListener(new VideoSizeLayoutTouchListener(this));
        videoSizeUhdLayout.setOnClickListener(new VideoSizeUhdClickListener(this));
        videoSizeFhdLayout.setOnClickListener(new VideoSizeFhdClickListener(this));
        videoSizeHdLayout.setOnClickListener(new VideoSizeHdClickListener(this));
        videoSizeSquareLayout.setOnClickListener(new VideoSizeSquareClickListener(this));
        videoSizeVgaLayout.setOnClickListener(new VideoSizeVgaClickListener(this));

        videoSpeedLayout = (LinearLayout) findViewById(R.id.video_speed_layout);
        speedFasterText = (TextView) findViewById(R.id.speed_faster);
        speedNormalText = (TextView) findViewById(R.id.speed_normal);
        speedSlowerText = (TextView) findViewById(R.id.speed_slower);
        speedFasterText.setOnClickListener(new SpeedFasterClickListener(this));
        speedNormalText.setOnClickListener(new SpeedNormalClickListener(this));
        speedSlowerText.setOnClickListener(new SpeedSlowerClickListener(this));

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
        postureMirrorButton.setOnClickListener(new PostureMirrorClickListener(this));
        postureHideButton.setOnClickListener(new PostureHideClickListener(this));
        postureCancelButton.setOnClickListener(new PostureCancelClickListener(this));

        filterButton = (ImageButton) findViewById(R.id.ib_filter);
        filterButton.setOnClickListener(new FilterButtonClickListener(this));

        colorTemperatureButton = (ImageButton) findViewById(R.id.ib_color_temperature);
        colorTemperatureButton.setOnClickListener(new ColorTemperatureButtonClickListener(this));

        autoCollageButton = (ImageButton) findViewById(R.id.ib_auto_collage);
        autoCollageButton.setOnClickListener(new AutoCollageButtonClickListener(this));

        stickerButton = (ImageButton) findViewById(R.id.ib_sticker);
        stickerButton.setOnClickListener(new StickerButtonClickListener(this));

        switchCameraButton = (ImageButton) findViewById(R.id.switch_camera);
        switchCameraButton.setOnClickListener(new SwitchCameraClickListener(this));

        previewController.previewCallback = new CameraPreviewCallback(this);
        System.currentTimeMillis();
        previewController.pictureCallback = new CameraPictureCallback(this);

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
        settingButton.setOnClickListener(new SettingButtonClickListener(this));

        timerButton = (ImageButton) findViewById(R.id.ib_time);
        timerButton.setOnClickListener(new TimerButtonClickListener(this));

        hdrButton = (ImageButton) findViewById(R.id.ib_hdr);
        hdrButton.setOnClickListener(new HdrButtonClickListener(this));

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
        nightSceneButton.setOnClickListener(new NightSceneButtonClickListener(this));

        speedButton = (ImageButton) findViewById(R.id.ib_speed);
        speedButton.setOnClickListener(new SpeedButtonClickListener(this));

        ratioButton = (ImageButton) findViewById(R.id.ib_ratio);
        ratioButton.setOnClickListener(new RatioButtonClickListener(this));

        videoSizeButton = (ImageButton) findViewById(R.id.ib_video_size);
        videoSizeButton.setOnClickListener(new VideoSizeButtonClickListener(this));

        cancelProModeLayout = (LinearLayout) findViewById(R.id.cancel_pro_mode);
        cancelProModeLayout.setOnClickListener(new CancelProModeClickListener(this));

        videoProgressBar = (CircleProgressBar) findViewById(R.id.video_progress);
        longPressTip = (TextView) findViewById(R.id.long_press_tip);
        initRecordingViews();

        takePhotoButton = (TakePhotoButton) findViewById(R.id.tpb);
        takePhotoButton.setOnClickListener(new TakePhotoClickListener(this));
        takePhotoCountText = (TextView) findViewById(R.id.take_photo_count);
        takePhotoButton.setScrollListener(new TakePhotoScrollListener(this));
        takePhotoButton.setOnLongClickListener(new TakePhotoLongClickListener(this));
        takePhotoButton.setOnTouchListener(new TakePhotoTouchListener(this));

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
        rearZoom2xIcon.setOnClickListener(new RearZoom2xClickListener(this));
        rearZoom3xIcon.setOnClickListener(new RearZoom3xClickListener(this));
        frontZoom1xIcon.setOnClickListener(new FrontZoom1xClickListener(this));
        frontZoom2xIcon.setOnClickListener(new FrontZoom2xClickListener(this));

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
        beautyPager.setAdapter(new BeautyPagerAdapter(beautyPages));
        smoothTab.setOnClickListener(new SmoothTabClickListener(this));
        toneTab.setOnClickListener(new ToneTabClickListener(this));
        faceLiftTab.setOnClickListener(new FaceLiftTabClickListener(this));
        bigEyesTab.setOnClickListener(new BigEyesTabClickListener(this));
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
        filterFirstItemLayout.setOnClickListener(new FilterFirstItemClickListener(this));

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
        filterList.addOnScrollListener(new FilterListScrollListener(this));
        filterAdapter.setOnFilterChangeListener(new FilterChangeListener(this));

        postureList = (RecyclerView) findViewById(R.id.posture_list);
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(this);
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        postureList.setLayoutManager(centerLayoutManager);
        postureSelectAdapter = new PostureSelectAdapter(this, postureButton, postureChangeImage, postureMirrorButton, postureHideButton, postureCancelButton, 0);
        postureList.setAdapter(postureSelectAdapter);
        postureSelectAdapter.setOnItemClickListener(new PostureSelectItemClickListener(this, centerLayoutManager));

        postureKindList = (RecyclerView) findViewById(R.id.posture_kind_list);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        postureKindList.setLayoutManager(linearLayoutManager2);
        postureKindAdapter = new PostureKindAdapter(this);
        postureKindList.setAdapter(postureKindAdapter);
        postureKindAdapter.setOnItemClickListener(new PostureKindItemClickListener(this, centerLayoutManager));

        effectScrollView = (ScrollView) findViewById(R.id.effect_scrollview);

        effectList = (RecyclerView) findViewById(R.id.effect_list);
        effectList.setHasFixedSize(true);
        effectLayoutManager = new EffectListLayoutManager(this, 5, 1);
        effectList.setLayoutManager(effectLayoutManager);
        effectAdapter = new CoolEffectAdapter(this, MediaScanner.effects);
        effectList.setAdapter(effectAdapter);
        effectAdapter.setOnEffectChangeListener(new EffectChangeListener(this));

        onlineEffectList = (RecyclerView) findViewById(R.id.online_effect_list);
        onlineEffectList.setHasFixedSize(true);
        onlineEffectLayoutManager = new OnlineEffectListLayoutManager(this, 5, 1);
        onlineEffectList.setLayoutManager(onlineEffectLayoutManager);
        onlineEffectAdapter = new CoolOnlineEffectAdapter(this);
        onlineEffectList.setAdapter(onlineEffectAdapter);
        onlineEffectAdapter.setOnEffectChangeListener(new OnlineEffectChangeListener(this));

        onlineFrameAdapter = new CoolOnlineFrameEffectAdapter(this);
        onlineFrameAdapter.setOnEffectChangeListener(new OnlineFrameEffectChangeListener(this));

        downloadEffectAdapter = new CoolDownloadEffectAdapter(this, downloadEffectNames);
        downloadEffectAdapter.setOnEffectChangeListener(new DownloadEffectChangeListener(this));

        stickerList = (RecyclerView) findViewById(R.id.sticker_list);
        stickerList.setHasFixedSize(true);
        stickerLayoutManager = new CameraStaggeredGridLayoutManager(5, 1);

        ArrayList<String> paths = new ArrayList<>();
        String assetPath = BuilderHelper.appendAndBuild(BuilderHelper.newBuilder("stickers"), File.separator, "watermark");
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
        stickerAdapter.setOnItemClickListener(new StickerItemClickListener(this, paths));

        stickerTabList = (RecyclerView) findViewById(R.id.sticker_tab_list);
        stickerTabList.setHasFixedSize(true);
        stickerTabAdapter = new CoolStickerTabAdapter(this);
        stickerTabLayoutManager = new LinearLayoutManager(this);
        stickerTabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickerTabList.setLayoutManager(stickerTabLayoutManager);
        stickerTabList.setHasFixedSize(true);
        stickerTabList.setAdapter(stickerTabAdapter);
        stickerTabAdapter.setOnItemClickListener(new StickerTabClickListener(this));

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
        GLRender binderRenderer = effectBinder.renderer;
        binderRenderer.orientationTracker = orientationTracker;
        binderRenderer.applyCameraInfo(previewController.cameraManager.cameraInfo, glRender.displayInfo, false);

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
        exposurePlusIcon = (ImageView) findViewById(R.id.exposure_plus);
        exposureLessIcon = (ImageView) findViewById(R.id.exposure_less);

        try {
            vignetteSeekBar = (SeekBar) findViewById(R.id.sb_vignette);
            vignetteSeekBar.setMax(10);
            vignetteSeekBar.setProgress(5);
            vignetteSeekBar.setOnSeekBarChangeListener(new VignetteSeekBarChangeListener(this));
        } catch (Exception e) {}

        ColorTemperatureSeekBar seekBar = (ColorTemperatureSeekBar) findViewById(R.id.sb_color_temperature);
        seekBar.setMax(100);
        seekBar.setProgress(50);
        seekBar.setOnProgressChangedListener(new ColorTemperatureChangeListener(this));
        setupEffectPanels();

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
                            .animate().translationY(-DisplayHelper.dpToPx(CoolCameraMainActivity.this, 180.0F)).setDuration(0L)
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
}
