package com.camera.function.main.ui;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import camera.os.cam.editor.R;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.openglfilter.CoolEffectAdapter;
import com.camera.function.main.ui.module.CollageIndicatorView;
import com.camera.function.main.ui.module.TakePhotoButton;
import com.bramerel.posture.PostureKindAdapter;

import app.camera.gesture.PreviewController;
import lib.camera.app.main.effect.render.image.filter.FilterImage;
import com.camera.effect.download.resource.EffectResource;
import app.camera.listeners.FocusRingDrawer;
import app.camera.listeners.PreviewLayoutHelper;
import app.camera.listeners.TipDismissListener;
import app.state.EffectState;
import lib.camera.app.main.widget.ViewHelper;
import lib.display.core.metrics.DensityUtil;
import lib.toast.core.util.ToastUtils;
import java.util.Timer;
import java.util.TimerTask;

public class CoolCameraMainActivity extends AppCompatActivity
        implements FilterImage.FilterGroupListener, View.OnClickListener, View.OnTouchListener, SensorEventListener {
    public ValueAnimator beautyAnimator;
    public LinearLayout proOptionLayout;
    public CoolFilterAdapter filterAdapter;
    public LinearLayout proSettingLayout;
    public CoolEffectAdapter effectAdapter;
    public LinearLayout proControlLayout;
    public CoolStickerAdapter stickerAdapter;
    public ImageView beautySmoothIcon;
    public ImageButton scannerButton;
    public ImageView beautyToneIcon;
    public ImageButton straightenButton;
    public CoolMarqueeTextView marqueeText;
    public LinearLayout fourKLayout;
    public ImageView beautyFaceliftIcon;
    public CoolMarqueeTextView marqueeTextMiddle;
    public ImageView beautyBigEyesIcon;
    public ImageButton hdrButton;
    public CameraStaggeredGridLayoutManager effectLayoutManager;
    public CoolMarqueeTextView isoLabel;
    public LinearLayout bottomMenuLayout;
    public RecyclerView colorRecycler;
    public TextView beautyLabel;
    public TextView beautyToneLabel;
    public TextView beautyFaceliftLabel;
    public RecyclerView isoRecycler;
    public TextView beautyBigEyesLabel;
    public PostureKindAdapter postureKindAdapter;
    public GLRender glRender;
    public RecyclerView effectRecycler;
    public int layoutWidth;
    public int layoutHeight;
    public PreviewController cameraController2;
    public OrientationEventListener orientationEventListener;
    public TextView hintText2;
    public ImageView flashModeIcon;
    public TextView speedNormalText;
    public CoolFloatingCameraButton cameraFloatingButton;
    public View focusView;
    public ImageButton filterButton2;
    public ImageButton settingsToggleButton;
    public RecyclerView filterList;
    public ImageButton beautyButton3;
    public RecyclerView effectList;
    public ImageButton stickerButton;
    public TextView modeText;
    public SeekBar exposureSeekBar;
    public TextView statusText;
    public ImageView beautyLeftIcon;
    public ImageView beautyRightIcon;
    public TakePhotoButton takePhotoButton;
    public PreviewLayoutHelper previewLayoutHelper;
    public ImageButton effectButton;
    public ImageButton ratioButton;
    public ImageButton flashButton2;
    public ImageButton flashButton3;
    public ImageButton proModeButton;
    public ImageButton galleryButton;
    public ImageButton filterToggleButton;
    public ImageButton colorButton;
    public CollageIndicatorView indicator;
    public LinearLayout bottomBar5;
    public boolean collageMode;
    public ImageButton zoomButton;
    public LinearLayout effectLayout;
    public ImageView gridImageView;
    public LinearLayout mirrorLayout;
    public boolean collageHidden;
    public ImageButton gridToggleButton;
    public FrameLayout viewfinderContainer;
    public ImageButton focusModeButton;
    public ViewHelper viewHelper;
    public LinearLayout effectLayout2;
    public String currentCaption;
    public EffectResource cachedEffectA = null;
    public String frontFlashMode = "front_flash_off";
    public boolean isRecording = false;
    public boolean galleryEnabled = false;
    /**
     * One Timer thread runs every task scheduled on this field, one at a time. A slow task delays
     * all later ones.
     */
    public final Timer hideTimer = new Timer();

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

    public boolean isBeautyMode = true;
    public boolean isBeautyToneMode = false;
    public boolean isBeautyFaceliftMode = false;
    public boolean isBigEyesMode = false;

    public class HandlerPingTask extends TimerTask {
        @Override
        public void run() {
            // This runs on the Timer's background thread. The field is read once into a local, so
            // the null check and the send use the same reference.
            Handler handler = idleHandler;
            if (handler != null) {
                handler.sendEmptyMessage(273);
            }
        }
    }

    public class FocusHideTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask bodies run on the Timer thread, so the view change is posted to the UI
            // thread. autoCaptureTask is checked when the posted block runs, not when the timer
            // fires. If it is null by then, nothing changes.
            runOnUiThread(() -> {
                if (autoCaptureTask != null) {
                    delayedTickCount = 0;
                    hintText2.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    public class ExposureHideTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(() -> {
                if (autoCaptureTask != null) {
                    delayedTickCount = 0;
                    hintText2.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    public class ColorHideTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(() -> {
                if (autoCaptureTask != null) {
                    delayedTickCount = 0;
                    hintText2.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    public class IsoHideTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(() -> {
                if (autoCaptureTask != null) {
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
                view.focusModeButton.setImageResource(R.drawable.ic_timer_3s);
                newMode = "3";
                break;
            case "3":
                view.uiHandler.removeMessages(0);
                view.focusModeButton.setImageResource(R.drawable.ic_timer_5s);
                newMode = "5";
                break;
            case "5":
                view.uiHandler.removeMessages(0);
                view.focusModeButton.setImageResource(R.drawable.ic_timer_10s);
                newMode = "10";
                break;
            case "10":
                view.uiHandler.removeMessages(0);
                view.focusModeButton.setImageResource(R.drawable.ic_timer_15s);
                newMode = "15";
                break;
            case "15":
                view.uiHandler.removeMessages(0);
                view.focusModeButton.setImageResource(R.drawable.ic_timer_off);
                newMode = "0";
                break;
            // A stored value outside the cycle is treated as off and written back as "0". This
            // branch does not remove a pending message 0, so an earlier one can clear the lock
            // before the new one-second delay ends.
            default:
                view.focusModeButton.setImageResource(R.drawable.ic_timer_off);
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
                linearLayout.setOnClickListener(new TipDismissListener(activity, dialog));
                try {
                    dialog.show();
                    // Size and gravity are set after show(). Width is 305 dp converted to pixels,
                    // height -2 is WRAP_CONTENT, and gravity 16 is Gravity.CENTER_VERTICAL.
                    final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                    attributes.width = Math.round(DensityUtil.dpToPx(305.0f));
                    attributes.height = -2;
                    attributes.gravity = 16;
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
            ToastUtils.makeText(mainActivity, "Only use in video mode", 0).show();
        }
    }

    public static void updateSquareButtons(final CoolCameraMainActivity mainActivity) {
        // Outside mode 0 neither layout's visibility is changed.
        if (EffectState.mode == 0) {
            // The front camera never shows the 4K option. On both cameras bottomMenuLayout is
            // shown only when the square-1440 preview flag is set. Here 8 is GONE and 0 is
            // VISIBLE.
            if (mainActivity.glRender.isFrontCamera) {
                mainActivity.fourKLayout.setVisibility(8);
                final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);
                if (defaultSharedPreferences.getBoolean("is_support_preview_square_1440", false)) {
                    mainActivity.bottomMenuLayout.setVisibility(0);
                }
                else {
                    mainActivity.bottomMenuLayout.setVisibility(8);
                }
            }
            else {
                final SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(mainActivity);
                if (defaultSharedPreferences2.getBoolean("is_support_4k_record", false)) {
                    mainActivity.fourKLayout.setVisibility(0);
                }
                else {
                    mainActivity.fourKLayout.setVisibility(8);
                }
                final SharedPreferences defaultSharedPreferences3 = PreferenceManager.getDefaultSharedPreferences(mainActivity);
                if (defaultSharedPreferences3.getBoolean("is_support_preview_square_1440", false)) {
                    mainActivity.bottomMenuLayout.setVisibility(0);
                }
                else {
                    mainActivity.bottomMenuLayout.setVisibility(8);
                }
            }
        }
    }

    public static void triggerQualityRefresh(CoolCameraMainActivity activity) {
        activity.refreshQualityOptions();
    }

    public static void triggerSizeRefresh(CoolCameraMainActivity activity) {
        activity.refreshSizeOptions();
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
        effectLayout2.setSelected(false);
        filterToggleButton.setImageResource(R.drawable.ic_iso);
        effectRecycler.setVisibility(View.INVISIBLE);
        isoLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void restoreNormalMode() {
        ((RelativeLayout) findViewById(R.id.pro_mode)).setVisibility(View.INVISIBLE);
        bottomBar5.setVisibility(View.GONE);
        previewLayoutHelper.updateVideoTimeLayout();
        beautyButton3.setVisibility(View.VISIBLE);
        filterButton2.setVisibility(View.VISIBLE);
        stickerButton.setVisibility(View.VISIBLE);
        // On the front camera the flash button is made clickable again and reset to off before the
        // modes are reset.
        if (glRender != null && glRender.isFrontCamera) {
            flashButton3.setClickable(true);
            flashButton3.setImageResource(R.drawable.ic_flash_off);
            frontFlashMode = "front_flash_off";
        }
        resetAllModes();
        // This is applied after resetAllModes, so the front beauty level (default 3) is the last
        // setting made here.
        if (glRender != null && glRender.isFrontCamera) {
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
        zoomButton.setImageResource(R.drawable.exposure_unlocked);
        zoomButton.setSelected(false);
        // On the rear camera zoomButton is hidden so the seek bar takes its place. On the front
        // camera its visibility is left as it was.
        if (!glRender.isFrontCamera) {
            zoomButton.setVisibility(View.INVISIBLE);
            exposureSeekBar.setVisibility(View.VISIBLE);
            beautyLeftIcon.setVisibility(View.VISIBLE);
            beautyRightIcon.setVisibility(View.VISIBLE);
        } else {
            exposureSeekBar.setVisibility(View.VISIBLE);
            beautyLeftIcon.setVisibility(View.VISIBLE);
            beautyRightIcon.setVisibility(View.VISIBLE);
        }
        // Exposure is resumed only after the controls are shown, on both cameras.
        cameraController2.resumeExposure();
    }

    public void resetSceneMode() {
        effectLayout.setSelected(false);
        effectButton.setImageResource(R.drawable.ic_scene);
        colorRecycler.setVisibility(View.INVISIBLE);
        marqueeText.setTextColor(getResources().getColor(R.color.white));
    }

    public final void updateBeautyUi() {
        beautySmoothIcon.setImageResource(R.drawable.ic_beauty_smooth);
        beautyToneIcon.setImageResource(R.drawable.ic_beauty_tone);
        beautyFaceliftIcon.setImageResource(R.drawable.ic_beauty_facelift);
        beautyBigEyesIcon.setImageResource(R.drawable.ic_beauty_big_eyes);
        beautyLabel.setTextColor(-1);
        beautyToneLabel.setTextColor(-1);
        beautyFaceliftLabel.setTextColor(-1);
        beautyBigEyesLabel.setTextColor(-1);
        int beautyValue = 0;
        // All icons and labels are set to unselected first. Then only the first true flag, in the
        // order smooth, tone, facelift, big eyes, is highlighted, and later flags are ignored. If
        // no flag is set, the level shown is 0.
        if (isBeautyMode) {
            beautySmoothIcon.setImageResource(R.drawable.ic_beauty_smooth_sel);
            beautyLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
            if (glRender != null) {
                // Front and rear smoothing are stored under separate keys: front defaults to 3,
                // rear to 0. If glRender is null the level stays 0.
                beautyValue = glRender.isFrontCamera
                        ? PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_front_beauty_level", 3)
                        : PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_rear_beauty_level", 0);
            }
        } else if (isBeautyToneMode) {
            beautyToneIcon.setImageResource(R.drawable.ic_beauty_tone_sel);
            beautyToneLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
            beautyValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_tone_level", 0);
        } else if (isBeautyFaceliftMode) {
            beautyFaceliftIcon.setImageResource(R.drawable.ic_beauty_facelift_sel);
            beautyFaceliftLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
            beautyValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_facelift_level", 0);
        } else if (isBigEyesMode) {
            beautyBigEyesIcon.setImageResource(R.drawable.ic_beauty_big_eyes_sel);
            beautyBigEyesLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
            beautyValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_bigeyes_level", 0);
        }
        updateBeautyLevelView(beautyValue);
    }

    public void resetWhiteBalance() {
        mirrorLayout.setSelected(false);
        flashButton2.setImageResource(R.drawable.ic_white_balance);
        isoRecycler.setVisibility(View.INVISIBLE);
        marqueeTextMiddle.setTextColor(getResources().getColor(R.color.white));
    }
}
