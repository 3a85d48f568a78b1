package com.camera.function.main.ui;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity;

import app.camera.core.main.screen.ApplyFlashRunnable;
import app.camera.core.main.screen.SystemBarUtils;
import app.camera.capture.DisplayUtils;
import shared.base.text.util.StringUtils;

/**
 * Main camera screen. It also receives filter group callbacks, clicks, touches and sensor
 * readings.
 */
public class CoolCameraMainActivity extends androidx.appcompat.app.AppCompatActivity implements app.camera.core.main.effect.gl.filter.group.FilterImage.FilterGroupListener, android.view.View.OnClickListener, android.view.View.OnTouchListener, android.hardware.SensorEventListener {
    public com.camera.function.main.ui.CoolFilterAdapter filterAdapter;
    public boolean isCapturing;
    public com.camera.function.main.openglfilter.CoolEffectAdapter effectAdapter;
    public android.widget.ImageButton settingsButton;
    public android.widget.ImageButton ratioButton;
    public android.widget.LinearLayout bottomBar;
    public android.widget.ImageButton galleryButton;
    public com.camera.function.main.openglfilter.CoolOnlineFrameEffectAdapter onlineFrameAdapter;
    public com.camera.function.main.ui.CoolMarqueeTextView marqueeText;
    public long lastActivityTime;
    public android.widget.ImageButton scannerButton;
    public com.camera.function.main.openglfilter.CoolDownloadEffectAdapter downloadEffectAdapter;
    public android.widget.ImageButton zoomButton;
    public android.widget.ImageButton extensionsButton;
    public com.camera.function.main.ui.CameraStaggeredGridLayoutManager layoutManager;
    public androidx.recyclerview.widget.LinearLayoutManager filterLayoutManager;
    public app.camera.core.main.effect.gl.beauty.BeautyRenderer beautyRenderer;
    public app.camera.core.main.effect.gl.filter.group.FilterImage currentEffectFilter;
    public androidx.recyclerview.widget.LinearLayoutManager effectLayoutManager;
    public e.f.a.a.o.render.EffectBinder effectBinder;
    public android.widget.FrameLayout maskView2;
    public com.bramerel.posture.PostureKindAdapter postureAdapter;
    public android.widget.FrameLayout filterPanel;
    public android.widget.FrameLayout bottomFrame;
    public android.widget.ImageView beautyButton2;
    public com.camera.function.main.glessential.GLRender glRender;
    public java.lang.String currentFilterName;
    public com.camera.function.main.filter.helper.FilterType currentFilterType;
    public app.camera.gesture.PreviewController previewController;
    public android.view.GestureDetector gestureDetector;
    public android.view.OrientationEventListener orientationListener;
    public android.hardware.Sensor defaultSensor;
    public androidx.recyclerview.widget.RecyclerView filterRecycler;
    public android.hardware.SensorManager sensorManager;
    public android.widget.ImageView flashModeIcon;
    public double pitchAngle;
    public boolean gridVisible;
    public android.widget.ImageButton filterButton;
    public double azimuthDegrees;
    public double azimuthDelta;
    public android.widget.ImageButton hdrButton;
    public double currentAzimuth;
    public android.widget.ImageView previewImage;
    public androidx.recyclerview.widget.RecyclerView effectList;
    public androidx.recyclerview.widget.RecyclerView collageRecycler;
    public android.widget.TextView filterTitle;
    public java.io.File outputFile;
    public androidx.recyclerview.widget.RecyclerView bottomRecycler;
    public com.camera.function.main.glessential.GLRootView glRootView;
    public com.camera.function.main.ui.module.TakePhotoButton takePhotoButton;
    public app.camera.listeners.PreviewLayoutHelper imageSurface;
    public android.widget.ImageButton nightSceneButton;
    public android.widget.ImageButton beautyButton;
    public android.widget.LinearLayout toolbarLayout;
    public boolean collageMode;
    public android.widget.ImageButton timerButton;
    public android.widget.ImageView gridImage;
    public app.camera.capture.PhotoSaver photoSaver;
    public android.animation.AnimatorSet animatorSet;
    public com.camera.function.main.filter.helper.FilterType currentFilter = com.camera.function.main.filter.helper.FilterType.NONE;
    public com.camera.effect.download.resource.EffectResource cachedEffectA = null;
    public com.camera.effect.download.resource.EffectInfo selectedEffect = null;
    public com.camera.effect.download.resource.BeautyResource cachedEffectB = null;
    public com.camera.effect.download.resource.EffectResource cachedEffectC = null;
    public java.lang.String flashMode = "flash_off";
    public boolean hasDownloadedEffects = false;
    public boolean filterApplied = false;
    public final java.util.Timer timer = new java.util.Timer();
    public final float[] gravity = new float[3];
    public java.util.ArrayList<java.lang.String> effectNames = new java.util.ArrayList<>();
    public boolean frontFacing = false;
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
            sensorManager.registerListener(this, defaultSensor, android.hardware.SensorManager.SENSOR_DELAY_UI);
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
                imageSurface.start();
                if (!collageMode) {
                    if (isCaptureModeActive()) {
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
                com.camera.function.main.ui.CoolCameraMainActivity.applyFlashSetting(this);
                if (isProModeVisible()) {
                    com.camera.function.main.ui.CoolCameraMainActivity.setupExposureSeekBar(this);
                    resetAllModes();
                    if (isCapturing && flashModeIcon != null) {
                        flashModeIcon.setVisibility(View.VISIBLE);
                    }
                }
                com.camera.function.main.ui.CoolCameraMainActivity.startSleepTimer(this);
                com.camera.function.main.ui.CoolCameraMainActivity.updateZoomLensVisibility(this);
                // refreshPending is cleared only after applyVideoSize has run. Without either
                // feature flag it stays set and is checked again on the next resume.
                if (CoolCameraApplication.refreshPending && (CoolCameraApplication.featureEnabled || CoolCameraApplication.featureUnlocked)) {
                    com.camera.function.main.ui.CoolCameraMainActivity.applyVideoSize(this);
                    CoolCameraApplication.refreshPending = false;
                }
                refreshVideoSizeViews();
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
                                shared.support.app.media.store.MediaScanner.saveBitmap(this, bitmap, "test.jpg", "Camera");
                                getApplicationContext().getContentResolver().delete(shared.support.app.media.store.MediaScanner.getImageUri(this, savedImagePath), null, null);
                            } else {
                                java.lang.String savedImagePath = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM + java.io.File.separator + "os14 camera" + java.io.File.separator + "test.jpg").getPath();
                                shared.support.app.media.store.MediaScanner.saveBitmap(this, bitmap, "test.jpg", "os14 camera");
                                getApplicationContext().getContentResolver().delete(shared.support.app.media.store.MediaScanner.getImageUri(this, savedImagePath), null, null);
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
                            shared.support.app.media.store.MediaScanner.saveBitmap(this, bitmap, "test.jpg", "Camera");
                            getApplicationContext().getContentResolver().delete(shared.support.app.media.store.MediaScanner.getImageUri(this, savedImagePath), null, null);
                        } else {
                            java.lang.String savedImagePath = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM + java.io.File.separator + "os14 camera" + java.io.File.separator + "test.jpg").getPath();
                            shared.support.app.media.store.MediaScanner.saveBitmap(this, bitmap, "test.jpg", "os14 camera");
                            getApplicationContext().getContentResolver().delete(shared.support.app.media.store.MediaScanner.getImageUri(this, savedImagePath), null, null);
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
                    if (files.length > 0) {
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
                downloadEffectAdapter.items = effectNames;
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
                        bottomFrame.performClick();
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
                    bottomFrame.performClick();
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
                    if (files.length > 0) {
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
                downloadEffectAdapter.items = effectNames;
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
                    // The difference from imageSurface.screenState is wrapped into [-180, 180].
                    // For example, azimuth 350 with screenState 10 gives 340, which is stored as
                    // -20.
                    double delta = azimuth - imageSurface.screenState;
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
        final app.camera.core.main.effect.gl.filter.group.FilterImage filter = createGlFilter(effectInfo.type, com.camera.effect.download.resource.EffectPaths.getOnlineEffectPath() + "/" + effectInfo.id);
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
            getWindow().getDecorView().postDelayed(() -> StringUtils.sendBroadcast("finish_onepixel_activity", LocalBroadcastManager.getInstance((Context) CoolCameraMainActivity.this)), 1500L);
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
                if (maskView2 != null) {
                    // The start-up mask is hidden after 250 ms when the default camera is the rear
                    // one, and after 750 ms otherwise.
                    if (PreferenceManager.getDefaultSharedPreferences((Context) CoolCameraMainActivity.this).getString("preference_default_camera", "default_rear_camera").equals("default_rear_camera")) {
                        maskView2.postDelayed(() -> maskView2.setVisibility(View.GONE), 250L);
                    } else {
                        maskView2.postDelayed(() -> maskView2.setVisibility(View.GONE), 750L);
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
                    glRender.setFilter(com.camera.function.main.ui.CoolCameraMainActivity.this.filterAdapter.getFilterName(nameIndex), com.camera.function.main.ui.CoolCameraMainActivity.this.filterAdapter.getFilterType(a));
                    com.camera.function.main.ui.CoolCameraMainActivity.this.currentFilterName = com.camera.function.main.ui.CoolCameraMainActivity.this.filterAdapter.getFilterName(nameIndex);
                    com.camera.function.main.ui.CoolCameraMainActivity.this.currentFilterType = com.camera.function.main.ui.CoolCameraMainActivity.this.filterAdapter.getFilterType(a);
                    com.camera.function.main.ui.CoolCameraMainActivity.this.filterApplied = true;
                    // 0 is View.VISIBLE and 4 is View.INVISIBLE. The filter panel replaces the
                    // bottom frame but keeps its layout space.
                    com.camera.function.main.ui.CoolCameraMainActivity.this.filterPanel.setVisibility(0);
                    com.camera.function.main.ui.CoolCameraMainActivity.this.bottomFrame.setVisibility(4);
                    com.camera.function.main.ui.CoolCameraMainActivity.this.filterButton.setImageResource(camera.os.cam.editor.R.drawable.selector_filter_slt);
                    com.camera.function.main.ui.CoolCameraMainActivity.this.beautyButton2.setVisibility(View.VISIBLE);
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

}
