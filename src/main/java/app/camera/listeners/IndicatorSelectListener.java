/*
 * Two entry points turn a mode number into camera and screen changes, and both do nothing unless
 * EffectState.isRecording is true. onModeSelected decides whether the camera reloads, or for mode
 * 0 hands the work to the handler. applyModeLayout rewrites control visibility, the aspect-ratio
 * mask and the mode flags. Both work on state held elsewhere: fields on the activity and static
 * flags on CoolCameraApplication and EffectState. Each layout branch ends by setting isVideoMode
 * and clearing isContinuousShooting, and at most one of isPhotoMode, isFoodMode and isProMode
 * stays true.
 */
package app.camera.listeners;

import android.content.SharedPreferences;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import camera.os.cam.editor.R;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.indicator.IndicatorView;
import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;

import app.promo.ui.MediaScanner;
import app.state.EffectState;
import app.ui.common.util.DensityUtil;

/**
 * Processes mode selection clicks from the indicator view and reconfigures
 * the UI for the selected mode (0 video, 1 photo, 2 pro, 3 food).
 */
public class IndicatorSelectListener implements IndicatorView.IndicatorViewListener {

    /**
     * Activity whose views, flags, handler and camera objects every branch reads and writes; it is
     * fixed at construction.
     */
    public final CoolCameraMainActivity activity;

    public IndicatorSelectListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Chooses the camera reload for a mode. Values outside 0 to 3 match no case and do nothing.
     * Modes 2 and 3 always reload, and mode 1 reloads only when one of the three ratio flags is
     * set.
     */
    public void onModeSelected(int mode) {
        // With the flag false the method returns before the switch, so no mode causes a reload or
        // a message.
        if (!EffectState.isRecording) return;

        switch (mode) {
            case 0:
                // Mode 0 does not reload here. It posts what=1 to the activity's work handler (UiStateHandler),
                // which does that work. Message.obtain takes a message from the platform pool.
                Message msg = Message.obtain();
                msg.what = 1;
                activity.workHandler.sendMessage(msg);
                break;
            case 1:
                // The flags are tested in the order full, 4x3, 1x1, and the first true one wins;
                // if none is true, mode 1 does nothing.
                if (CoolCameraApplication.isRatioFull) {
                    activity.reloadCamera();
                } else if (CoolCameraApplication.isRatio4x3) {
                    activity.reloadCamera();
                } else if (CoolCameraApplication.isRatio1x1) {
                    // Example: with isRatio1x1 true and the controller not supporting 1x1,
                    // isSquareSupported becomes false and then the camera reloads. The flag is
                    // always written before reloadCamera runs, so it is already in place during
                    // the reload.
                    if (activity.previewController.supportsAspectRatio("1x1")) {
                        CoolCameraApplication.isSquareSupported = true;
                        activity.reloadCamera();
                    } else {
                        CoolCameraApplication.isSquareSupported = false;
                        activity.reloadCamera();
                    }
                }
                break;
            case 2:
            case 3:
                activity.reloadCamera();
                break;
        }
    }

