package com.camera.function.main.ui;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import gallery.media.store.support.util.MediaScanner;

import com.camera.effect.download.resource.BeautyResource;
import com.camera.effect.download.resource.EffectInfo;
import com.camera.effect.download.resource.EffectResource;
import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.glessential.GLRootView;
import com.camera.function.main.indicator.IndicatorView;
import com.camera.function.main.openglfilter.CoolOnlineEffectAdapter;
import com.camera.function.main.openglfilter.CoolOnlineFrameEffectAdapter;
import com.camera.function.main.ui.module.CircleProgressBar;
import com.camera.function.main.ui.module.CollageIndicatorView;
import com.camera.function.main.ui.module.TakePhotoButton;
import com.bramerel.posture.PostureKindAdapter;

import app.system.rom.util.RomUtils;
import app.camera.CameraController;
import app.camera.gesture.PreviewController;
import app.camera.capture.PhotoNames;
import app.camera.capture.PhotoSaver;
import app.camera.listeners.FilterLoadTask;
import app.camera.listeners.OpenVideoResultRunnable;
import app.camera.listeners.ShowToastRunnable;
import app.state.EffectState;
import app.camera.core.main.db.DatabaseManager;
import app.camera.core.main.effect.gl.filter.base.FilterImage;
import app.io.common.file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Main camera screen. It reacts to broadcast actions through actionReceiver, uses idleHandler to
 * shut the camera down when idle, and uses progressHandler for long-press recording.
 */
