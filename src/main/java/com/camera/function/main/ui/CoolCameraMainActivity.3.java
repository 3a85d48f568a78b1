package com.camera.function.main.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.SensorEventListener;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import camera.os.cam.editor.R;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.openglfilter.CoolOnlineEffectAdapter;
import com.camera.function.main.sticker.StickerView;
import com.camera.function.main.ui.module.TakePhotoButton;
import com.camera.function.main.ui.seekbar.BubbleSeekBar;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity;
import com.bramerel.posture.PostureChangeImg;
import com.bramerel.posture.PostureKindAdapter;
import com.bramerel.posture.PostureSelectAdapter;

import com.camera.effect.download.resource.EffectResource;
import app.camera.effect.ui.online.list.FilterImage;
import app.camera.gesture.PreviewController;
import app.camera.listeners.BitmapUtils;
import app.camera.listeners.ExposureCompensationRunnable;
import app.camera.listeners.ExposureRunnable;
import app.camera.listeners.FocusRingDrawer;
import app.camera.listeners.ProgressChangeListener;
import app.camera.listeners.ProgressStartListener;
import app.camera.listeners.RotationTouchHandler;
import app.camera.listeners.system.ConfigBuilder;
import app.camera.mode.CameraMode;
import app.support.common.util.StringUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CoolCameraMainActivity extends AppCompatActivity implements FilterImage.FilterGroupListener, View.OnClickListener, View.OnTouchListener, SensorEventListener {

    public static float screenAspectRatio;
    public ImageButton ratioButton;
    public ImageButton backButton;
    public ImageButton filterButton;
    public FrameLayout blurContainer;
    public ImageButton beautyButton;
    public ImageView blurImage1;
    public ImageButton hdrButton;
    public CoolOnlineEffectAdapter onlineEffectAdapter;
    public ImageView blurImage2;
    public ImageButton videoSnapshotButton;
    public ImageButton settingsButton;
    public ImageButton stickerButton;
    public CoolMarqueeTextView marqueeTextView;
    public long lastUserActionTime;
    public ImageButton nightSceneButton;
    public Timer autoFocusTimer;
    public ImageButton switchCameraButton;
    public HandlerPingTask periodicTask;
    public ImageButton galleryButton;
    public CameraStaggeredGridLayoutManager effectLayoutManager2;
    public boolean filterActive;
    public boolean similarEnabled;
    public PostureChangeImg postureChangeImage;
    public ImageButton scannerButton;
    public LinearLayoutManager effectLayoutManager3;
    public ImageButton zoomButton;
    public ImageButton extensionsButton;
    public PostureSelectAdapter postureSelectAdapter;
    public PostureKindAdapter postureKindAdapter;
    public FrameLayout filterPanel;
    public GLRender glRender;
    public int beautyLevel;
    public BubbleSeekBar bubbleSeekBar;
    public PreviewController cameraController2;
    public RecyclerView filterRecycler;
    public CoolFloatingCameraButton floatingCameraButton;
    public ImageButton nightModeButton;
    public ImageButton colorTempButton;
    public RecyclerView collageRecycler;
    public double exposureValue;
    public RecyclerView exposureRecycler;
    public RecyclerView effectRecyclerView;
    public RecyclerView effectList;
    public TextView countdownNumberText;
    public File outputFile;
    public RecyclerView effectListView;
    public StickerView stickerView;
    public RecyclerView bottomRecycler;
    public RelativeLayout modeHintLayout;
    public LinearLayout rearZoomLensLayout;
    public ImageButton blurButton;
    public LinearLayout frontZoomLensLayout;
    public TakePhotoButton takePhotoButton;
    public ImageButton flashButton;
    public Handler uiHandler2;
    public ImageButton flashButton3;
    public ImageView focusIcon;
    public ImageButton straightenButton;
    public ImageButton flashButton2;
    public LinearLayout proModeLayout;
    public boolean collageMode;
    public ImageButton settingsButton2;
    public LinearLayout bottomPanel;
    public FrameLayout filterContainer2;
    public ImageView gridLines;
    public boolean collageHidden;
    public ImageButton filterButton2;
    public ImageButton beautyButton2;
    public FilterType currentFilter = FilterType.NONE;
    public EffectResource cachedEffectA = null;
    public String frontFlashMode = "front_flash_off";
    public boolean isRecording = false;
    public boolean isFilterApplied = false;
    public boolean galleryEnabled = false;
    public long isCameraReady = 0L;
    public RectF focusRect = new RectF();
    public boolean nightSceneAvailable = true;
    public boolean isResumed = false;

    /**
     * Message 0 turns off the focus ring drawing.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0)
                FocusRingDrawer.focusEnabled = false;
        }
    };

    public ArrayList<String> isoValues = new ArrayList<>();

    // Periodically wakes the idle handler while sleep mode is on
    public class HandlerPingTask extends TimerTask {

        @Override
        public void run() {
            Handler handler = CoolCameraMainActivity.this.idleHandler;
            if (handler != null) {
                handler.sendEmptyMessage(273);
            }
        }
    }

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
        activity.blurContainer.setCameraDistance(depth);

        // Setup rotation handler
        RotationTouchHandler.RotationConfig rotationConfig = new RotationTouchHandler.RotationConfig(activity.blurContainer);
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
     * Shows flashButton for the rear camera and flashButton3 for the front camera. Any exception
     * is swallowed, so a half-built layout leaves buttons as they were.
     */
    public static void updateFlashButton(CoolCameraMainActivity activity) {
        try {
            boolean isRearCameraInUse = activity.glRender != null && !activity.glRender.isFrontCamera;

            if (isRearCameraInUse) {
                // Rear camera, no overlay
                if (activity.flashButton != null) {
                    activity.flashButton.setClickable(true);
                    activity.flashButton.setVisibility(View.VISIBLE);
                }

                if (activity.flashButton3 != null) {
                    activity.flashButton3.setVisibility(View.INVISIBLE);
                }
            } else {
                if (activity.flashButton != null) {
                    activity.flashButton.setClickable(false);
                    activity.flashButton.setVisibility(View.INVISIBLE);
                }

                if (activity.flashButton3 != null) {
                    activity.flashButton3.setSelected(false);
                    activity.flashButton3.setVisibility(View.VISIBLE);

                    // While the pro mode panel is showing, the front flash is greyed out and
                    // cannot be tapped; otherwise it is reset to off.
                    if (activity.isProModeVisible()) {
                        activity.flashButton3.setClickable(false);
                        activity.flashButton3.setImageResource(R.drawable.ic_flash_useless);
                    } else {
                        activity.flashButton3.setClickable(true);
                        activity.flashButton3.setImageResource(R.drawable.ic_flash_off);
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
        PreviewController controller = activity.cameraController2;

        int width = controller.previewWidth;
        int height = controller.previewHeight;
        float col2 = controller.getZoomValue(width);
        float col3 = activity.cameraController2.getZoomValue(height);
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
            ((ProgressChangeListener) bar.progressListener).applyProgress(bar, progress, progressFloat);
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
            if (render.isFrontCamera) {
                int exposure = PreferenceManager.getDefaultSharedPreferences(activity).getInt("front_camera_exposure", 0);
                activity.frontFlashMode = PreferenceManager.getDefaultSharedPreferences(activity)
                        .getString("preference_front_flash", "front_flash_off");
                // An unrecognised saved flash mode leaves the icon and frontFlashEnabled as they
                // were.
                if (activity.frontFlashMode.equals("front_flash_off")) {
                    CoolCameraApplication.frontFlashEnabled = false;
                    // Mode 3 uses its own flash-off icon.
                    if (CameraMode.currentMode == 3) {
                        activity.flashButton3.setImageResource(R.drawable.ic_food_flash_off);
                    } else {
                        activity.flashButton3.setImageResource(R.drawable.ic_flash_off);
                    }
                } else if (activity.frontFlashMode.equals("front_flash_on")) {
                    CoolCameraApplication.frontFlashEnabled = true;
                    activity.flashButton3.setImageResource(R.drawable.ic_flash_on);
                } else if (activity.frontFlashMode.equals("front_led_on")) {
                    CoolCameraApplication.frontFlashEnabled = false;
                    activity.flashButton3.setImageResource(R.drawable.ic_led_on);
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
        if (CameraMode.currentMode != 2 && !activity.galleryEnabled) {
            RelativeLayout hintLayout = activity.modeHintLayout;
            if (hintLayout != null && !activity.galleryEnabled) {
                hintLayout.setVisibility(View.VISIBLE);
            }
        } else {
            RelativeLayout hintLayout = activity.modeHintLayout;
            if (hintLayout != null) {
                hintLayout.setVisibility(View.INVISIBLE);
            }
        }

        boolean showZoomLens = PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("preference_photo_zoom_lens", true);
        LinearLayout rearLayout = activity.rearZoomLensLayout;
        LinearLayout frontLayout = activity.frontZoomLensLayout;
        if (showZoomLens) {
            // glRender is dereferenced without a null check, so it must be set whenever the zoom
            // lens preference is on.
            if (activity.glRender.isFrontCamera) {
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
            activity.lastUserActionTime = System.currentTimeMillis();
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
            activity.lastUserActionTime = System.currentTimeMillis();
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

    public static void resetCamera(CoolCameraMainActivity activity) {
        activity.cancelAllAnimators();
    }

    /**
     * Flips the night scene preference and stores an ISO value for the new state: the last
     * supported value when turning on, the first when turning off, or "auto" when none are known.
     */
    public static void toggleNightScene(CoolCameraMainActivity activity) {
        if (activity.nightSceneAvailable) {
            try {
                if (activity.cameraController2 != null) {
                    List<String> supported = activity.cameraController2.supportedIsoValues;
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
                    activity.cameraController2.preview.restartPreview();
                } else {
                    editor.putString("preference_photo_night_scene_iso_value", "auto");
                    editor.putBoolean("preference_photo_night_scene", false);
                    editor.apply();
                }
                activity.proModeLayout.setVisibility(View.GONE);
            } else {
                activity.nightSceneButton.setSelected(true);
                activity.nightSceneButton.setColorFilter(activity.getResources().getColor(R.color.os14_accent_color));
                if (activity.isoValues.size() > 0) {
                    ArrayList<String> values = activity.isoValues;
                    editor.putString("preference_photo_night_scene_iso_value", values.get(values.size() - 1));
                    editor.putBoolean("preference_photo_night_scene", true);
                    editor.apply();
                    activity.cameraController2.preview.restartPreview();
                } else {
                    editor.putString("preference_photo_night_scene_iso_value", "auto");
                    editor.putBoolean("preference_photo_night_scene", true);
                    editor.apply();
                }
                ((TextView) activity.findViewById(R.id.tv_pro_mode))
                        .setText(activity.getResources().getString(R.string.more_night_scene));
                activity.proModeLayout.setVisibility(View.VISIBLE);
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
            if (CameraMode.currentMode != 3 && CameraMode.currentMode != 2) {
                activity.findViewById(R.id.flash_layout).setVisibility(View.VISIBLE);
            } else if (activity.glRender.isFrontCamera) {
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
        activity.cancelAllAnimators();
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
            if (activity.glRender.isFrontCamera) {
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
            if (!activity.cameraController2.isFlashModeSupported("flash_torch")) {
                activity.flashButton.setVisibility(View.INVISIBLE);
            }
            activity.ratioButton.setVisibility(View.GONE);
            activity.hdrButton.setVisibility(View.GONE);
            activity.videoSnapshotButton.setVisibility(View.VISIBLE);
            activity.refreshVideoSizeViews();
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
        if (activity.glRender.isFrontCamera) {
            // Front camera defaults: VGA when totalMemory is at most 1024, HD above that.
            videoSize = CoolCameraApplication.totalMemory <= 1024L
                    ? preferences.getString("front_camera_video_size", "video_size_vga")
                    : preferences.getString("front_camera_video_size", "video_size_hd");
        } else {
            long totalMemory = CoolCameraApplication.totalMemory;
            // Rear camera defaults: VGA up to 1024, HD above 1024 up to 2048, FHD above 2048; e.g.
            // 1536 gives HD and 3072 gives FHD.
            videoSize = totalMemory <= 1024L ? preferences.getString("rear_camera_video_size", "video_size_vga")
                    : totalMemory > 1024L && totalMemory <= 2048L
                    ? preferences.getString("rear_camera_video_size", "video_size_hd")
                    : preferences.getString("rear_camera_video_size", "video_size_fhd");
        }
        activity.applyMaskForRatio(activity.getAspectRatio(videoSize));
    }
}