    /**
     * Rebuilds the screen for a mode behind the same guard as onModeSelected. Each case sets
     * button and panel visibility first, then the aspect-ratio mask, and the mode flags last.
     * Values outside 0 to 3 change nothing.
     */
    public void applyModeLayout(int mode) {
        if (!EffectState.isRecording) return;

        switch (mode) {
            case 0:
                // The pro button is touched only when hasProButton returns true for this package,
                // and a null button is skipped. Mode 1 shows it, and modes 0, 2 and 3 hide it.
                if (MediaScanner.hasProButton(activity.getPackageName())) {
                    ImageButton miuiPro = activity.proButton;
                    if (miuiPro != null) miuiPro.setVisibility(View.GONE);
                }
                activity.hdrButton.setVisibility(View.GONE);
                // performClick runs the speed text's click listener, so the normal-speed choice is
                // applied just as a tap would apply it.
                activity.speedNormalText.performClick();
                activity.ratioButton.setVisibility(View.GONE);
                // All panels are closed before the video layout is set up, so no panel from the
                // previous mode stays open.
                CoolCameraMainActivity.closeAllPanels(activity);
                activity.videoSizeLayout.setVisibility(View.GONE);

                // The popup is dismissed only while it is showing, so entering the mode with no
                // popup open skips this.
                if (activity.isPopupShowing()) {
                    activity.dismissPopup();
                }

                if (activity.effectButton != null) {
                    activity.effectButton.setVisibility(View.VISIBLE);
                }
                if (activity.extraButton != null) {
                    activity.extraButton.setVisibility(View.GONE);
                }
                // The cast requires the side button's parent to be a LinearLayout; other layout
                // params would throw ClassCastException. The left margin is 0 in modes 0, 2 and 3
                // and 20 dp only in mode 1.
                if (activity.sideButton != null) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.sideButton.getLayoutParams();
                    lp.leftMargin = 0;
                    activity.sideButton.setLayoutParams(lp);
                }
                // The ratio bar is shown only when isRatioBarHidden is false; otherwise its
                // visibility is left unchanged.
                if (activity.ratioBar != null && !activity.isRatioBarHidden) {
                    activity.ratioBar.setVisibility(View.VISIBLE);
                }
                // getBoolean returns false when the key is absent, so the speed layout appears
                // only after the preference has been turned on; this branch never hides it.
                if (activity.videoSpeedLayout != null
                        && PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_video_speed_value", false)) {
                    activity.videoSpeedLayout.setVisibility(View.VISIBLE);
                }
                if (activity.flashButton != null) {
                    activity.flashButton.setImageResource(R.drawable.ic_flash_off);
                }
                // toggleVideoMode flips the layout, so it is called only when the flag shows the
                // wrong layout. Calling it unguarded would switch back out of video layout.
                if (!activity.isRecording) {
                    CoolCameraMainActivity.toggleVideoMode(activity);
                }
                // The overlay is reset only when shown. Clearing the flag with it stops a later
                // mode switch from repeating the reset, and the camera controller state returns to
                // 0 at the same time.
                if (activity.isOverlayShown) {
                    activity.overlayView.setVisibility(View.GONE);
                    activity.isOverlayShown = false;
                    activity.cameraController.setState(0);
                }

                CoolCameraMainActivity videoActivity = activity;
                SharedPreferences sp_video = PreferenceManager.getDefaultSharedPreferences(videoActivity);
                String videoSize;
                // A stored size preference always wins, and the memory figure only picks the
                // default. Example: a rear camera with totalMemoryMb 1536 defaults to
                // video_size_hd, and with 4096 to video_size_fhd. A front camera with 4096 still
                // defaults to video_size_hd, since front defaults stop at hd.
                if (videoActivity.glRender.isFrontCamera()) {
                    if (CoolCameraApplication.totalMemoryMb <= 1024) {
                        videoSize = sp_video.getString("front_camera_video_size", "video_size_vga");
                    } else {
                        videoSize = sp_video.getString("front_camera_video_size", "video_size_hd");
                    }
                } else {
                    if (CoolCameraApplication.totalMemoryMb <= 1024) {
                        videoSize = sp_video.getString("rear_camera_video_size", "video_size_vga");
                    } else if (CoolCameraApplication.totalMemoryMb > 1024 && CoolCameraApplication.totalMemoryMb <= 2048) {
                        videoSize = sp_video.getString("rear_camera_video_size", "video_size_hd");
                    } else {
                        videoSize = sp_video.getString("rear_camera_video_size", "video_size_fhd");
                    }
                }
                // Converts the size key into a ratio string for updateAspectRatioMask.
                videoSize = videoActivity.getAspectRatio(videoSize);
                CoolCameraMainActivity.updateAspectRatioMask(videoActivity, videoSize);

                // Video mode leaves all local mode flags false and is marked only through
                // CoolCameraApplication.isVideoMode.
                activity.isPhotoMode = false;
                activity.isFoodMode = false;
                activity.isProMode = false;
                activity.isSlowMotionMode = false;
                activity.isTimeLapseMode = false;
                CoolCameraApplication.isVideoMode = true;
                CoolCameraApplication.isContinuousShooting = false;
                break;
            case 1:
                if (MediaScanner.hasProButton(activity.getPackageName())) {
                    ImageButton miuiPro = activity.proButton;
                    if (miuiPro != null) miuiPro.setVisibility(View.VISIBLE);
                }
                activity.hdrButton.setVisibility(View.VISIBLE);
                activity.ratioButton.setVisibility(View.VISIBLE);
                CoolCameraMainActivity.closeAllPanels(activity);
                activity.videoSizeLayout.setVisibility(View.GONE);

                if (activity.isPopupShowing()) {
                    activity.dismissPopup();
                }

                if (activity.effectButton != null) {
                    activity.effectButton.setVisibility(View.VISIBLE);
                }
                if (activity.extraButton != null) {
                    activity.extraButton.setVisibility(View.VISIBLE);
                }
                if (activity.sideButton != null) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.sideButton.getLayoutParams();
                    // dpToPx converts 20 dp to pixels for the device's density, so the gap keeps
                    // the same physical size across screens.
                    lp.leftMargin = DensityUtil.dpToPx(20.0f);
                    activity.sideButton.setLayoutParams(lp);
                }
                if (activity.ratioBar != null && !activity.isRatioBarHidden) {
                    activity.ratioBar.setVisibility(View.VISIBLE);
                }
                if (activity.videoSpeedLayout != null) {
                    activity.videoSpeedLayout.setVisibility(View.GONE);
                }