public class CoolCameraMainActivity extends AppCompatActivity implements 
        FilterImage.FilterGroupListener, 
        View.OnClickListener, 
        View.OnTouchListener, 
        SensorEventListener {

    /**
     * These are static, so the count and flags are shared by every instance of this activity.
     * reset_enter_production_activity_count sets the count to 0.
     */
    public static int enterProductionActivityCount;
    public static boolean pauseRecordEnabled;
    public static boolean recordPaused;

    // Core Components
    public GLRender glRender;
    public PhotoSaver photoSaver;
    public GLRootView glRootView;
    public AudioManager audioManager;
    public IndicatorView indicatorView;
    public PreviewController previewController;
    public CoolFilterAdapter filterAdapter;
    public CoolOnlineEffectAdapter onlineEffectAdapter;
    public CoolOnlineFrameEffectAdapter onlineFrameAdapter;
    public CoolStickerAdapter stickerAdapter;
    public CoolStickerTabAdapter stickerTabAdapter;
    public PostureKindAdapter postureKindAdapter;
    public ObjectAnimator recordAnimator;
    
    // UI Components
    public ImageButton flashButton;
    public ImageButton filterToggleButton;
    public ImageButton ratioButton;
    public ImageButton settingsButton;
    public ImageButton beautyButton;
    public ImageButton colorTempButton;
    public ImageButton zoomButton;
    public ImageButton hdrButton;
    public ImageButton nightSceneButton;
    public ImageButton straightenButton;
    public ImageButton disabledFlashButton;
    public ImageButton filterButton;
    public ImageButton galleryButton;
    public ImageButton moreFilterButton;
    public TakePhotoButton takePhotoButton;
    public ImageButton focusModeButton;
    public ImageButton scannerButton;
    public TextView statusText;
    public TextView idleHintView;
    public TextView faceLiftLevelText;
    public CircleProgressBar progressBar;
    public ImageView flashIcon;
    public ImageView focusIcon;
    public CoolRoundRectImageView pauseRecordView;
    
    // Layouts/Views
    public FrameLayout filterGuideLayout;
    public FrameLayout maskView;
    
    public LinearLayout bottomBar;
    public LinearLayout extraLayout;
    public LinearLayout bottomLayout;
    
    public ScrollView effectScrollView;
    
    // Recyclers
    public RecyclerView filterRecycler;
    public RecyclerView stickerRecycler;
    public RecyclerView bottomRecycler;
    public RecyclerView effectRecyclerView;
    public RecyclerView effectListView;
    public RecyclerView collageRecycler;
    public RecyclerView effectList;
    
    public CollageIndicatorView collageIndicator;

    // State Data
    public FilterType currentFilter = FilterType.NONE;
    public EffectResource cachedEffectA = null;
    public EffectInfo cachedEffectPack = null;
    public BeautyResource cachedEffectB = null;
    public EffectResource cachedEffectC = null;
    
    public String frontFlashMode = "front_flash_off";
    public boolean hasDownloadedEffects = false;
    
    public String currentFilterName;
    public FilterType currentFilterType;
    
    public int beautyLevel;
    public int beautyLevel2;
    
    public boolean collageMode;
    public boolean flashOn;
    public boolean isPostureMode;
    
    // Timer & Task
    public Timer countdownTimer;
    public DelayedMessageTask delayedTask;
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
    public double lastPreviewHeight;
    public int indicatorSelectIndex = 0;
    public boolean frontFacing = false;
    public boolean mediaCodecSupported;
    
    // Executors
    public ExecutorService dbExecutor = Executors.newSingleThreadExecutor();
    
    // Sensors
    public Sensor sensor;
    public double exposureValue = 0.0;
    public boolean isFirstMaskPass = true;
    public boolean beautyModeActive = true;
    public boolean beautyToneSelected = false;
    public boolean beautyFaceliftSelected = false;
    public boolean beautyBigEyesSelected = false;
    public ArrayList<View> hiddenViews = new ArrayList<>();
    
    public Handler uiHandler;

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
                    // 4 is View.INVISIBLE, which keeps the view's layout space, unlike View.GONE.
                    effectScrollView.setVisibility(4);
                    effectListView.setVisibility(View.GONE);
                    collageRecycler.setVisibility(4);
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
                     Intent i0 = new Intent(CoolCameraApplication.appContext, CoolCameraMainActivity.class);
                     i0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     CoolCameraMainActivity.this.startActivity(i0);
                } else if(action.equals("is_not_support_flash")) {
                    // 4 is View.INVISIBLE, so the disabled button takes the flash button's place
                    // while the slot keeps its size.
                    if(flashButton != null) flashButton.setVisibility(4);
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
                                         hdrButton.setVisibility(8);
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
                        collageIndicator.setVisibility(8);
                        collageMode = false;
                        previewController.setCollageMode(0);
                        enableFlashButton(CoolCameraMainActivity.this);
                    }
                } else if (action.equals("click_indicator_btn")) {
                    // Ignored unless EffectState.isEnabled is set.
                    if (EffectState.isEnabled) {
                        isPostureMode = false;
                        resetCameraMode(CoolCameraMainActivity.this);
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
                         pauseRecordView.setImageResource(camera.os.cam.editor.R.drawable.ic_video_play);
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
                     // RomUtils.useSystemCameraAlbum. finalPath is built only so it can be
                     // scanned.
                     if (Build.VERSION.SDK_INT >= 29) {
                         if (RomUtils.useSystemCameraAlbum()) {
                              fileName = PhotoNames.createPhotoFileName();
                              finalPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Camera" + File.separator + fileName;
                              MediaScanner.saveToAlbum(CoolCameraApplication.appContext, tempPath, fileName, "Camera");
                         } else {
                              fileName = PhotoNames.createPhotoFileName();
                              finalPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "os14 camera" + File.separator + fileName;
                              MediaScanner.saveToAlbum(CoolCameraApplication.appContext, tempPath, fileName, "os14 camera");
                         }
                         MediaScanner.scanFile(CoolCameraApplication.appContext, finalPath);
                     } else {
                         // Below API 29, the temp file is copied into photoSaver's output file and
                         // that copy is scanned.
                         try {
                              File file = photoSaver.getOutputFile(PhotoNames.createPhotoFileName());
                              FileUtils.copyFile(new File(tempPath), file, null);
                              MediaScanner.scanFile(CoolCameraApplication.appContext, file.getAbsolutePath());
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
                    if (previewController != null && previewController.cameraController != null) {
                        CameraController cmd = previewController.cameraController;
                        // Stop and release are called only while the controller reports
                        // previewing.
                        if (cmd.previewing) {
                            cmd.stop();
                            cmd.releaseCamera();
                        }
                    }
                    // The hint is shown even when there was no camera to release.
                    if (idleHintView != null) idleHintView.setVisibility(View.VISIBLE);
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
                     cancelTimers(CoolCameraMainActivity.this);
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
                 if (mediaCodecSupported) {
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
                                     isTimerActive(CoolCameraMainActivity.this);
                                 } else {
                                     CoolCameraApplication.isVideoSaving = false;
                                     isTimerActive(CoolCameraMainActivity.this);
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
                     isTimerActive(CoolCameraMainActivity.this);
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
            activity.glRender.applyBeautyLevel(activity, activity.beautyLevel);
        }
        if (activity.beautyLevel2 != 0) {
            activity.glRender.applyBeautyLevel2(activity.beautyLevel2);
        }
    }
    
    /**
     * Drives the long-press progress: it is scheduled by the 275 branch and cancelled before any
     * replacement.
     */
    public class DelayedMessageTask extends TimerTask {
        /**
         * This runs on the Timer thread. Posting 274 moves the progress update onto the handler's
         * thread.
         */
        @Override public void run() {
            if (progressHandler != null) {
                progressHandler.sendEmptyMessage(274);
            }
        }
    }
    
    public class HideCounterTimerTask extends TimerTask {
        @Override public void run() {
             // A TimerTask runs on the Timer thread, and views may only be changed on the UI
             // thread, hence runOnUiThread. It resets countdownTick to 0 and hides countdownText
             // while keeping its space.
             runOnUiThread(new Runnable() {
                  @Override public void run() {
                       if (countdownTask != null) {
                            countdownTick = 0;
                            countdownText.setVisibility(4);
                       }
                  }
             });
        }
    }
}
