package com.camera.function.main.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.CameraController;
import app.state.EffectState;
import com.camera.effect.download.resource.BeautyResource;
import com.camera.effect.download.resource.EffectResource;
import cam.feature.main.base.effect.render.group.filter.FilterImage;
import cam.feature.main.base.holder.CameraHolder;
import app.camera.listeners.AnimationEndSwapListener;
import cam.feature.main.base.listener.CameraSelectTask;
import app.camera.listeners.FocusRingDrawer;
import app.camera.listeners.ModeSwitchRunnable;
import cam.feature.main.base.listener.PanelResetRunnable;
import cam.feature.main.base.util.DeviceUtils;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.indicator.IndicatorView;
import com.camera.function.main.openglfilter.CoolDownloadEffectAdapter;
import com.camera.function.main.ui.module.TakePhotoButton;
import com.bramerel.posture.PostureKindAdapter;
import lib.media.scan.data.store.MediaScanner;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Main camera screen. The static helpers below take the activity as a parameter and change its
 * fields and views directly, so they must run on the UI thread like any other view access.
 */
public class CoolCameraMainActivity extends AppCompatActivity implements FilterImage.FilterGroupListener, View.OnClickListener,
        View.OnTouchListener, SensorEventListener {
    /**
     * Static, so the value is shared by every instance of the activity. Both pending flags are
     * cleared in prepareModeSwitch.
     */
    public static boolean modeSwitchPending;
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
    public CoolDownloadEffectAdapter downloadEffectAdapter;
    public Timer countdownTimer;
    public CameraStaggeredGridLayoutManager staggeredLayoutManager;
    public FrameLayout maskView;
    public PostureKindAdapter postureAdapter;
    public boolean wasRatio1x1;
    public ImageView focusIndicator;
    public boolean wasRatioFull;
    public GLRender glRender;
    public IndicatorView indicatorView;
    public TimerTask countdownTask;
    public LinearLayout expandPanel;
    public CameraHolder cameraHolder;
    public OrientationEventListener orientationListener;
    public RecyclerView effectRecyclerView;
    public SensorManager sensorManager;
    public CoolRoundRectImageView galleryThumbnail;
    public ImageView proModeTip;
    public ImageButton beautyButton;
    public RecyclerView filterRecyclerView;
    public double accelerationMagnitude;
    public ImageView gridOverlay;
    public RecyclerView stickerRecyclerView;
    public ImageButton filterButton;
    public RecyclerView beautyRecyclerView;
    public boolean isFilterListExpanded;
    public RecyclerView makeupRecyclerView;
    public boolean isBeautyListExpanded;
    public RecyclerView postureRecyclerView;
    public RecyclerView postureKindRecyclerView;
    public SeekBar exposureSeekBar;
    public TextView exposureValueText;
    public View rootView;
    public ImageButton switchCameraButton;
    public TakePhotoButton takePhotoButton;
    public ImageButton flashButton;
    public ImageButton ratioButton;
    public AnimatorSet ratio4x3FromSquareAnimator;
    public ImageButton moreButton;
    public AnimatorSet squareAnimator;
    public ImageView expandButton;
    public LinearLayout timerOptionsLayout;
    public AnimatorSet ratio4x3FromFullAnimator;
    public AnimatorSet squareFromFullAnimator;
    public EffectResource currentFilter = null;
    public BeautyResource currentBeauty = null;
    public EffectResource savedFilter = null;
    public boolean isPosturePanelShown = false;
    public boolean isCameraOpened = false;
    public boolean isFirstExposureShow = true;
    public final float[] gravityReading = new float[3];
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. Message
     * 0 turns the focus ring off.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                FocusRingDrawer.focusEnabled = false;
            }
        }
    };
    /**
     * Starts true, so the first square selection animates as a change from 4:3.
     */
    public boolean wasRatio4x3 = true;

    public class FocusHideTask extends TimerTask {
        public FocusHideTask() {}

        @Override
        public void run() {
            // run() executes on the Timer thread, so view changes are posted to the UI thread.
            CoolCameraMainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CoolCameraMainActivity act = CoolCameraMainActivity.this;
                    // Resets the counter and hides the hint only while a delayed capture task
                    // exists.
                    if (act.delayedCaptureTask != null) {
                        act.progressCounter = 0;
                        CoolCameraMainActivity.this.hintText2.setVisibility(View.INVISIBLE);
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
        if (activity.moreButton.isSelected()) {
            activity.hideMorePanel();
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
            int screenWidth = DeviceUtils.getScreenWidth();
            int screenHeight = DeviceUtils.getScreenHeight();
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
                if (activity.glRender.isFrontCamera) {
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
        activity.glRender.runOnGlThread(new ModeSwitchRunnable(activity));
    }

    // Intentionally does nothing.
    public static void noOp(CoolCameraMainActivity activity) {
    }

    public static void switchCamera(CoolCameraMainActivity activity, int cameraId) {
        // When the camera is reported busy, nothing changes: no flags, panels or filters.
        if (!DeviceUtils.isCameraBusy(CoolCameraApplication.appContext)) {
            isInitialCamera = false;
            activity.prepareCameraSwitch();
            if (activity.flashButton.isSelected()) {
                activity.hideFlashPanel();
            }
            if (activity.moreButton.isSelected()) {
                activity.hideMorePanel();
            }
            // glRender.isFrontCamera is read here, before CameraSelectTask is posted to the GL
            // thread.
            if (activity.glRender.isFrontCamera) {
                EffectResource current = activity.currentFilter;
                // Identity comparison with the first scanned filter. Only that exact instance is
                // set aside in savedFilter and replaced by a passthrough filter.
                if (current != null && current == MediaScanner.filters.get(0)) {
                    activity.savedFilter = activity.currentFilter;
                    activity.applyFilter(new EffectResource("none", -1, "none", "passthrough"));
                }
                // Written asynchronously with apply().
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("preference_front_flash", "front_flash_off").apply();
            } else {
                EffectResource saved = activity.savedFilter;
                // savedFilter is not cleared after it is reapplied, so it is applied again on
                // later calls through this branch.
                if (saved != null) {
                    activity.applyFilter(saved);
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
                if (!activity.isProModeVisible) {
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
            activity.glRender.runOnGlThread(new CameraSelectTask(activity, cameraId));
        }
    }

    public static void invokeUpdateCaptureUi(CoolCameraMainActivity activity) {
        activity.updateCaptureUi();
    }

    public static void showExposureControls(CoolCameraMainActivity activity) {
        // Read before the first-time setup below, and may be null, in which case the seek bar
        // position is left as it was.
        CameraController.ExposureRange range = activity.cameraHolder.controller.getExposureRange();
        // initExposureControls runs only on the first show per activity instance.
        if (activity.isFirstExposureShow) {
            activity.initExposureControls();
            activity.isFirstExposureShow = false;
        }
        if (activity.isFilterPanelShowing()) {
            activity.hideFilterPanel();
        }
        // The controls hide again after 4.5 s.
        activity.scheduleExposureHide(4500L);
        if (range != null) {
            // Defaults to half the span as progress. For example, min -12 and max 12 give 12.
            int progress = PreferenceManager.getDefaultSharedPreferences(activity)
                    .getInt("rear_camera_exposure", (range.max - range.min) / 2);
            activity.exposureSeekBar.setProgress(progress);
        }
    }

    public static void collapseIndicator(CoolCameraMainActivity activity) {
        ImageView button = activity.expandButton;
        // Only acts when the expand button is selected, so calling it again does nothing.
        if (button != null && button.isSelected()) {
            activity.expandButton.setSelected(false);
            activity.expandButton.setImageResource(camera.os.cam.editor.R.drawable.ic_open_btn);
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
        activity.applyCameraSettings();
    }

    public static void cancelCountdown(CoolCameraMainActivity activity) {
        Timer timer = activity.countdownTimer;
        if (timer != null) {
            timer.cancel();
            // A cancelled java.util.Timer cannot schedule again, so the field is nulled and a new
            // Timer must be created for the next countdown.
            activity.countdownTimer = null;
        }
        Handler handler = activity.captureHandler;
        if (handler != null) {
            // Also drops any pending messages with code 274 queued on the capture handler.
            handler.removeMessages(274);
        }
    }
}