                // INVISIBLE keeps the button's space in the layout, unlike GONE, so nearby
                // controls do not shift.
                if (activity.colorTemperatureButton != null) {
                    activity.colorTemperatureButton.setVisibility(View.INVISIBLE);
                }
                // This tests EffectState.mode, not the mode argument. Beauty and sticker buttons
                // stay invisible whenever the stored mode is 2, even while the photo layout is
                // applied.
                if (EffectState.mode != 2) {
                    activity.beautyButton.setVisibility(View.VISIBLE);
                    activity.stickerButton.setVisibility(View.VISIBLE);
                } else {
                    activity.beautyButton.setVisibility(View.INVISIBLE);
                    activity.stickerButton.setVisibility(View.INVISIBLE);
                }
                // The grid overlay follows the grid toggle's selected state, so a grid the user
                // turned on reappears when this mode is entered.
                if (activity.gridToggleButton.isSelected()) {
                    activity.gridOverlay.setVisibility(View.VISIBLE);
                } else {
                    activity.gridOverlay.setVisibility(View.GONE);
                }
                if (activity.flashButton != null) {
                    activity.flashButton.setImageResource(R.drawable.ic_flash_off);
                }
                if (activity.isRecording) {
                    CoolCameraMainActivity.toggleVideoMode(activity);
                }

                // Photo mode keeps the saved ratio. If no ratio flag is set, updateAspectRatioMask is
                // not called.
                if (CoolCameraApplication.isRatioFull) {
                    CoolCameraMainActivity.updateAspectRatioMask(activity, "fs");
                } else if (CoolCameraApplication.isRatio4x3) {
                    CoolCameraMainActivity.updateAspectRatioMask(activity, "4x3");
                } else if (CoolCameraApplication.isRatio1x1) {
                    CoolCameraMainActivity.updateAspectRatioMask(activity, "1x1");
                }

                // isPhotoMode is set and isVideoMode cleared in the same step, so the two are
                // never left true together by this branch.
                activity.isPhotoMode = true;
                activity.isFoodMode = false;
                activity.isProMode = false;
                activity.isSlowMotionMode = false;
                activity.isTimeLapseMode = false;
                CoolCameraApplication.isVideoMode = false;
                CoolCameraApplication.isContinuousShooting = false;
                break;
            case 2:
                if (MediaScanner.hasProButton(activity.getPackageName())) {
                    ImageButton miuiPro = activity.proButton;
                    if (miuiPro != null) miuiPro.setVisibility(View.GONE);
                }
                activity.hdrButton.setVisibility(View.GONE);
                activity.ratioButton.setVisibility(View.GONE);
                CoolCameraMainActivity.closeAllPanels(activity);
                activity.videoSizeLayout.setVisibility(View.GONE);

