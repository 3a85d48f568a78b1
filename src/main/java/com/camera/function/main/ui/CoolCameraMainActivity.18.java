package com.camera.function.main.ui;

import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.camera.BurstRunnable;
import app.camera.CameraController;
import app.camera.FocusErrorCallback;
import app.camera.FocusSuccessCallback;
import app.camera.capture.PhotoSaver;
import app.camera.gesture.PreviewController;
import app.camera.listeners.ClickUtils;
import app.camera.listeners.FocusRingDrawer;
import app.camera.listeners.TimerCaptureTask;
import app.state.EffectState;
import app.toast.ToastUtils;
import camera.os.cam.editor.R;
import com.camera.effect.download.resource.EffectResource;
import com.camera.effect.filter.ui.adapter.FilterImage;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.indicator.IndicatorScroller;
import com.camera.function.main.indicator.IndicatorView;
import com.common.code.util.PermissionUtils;
import com.bramerel.posture.PostureKindAdapter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CoolCameraMainActivity extends AppCompatActivity implements FilterImage.FilterGroupListener, View.OnClickListener, View.OnTouchListener, SensorEventListener {
    public static long availableStorageMb = 20L;

    public static boolean captureEnabled = true;

    public boolean audioEncoderSupported;

    public EffectResource cachedEffect = null;

    public PhotoSaver photoSaver;

    public PreviewController cameraController2;
    public int beautyLevel;


    public FrameLayout frontFlashOverlay;

    public boolean filterActive;

    public boolean flashOn;

    public double exposureValue;

    public RecyclerView filterRecycler;


    public GLRender glRender;


    public IndicatorView indicatorView;

    public RecyclerView effectList;

    public PostureKindAdapter postureAdapter;
    public RecyclerView previewList;
    public GestureDetector gestureDetector;


    public TextView hintText2;

    public ImageButton effectButton;

    public ImageButton filterToggleButton;

    public ImageButton flashButton3;

    public ImageButton beautyButton4;
    public IndicatorScroller indicatorScroller;
    public CoolMarqueeTextView marqueeTextSub;

    public LinearLayout bottomBarLayout2;

    public LinearLayout effectLayout2;
    public ImageButton colorButton;

    public ImageButton exposureButton;

    public LinearLayout effectLayout;

    public LinearLayout bottomPanel;

    public LinearLayout mirrorLayout;

    public boolean galleryPending;

    public FrameLayout leftPanel;
    public FrameLayout filterFrame;
    public LinearLayout gridLayout;
    public boolean gridVisible;
    public View overlayView;
    public ImageView previewImage;
    public CameraStaggeredGridLayoutManager postureLayoutManager;
    public Sensor motionSensor;
    public boolean isPostureMode;
    public TimerTask countdownTask;
    public long countdownEndTime;

    public boolean focusLocked = false;
    public TimerTask autoCaptureTask;

    public boolean galleryEnabled = false;


    public boolean isFilterApplied = false;


    /**
     * Volatile because timer tasks and the UI thread both read it. 0 means idle and 1 means a
     * countdown is pending.
     */
    public volatile int cameraState = 0;

    /**
     * Bound to the looper of the thread that constructs the activity. Message 0 turns off focus
     * ring drawing.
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
     * Runs on the Timer thread. The handler is read once into a local, so a null field only skips
     * this tick.
     */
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
     * Same pattern as HandlerPingTask, but it posts to progressHandler.
     */
    public class DelayedMessageTask extends TimerTask {
        @Override
        public void run() {
            Handler handler = CoolCameraMainActivity.this.progressHandler;
            if (handler != null) {

                handler.sendEmptyMessage(274);
            }
        }
    }

    public boolean busy;
    /**
     * Volatile because the hide tasks reset it from runnables posted to the UI thread.
     */
    public volatile int delayedTickCount = 0;
    /**
     * All tasks share this single Timer thread, so they run one after another, and a slow task
     * delays the ones behind it.
     */
    public final Timer timer = new Timer();

    /**
     * Entry point for a shutter press. The guards run in a fixed order: repeat clicks, the global
     * capture switch, storage, an active countdown, then the audio permission. A press stopped by
     * any of them takes no picture.
     */
    public final void requestCapture() {
        if (ClickUtils.isFastClick(ClickUtils.getClickId())) {
            return;
        }
        if (!captureEnabled) {
            return;
        }
        // Capture is refused below 10 MB. The field starts at 20, so presses go through until a
        // lower value is stored.
        if (availableStorageMb < 10L) {
            try {
                ToastUtils.makeText(this, "Not enough storage", 0).show();
            } catch (Exception ignored) {
            }
            return;
        }
        // A running countdown is cancelled by a second press
        if (isCaptureStateActive()) {
            cancelScheduledTimer();
            try {
                ToastUtils.makeText(this, getResources().getString(R.string.cancelled_timer), 0).show();
            } catch (Exception ignored) {
            }
            return;
        }
        // Mode 0 needs RECORD_AUDIO. This press only asks for the permission and returns, so the
        // user has to press again once it is granted.
        if (EffectState.mode == 0 && !PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
            requestAudioPermission();
            return;
        }
        // The self-timer is bypassed while a filter is applied or recording is in progress. Those
        // presses capture immediately.
        if (!isFilterApplied && !CoolCameraApplication.isRecording) {
            // The preference holds whole seconds as text, for example "3" becomes 3000 ms. Text
            // that does not parse leaves the delay at 0, so the capture starts at once.
            String timerValue = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_timer", "0");
            long delayMs = 0L;
            try {
                delayMs = Integer.parseInt(timerValue) * 1000L;
            } catch (NumberFormatException ignored) {
            }
            if (delayMs == 0L) {
                startCapture();
            } else {
                // State 1 marks a pending countdown, and focusAndCapture sets it back to 0. The
                // end time is wall-clock, and the task is kept in countdownTask.
                cameraState = 1;
                countdownEndTime = System.currentTimeMillis() + delayMs;
                timer.schedule(countdownTask = new TimerCaptureTask(this), delayMs);
            }
        } else {
            startCapture();
        }
    }

    public void resetUiState() {
        bottomBarLayout2.setSelected(false);
        beautyButton4.setImageResource(R.drawable.ic_focus);
        previewList.setVisibility(View.INVISIBLE);
        marqueeTextSub.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * cameraState is cleared before anything else. A capture that returns early because there is
     * no controller or camera still leaves the countdown state reset.
     */
    public final void focusAndCapture() {
        int exposureCompensation = 0;
        cameraState = 0;
        PreviewController previewController = this.cameraController2;
        if (previewController != null) {
            CameraController controller = previewController.cameraManager;
            if (controller != null) {
                GLRender render = glRender;
                // Lights the overlay at full screen brightness
                if (render != null && render.ready && CoolCameraApplication.screenFlashEnabled) {
                    frontFlashOverlay.setVisibility(View.VISIBLE);
                    Window window = getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.screenBrightness = 1.0F;
                    window.setAttributes(attributes);
                }
                try {
                    if (controller.camera != null) {
                        int rotation = controller.rotation;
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
                        controller.exposureSteps = null;
                        controller.exposureStepCount = 0;
                        // This assigns the setting to the controller and tests it in one step. The
                        // flag stays stored even when it is false.
                        if (controller.exposureBracketing = controller.activity.isExposureBracketEnabled()) {
                            if (controller.activity != null) {
                                controller.activity.runOnUiThread(new BurstRunnable(controller));
                            }
                            Camera.Parameters parameters = controller.camera.getParameters();
                            // Example: a bracket of 5 shots gives halfCount 2.
                            int halfCount = controller.bracketShotCount / 2;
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
                            // The list holds only the current compensation, so exposureStepCount
                            // is 1 whenever bracketing is on.
                            list.add(Integer.valueOf(exposureCompensation));
                            controller.exposureSteps = list;
                            controller.exposureStepCount = list.size();
                        }
                        // With focus-before-shot enabled and the focus value "focus_mode_auto",
                        // the picture is taken through takePictureAfterFocus. Otherwise, a camera
                        // already in "auto" mode takes the picture directly, and any other mode
                        // runs autoFocus with the success callback first. If reading the
                        // parameters throws, autoFocus runs with the error callback instead.
                        if (controller.activity.isFocusBeforeShotEnabled() && controller.getFocusValue().equals("focus_mode_auto")) {
                            controller.takePictureAfterFocus();
                        } else {
                            try {
                                if (controller.camera != null) {
                                    if (controller.camera.getParameters().getFocusMode().equals("auto")) {
                                        controller.takePictureAfterFocus();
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

    /**
     * Fires on the Timer thread and posts to the UI thread, because views may only be changed
     * there. It acts only while autoCaptureTask is set, then resets the tick count and hides the
     * hint.
     */
    public class FocusHideTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (autoCaptureTask != null) {
                        delayedTickCount = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same behaviour as FocusHideTask.
     */
    public class ColorHideTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (autoCaptureTask != null) {
                        delayedTickCount = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same behaviour as FocusHideTask.
     */
    public class ExposureHideTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (autoCaptureTask != null) {
                        delayedTickCount = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same behaviour as FocusHideTask.
     */
    public class HideBarTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (autoCaptureTask != null) {
                        delayedTickCount = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same behaviour as FocusHideTask.
     */
    public class HideCounterTimerTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (autoCaptureTask != null) {
                        delayedTickCount = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same behaviour as FocusHideTask.
     */
    public class HideHintTaskU extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (autoCaptureTask != null) {
                        delayedTickCount = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }


    public final float[] gravityValues = new float[3];


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    public ArrayList<String> recentEffectNames = new ArrayList<String>();


    public ArrayList<String> supportedEffects = new ArrayList<String>();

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
                        CoolCameraMainActivity.resetCameraMode(CoolCameraMainActivity.this);
                        indicatorView.scrollBack(false);
                    }
                    EffectState.startTime = System.currentTimeMillis();
                    return true;
                }

                if (now - EffectState.startTime > 1000) {
                    if (EffectState.mode > TAB_LEFT && !galleryEnabled) {
                        isPostureMode = false;
                        CoolCameraMainActivity.resetCameraMode(CoolCameraMainActivity.this);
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
                        CoolCameraMainActivity.resetCameraMode(CoolCameraMainActivity.this);
                        indicatorView.scrollForward(false);
                    }
                    EffectState.startTime = System.currentTimeMillis();
                } else if (now - EffectState.startTime > 1000) {
                    if (EffectState.mode < 2 && !galleryEnabled) {
                        isPostureMode = false;
                        CoolCameraMainActivity.resetCameraMode(CoolCameraMainActivity.this);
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
            int childCount = indicatorScroller.getChildCount();
            // Hit-tests the tap against the indicator children's bounds. Index -1 means no child
            // was hit.
            for (int i = 0; i < childCount; i++) {
                View child = indicatorScroller.getChildAt(i);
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
                                flashButton3.setImageResource(R.drawable.ic_flash_off);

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


}
