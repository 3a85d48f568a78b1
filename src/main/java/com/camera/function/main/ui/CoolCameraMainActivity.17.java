package com.camera.function.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import base.android.app.common.media.MediaScanner;
import camera.os.cam.editor.R;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.loading.RotateLoading;
import com.camera.function.main.sticker.StickerView;
import com.camera.function.main.ui.module.CircleProgressBar;
import com.camera.function.main.ui.module.TakePhotoButton;
import com.common.code.util.PermissionUtils;
import lib.android.broadcast.util.StringUtils;
import lib.camera.app.core.capture.ShutterEffect;
import lib.camera.app.core.capture.ShutterTriggerRunnable;
import lib.camera.app.core.capture.ShutterUiRunnable;
import app.camera.CameraController;
import lib.camera.app.core.filter.opengl.group.base.FilterImage;
import app.state.EffectState;
import lib.camera.app.core.tasks.CaptureState;
import app.camera.listeners.ShowToastRunnable;
import lib.camera.app.core.video.VideoRecorder;
import lib.ui.util.screen.DensityUtil;
import lib.widget.toast.compat.ToastUtils;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Main camera screen, covering photo, video and collage capture, flash overlays, and the
 * timer-driven auto-hide of adjustment panels.
 */
public class CoolCameraMainActivity extends AppCompatActivity implements FilterImage.FilterGroupListener,
        View.OnClickListener, View.OnTouchListener, SensorEventListener {
    public GLRender glRender;
    public RelativeLayout bottomBar;
    public ImageButton exitButton;
    public LinearLayout speedLayout;
    public FrameLayout cameraContainer;
    public TakePhotoButton takePhotoButton;
    public ImageButton flipCameraButton;
    public ImageButton flipCameraButton2;
    public ImageButton switchCameraButton;
    public ImageButton flashButton2;
    public ImageButton beautyButton3;
    public ImageButton filterButton2;
    public ImageButton stickerButton;
    public ImageButton exposureButton;
    public ImageButton colorButton;
    public ImageButton galleryButton;
    public CoolRoundRectImageView galleryThumbnail;
    public CameraController cameraController2;
    public String flashMode = "flash_off";
    public String frontFlashMode = "front_flash_off";
    public boolean isRecording = false;
    public ImageView previewImageView;
    public ObjectAnimator flashAnimator;
    public View backgroundOverlay;
    public AnimatorSet captureFadeSet;
    public AnimatorSet flashFadeSet;
    public RotateLoading loadingView;
    public LinearLayout hdrWaitView;
    public AnimatorSet galleryScaleAnimator;
    public boolean flashOn;
    public boolean isFilterApplied = false;
    public CoolFloatingCameraButton floatingCameraButton;
    public RecyclerView effectRecycler;
    public CameraStaggeredGridLayoutManager effectLayoutManager;
    public ImageButton beautyButton4;
    public LinearLayout effectLayout;
    public LinearLayout extraLayout;
    public LinearLayout modeLayout;
    public CoolMarqueeTextView colorLabel;
    public CircleProgressBar progressBar;
    public int pendingCountdown;
    public StickerView stickerView;
    public PreviewHelper previewHelper;
    public double currentScale;
    public TimerTask pendingHideTask;
    public final float[] sensorValues = new float[3];
    /**
     * One timer thread runs every hide task, so a slow task delays the ones queued after it.
     */
    public final Timer hideTimer2 = new Timer();
    /**
     * Written on the UI thread and read across threads, hence volatile; 1 while a hide is pending,
     * 0 once it has run.
     */
    public volatile int delayedTickCount = 0;
    public static float screenAspectRatio;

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
        messageTextView.setVisibility(0);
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
        ImageButton imageButton3 = this.filterButton2;
        if (imageButton3 != null) {
            imageButton3.setVisibility(View.VISIBLE);
        }
        ImageButton imageButton4 = this.beautyButton3;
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
        LinearLayout linearLayout = this.speedLayout;
        if (linearLayout != null && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_video_speed_value", false)) {
            this.speedLayout.setVisibility(View.VISIBLE);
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
     * Fires 3000 ms after scheduleHide on the shared hideTimer2 thread; the five tasks below
     * behave the same way.
     */
    public class ExposureHideTask extends TimerTask {
        public void run() {
            CoolCameraMainActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    // The timer thread may not touch views, so the hide is posted to the UI
                    // thread; a null pendingHideTask by then means the hide was withdrawn and
                    // nothing is changed.
                    if (CoolCameraMainActivity.this.pendingHideTask != null) {
                        CoolCameraMainActivity.this.delayedTickCount = 0;
                        CoolCameraMainActivity.this.autoHideView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public class ColorHideTask extends TimerTask {
        public void run() {
            CoolCameraMainActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (CoolCameraMainActivity.this.pendingHideTask != null) {
                        CoolCameraMainActivity.this.delayedTickCount = 0;
                        CoolCameraMainActivity.this.autoHideView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity; message
     * 0 clears the shared busy flag.
     */
    public Handler uiHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                CaptureState.busy = false;
            }
        }
    };

    public class FocusHideTask extends TimerTask {
        public void run() {
            CoolCameraMainActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (CoolCameraMainActivity.this.pendingHideTask != null) {
                        CoolCameraMainActivity.this.delayedTickCount = 0;
                        CoolCameraMainActivity.this.autoHideView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public class HideCounterTimerTask extends TimerTask {
        public void run() {
            CoolCameraMainActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (CoolCameraMainActivity.this.pendingHideTask != null) {
                        CoolCameraMainActivity.this.delayedTickCount = 0;
                        CoolCameraMainActivity.this.autoHideView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public class HideBarTask extends TimerTask {
        public void run() {
            CoolCameraMainActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (CoolCameraMainActivity.this.pendingHideTask != null) {
                        CoolCameraMainActivity.this.delayedTickCount = 0;
                        CoolCameraMainActivity.this.autoHideView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public class HideHintTaskU extends TimerTask {
        public void run() {
            CoolCameraMainActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (CoolCameraMainActivity.this.pendingHideTask != null) {
                        CoolCameraMainActivity.this.delayedTickCount = 0;
                        CoolCameraMainActivity.this.autoHideView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public class DelayedMessageTask extends TimerTask {
        public void run() {
            Handler handler = CoolCameraMainActivity.this.mainHandler;
            if (handler != null) {
                // The null check covers the timer firing before mainHandler is set or after it is
                // released.
                handler.sendEmptyMessage(274);
            }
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
        LinearLayout linearLayout = this.speedLayout;
        if (linearLayout != null && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_video_speed_value", false)) {
            this.speedLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void showSpeedLayout() {
        LinearLayout linearLayout;
        // Only a GONE speed layout is revealed; an INVISIBLE one stays hidden.
        if (EffectState.mode == 0 && (linearLayout = this.speedLayout) != null && linearLayout.getVisibility() == View.GONE) {
            this.speedLayout.setVisibility(View.VISIBLE);
        }
    }

    public CameraController getCameraHelper() {
        return this.cameraController2;
    }

    public final void stopRecording() {
        // Runs only while a recording is active, so calling it twice is harmless. The end
        // broadcast goes out before the renderer stops.
        if (this.isFilterApplied) {
            StringUtils.sendAction("end_record_video", LocalBroadcastManager.getInstance(this));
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
        View backgroundOverlay2 = this.backgroundOverlay;
        if (backgroundOverlay2 != null) {
            backgroundOverlay2.setVisibility(View.VISIBLE);
            // 0x80FFFFFF is half-transparent white. The overlay copies the camera container's
            // margins and size so the flash covers only the preview, which means cameraContainer
            // must be laid out whenever the overlay exists.
            this.backgroundOverlay.setBackgroundColor(0x80FFFFFF);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.cameraContainer.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.backgroundOverlay.getLayoutParams();
            layoutParams2.topMargin = layoutParams.topMargin;
            layoutParams2.bottomMargin = layoutParams.bottomMargin;
            layoutParams2.width = layoutParams.width;
            layoutParams2.height = layoutParams.height;
            this.backgroundOverlay.setLayoutParams(layoutParams2);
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
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.backgroundOverlay, "alpha", new float[]{0.0f, 0.5f, 1.0f, 0.5f, 0.0f});
        this.flashFadeSet.setDuration(100);
        this.flashFadeSet.play(ofFloat);
        this.flashFadeSet.start();
        this.flashFadeSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (CoolCameraMainActivity.this.backgroundOverlay != null) {
                    CoolCameraMainActivity.this.backgroundOverlay.setVisibility(View.INVISIBLE);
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
        View backgroundOverlay2 = this.backgroundOverlay;
        if (backgroundOverlay2 != null) {
            backgroundOverlay2.setVisibility(View.VISIBLE);
            // Integer.MIN_VALUE is 0x80000000, half-transparent black, so this flash darkens where
            // fadeMaskIn brightens.
            this.backgroundOverlay.setBackgroundColor(Integer.MIN_VALUE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.cameraContainer.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.backgroundOverlay.getLayoutParams();
            layoutParams2.topMargin = layoutParams.topMargin;
            layoutParams2.bottomMargin = layoutParams.bottomMargin;
            layoutParams2.width = layoutParams.width;
            layoutParams2.height = layoutParams.height;
            this.backgroundOverlay.setLayoutParams(layoutParams2);
        }
        AnimatorSet animatorSet = this.captureFadeSet;
        if (animatorSet != null) {
            animatorSet.cancel();
            this.captureFadeSet = null;
        }
        this.captureFadeSet = new AnimatorSet();
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.backgroundOverlay, "alpha", new float[]{0.0f, 0.5f, 1.0f, 0.5f, 0.0f});
        this.captureFadeSet.setDuration(100);
        this.captureFadeSet.play(ofFloat);
        this.captureFadeSet.start();
        this.captureFadeSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (CoolCameraMainActivity.this.backgroundOverlay != null) {
                    CoolCameraMainActivity.this.backgroundOverlay.setVisibility(View.INVISIBLE);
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
        View backgroundOverlay2 = this.backgroundOverlay;
        if (backgroundOverlay2 != null) {
            backgroundOverlay2.setVisibility(View.VISIBLE);
            this.backgroundOverlay.setBackgroundColor(0x80FFFFFF);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.cameraContainer.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.backgroundOverlay.getLayoutParams();
            layoutParams2.topMargin = layoutParams.topMargin;
            layoutParams2.bottomMargin = layoutParams.bottomMargin;
            layoutParams2.width = layoutParams.width;
            layoutParams2.height = layoutParams.height;
            this.backgroundOverlay.setLayoutParams(layoutParams2);
        }
        AnimatorSet animatorSet = this.galleryScaleAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
            this.galleryScaleAnimator = null;
        }
        this.galleryScaleAnimator = new AnimatorSet();
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.backgroundOverlay, "alpha", new float[]{0.0f, 0.5f, 1.0f, 0.5f, 0.0f});
        this.galleryScaleAnimator.setDuration(100);
        this.galleryScaleAnimator.play(ofFloat);
        this.galleryScaleAnimator.start();
        this.galleryScaleAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (CoolCameraMainActivity.this.backgroundOverlay != null) {
                    CoolCameraMainActivity.this.backgroundOverlay.setVisibility(View.INVISIBLE);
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
        this.gridLayout.setSelected(false);
        this.colorButton.setImageResource(R.drawable.ic_color);
        this.whiteBalanceRecycler.setVisibility(View.INVISIBLE);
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
            this.cameraState = 0;
            if (this.isRecording) {
                if (this.isFilterApplied) {
                    this.isFilterApplied = false;
                    CameraController cameraController = this.cameraController2;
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
                    if (this.audioEncoderSupported) {
                        if (this.glRender != null) {
                            // The callback is set before startRecording so that a result arriving
                            // quickly is not missed.
                            this.glRender.recordCallback = new VideoRecorder.ResultCallback() {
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
                        if (this.cameraController2 != null) {
                            this.cameraController2.startRecording();
                        }
                    } else {
                        String string = getString(R.string.not_support_media_codec);
                        runOnUiThread(new ShowToastRunnable(this, string));
                    }
                }
            } else {
                // Set before branching, so it is true even when the collage countdown or
                // prepareCamera later fails.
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
                                ShutterEffect shutterEffect = CoolCameraMainActivity.this.cameraController2.shutterEffect;
                                try {
                                    // The visual shutter effect is skipped when the effect asks
                                    // for it or the app is in quiet mode; the trigger below still
                                    // runs.
                                    if (!shutterEffect.skipUiEffect && !CoolCameraApplication.quietMode && shutterEffect.activity != null) {
                                        shutterEffect.activity.runOnUiThread(new ShutterUiRunnable(shutterEffect));
                                    }
                                    if (shutterEffect.activity != null) {
                                        // With an activity present the trigger is delayed 120 ms
                                        // through the decor view; without one it fires at once on
                                        // the GL thread.
                                        shutterEffect.activity.getWindow().getDecorView().postDelayed(new ShutterTriggerRunnable(shutterEffect), 120L);
                                    } else {
                                        shutterEffect.trigger();
                                    }
                                } catch (Exception ignored) {
                                    // the shutter effect is best-effort
                                }
                                CoolCameraMainActivity.this.collageHelper.addBitmap(processedBitmap);
                            }
                        });
                    } else if (i == 3) {
                        this.collageHelper.startCountdown(2000L);
                    } else if (i == 2) {
                        this.collageHelper.startCountdown(500L);
                    } else if (i == 1) {
                        this.collageHelper.startCountdown(125L);
                    }
                } else {
                    prepareCamera();
                }
            }
        } catch (Exception unused) {
            try {
                ToastUtils.makeText(this, getResources().getString(R.string.error), 0).show();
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
        this.bottomBarLayout.setSelected(false);
        this.exposureButton.setImageResource(R.drawable.ic_exposure_btn);
        this.bubbleSeekBar.setVisibility(View.INVISIBLE);
        this.controlsLayout.setVisibility(View.INVISIBLE);
        this.marqueeTextExtra.setTextColor(getResources().getColor(R.color.white));
    }
}