                if (activity.effectButton != null) {
                    activity.effectButton.setVisibility(View.GONE);
                }
                if (activity.extraButton != null) {
                    activity.extraButton.setVisibility(View.GONE);
                }
                if (activity.sideButton != null) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.sideButton.getLayoutParams();
                    lp.leftMargin = 0;
                    activity.sideButton.setLayoutParams(lp);
                }
                // Pro mode hides the ratio bar without checking isRatioBarHidden; its mask is
                // fixed at 4x3 further down.
                if (activity.ratioBar != null) {
                    activity.ratioBar.setVisibility(View.INVISIBLE);
                }
                if (activity.videoSpeedLayout != null) {
                    activity.videoSpeedLayout.setVisibility(View.GONE);
                }
                if (activity.colorTemperatureButton != null) {
                    activity.colorTemperatureButton.setVisibility(View.INVISIBLE);
                }
                if (EffectState.mode != 2) {
                    activity.beautyButton.setVisibility(View.VISIBLE);
                    activity.stickerButton.setVisibility(View.VISIBLE);
                } else {
                    activity.beautyButton.setVisibility(View.INVISIBLE);
                    activity.stickerButton.setVisibility(View.INVISIBLE);
                }
                if (activity.gridToggleButton.isSelected()) {
                    activity.gridOverlay.setVisibility(View.VISIBLE);
                } else {
                    activity.gridOverlay.setVisibility(View.GONE);
                }
                if (activity.flashButton != null) {
                    activity.flashButton.setImageResource(R.drawable.ic_flash_off);
                }
                if (activity.effectButton != null) {
                    activity.effectButton.setVisibility(View.GONE);
                }
                if (activity.isRecording) {
                    CoolCameraMainActivity.toggleVideoMode(activity);
                }

                // Animating alpha to 1 with a zero duration makes the pro panel and its controls
                // fully opaque at once, rather than fading them in.
                RelativeLayout proMode = (RelativeLayout) activity.findViewById(R.id.pro_mode);
                proMode.animate().alpha(1.0f).setDuration(0L).start();
                activity.proControlsLayout.animate().alpha(1.0f).setDuration(0L).start();

                // Pro mode always uses the 4x3 mask and ignores the saved ratio flags that photo
                // mode reads.
                CoolCameraMainActivity.updateAspectRatioMask(activity, "4x3");

                activity.isPhotoMode = false;
                activity.isFoodMode = false;
                activity.isProMode = true;
                activity.isSlowMotionMode = false;
                activity.isTimeLapseMode = false;
                CoolCameraApplication.isVideoMode = false;
                CoolCameraApplication.isContinuousShooting = false;
                break;
            case 3:
                if (MediaScanner.hasProButton(activity.getPackageName())) {
                    ImageButton miuiPro = activity.proButton;
                    if (miuiPro != null) miuiPro.setVisibility(View.GONE);
                }
                activity.hdrButton.setVisibility(View.GONE);
                activity.ratioButton.setVisibility(View.GONE);
                CoolCameraMainActivity.closeAllPanels(activity);

                if (activity.effectButton != null) {
                    activity.effectButton.setVisibility(View.VISIBLE);
                }
                if (activity.extraButton != null) {
                    activity.extraButton.setVisibility(View.GONE);
                }
                if (activity.sideButton != null) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.sideButton.getLayoutParams();
                    lp.leftMargin = 0;
                    activity.sideButton.setLayoutParams(lp);
                }
                if (activity.ratioBar != null && !activity.isRatioBarHidden) {
                    activity.ratioBar.setVisibility(View.VISIBLE);
                }
                if (activity.videoSpeedLayout != null) {
                    activity.videoSpeedLayout.setVisibility(View.GONE);
                }
                // With galleryEnabled true, the normal controls are brought back first. The flash
                // is reset to front_flash_off only when a render exists and the front camera is
                // active.
                if (activity.galleryEnabled) {
                    activity.gridOverlay.setVisibility(View.GONE);
                    activity.beautyLayout.setVisibility(View.GONE);
                    activity.beautyButton.setVisibility(View.VISIBLE);
                    activity.effectButton.setVisibility(View.VISIBLE);
                    activity.stickerButton.setVisibility(View.VISIBLE);
                    GLRender render = activity.glRender;
                    if (render != null && render.isFrontCamera()) {
                        activity.flashButton.setClickable(true);
                        activity.flashButton.setImageResource(R.drawable.ic_flash_off);
                        activity.flashMode = "front_flash_off";
                    }
                    activity.showControls();
                }

                // These lines run after the gallery branch and override it. The beauty and sticker
                // buttons end up invisible, and the flash shows the food icon in every case,
                // whatever the branch set.
                activity.colorTemperatureButton.setVisibility(View.VISIBLE);
                activity.beautyButton.setVisibility(View.INVISIBLE);
                activity.stickerButton.setVisibility(View.INVISIBLE);
                activity.flashButton.setImageResource(R.drawable.ic_food_flash_off);

                if (activity.isRecording) {
                    CoolCameraMainActivity.toggleVideoMode(activity);
                }

                // Food mode, like pro mode, always uses the 4x3 mask.
                CoolCameraMainActivity.updateAspectRatioMask(activity, "4x3");

                activity.isPhotoMode = false;
                activity.isFoodMode = true;
                activity.isProMode = false;
                activity.isSlowMotionMode = false;
                activity.isTimeLapseMode = false;
                CoolCameraApplication.isVideoMode = false;
                CoolCameraApplication.isContinuousShooting = false;
                break;
        }
    }
}
