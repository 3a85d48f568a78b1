/*
 * Drives the two halves of a camera mode switch for the activity it was built with, keyed on
 * msg.what. A what 2 message blurs the current preview bitmap on this handler's thread and posts
 * work to uiHandler. That work shows the blur mask, shows or hides controls for EffectState.mode,
 * and then, in a zero-delay step, applies the ratio mask and finishes the switch; in mode 0 it
 * sends a what 1 to workHandler instead. A what 1 message restarts the camera and, unless
 * recording, waits 400 ms before setting buttons up for the mode, fading the mask and setting
 * modeSwitchFinished. State is shared through EffectState's static mode, isRecording and
 * modeSwitchPending, CoolCameraApplication's static ratio and video flags, and many activity
 * fields.
 */
package app.camera.listeners;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import camera.os.cam.editor.R;

import app.state.EffectState;

import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;

import app.ui.common.util.DensityUtil;

public class UiStateHandler extends android.os.Handler {
    /**
     * Target of every view and state change below; all callbacks, including delayed ones, reach
     * views only through this reference.
     */
    public final CoolCameraMainActivity activity;

    /**
     * The Looper picks the thread handleMessage runs on, so restartCamera and the blur run there;
     * view work is passed on through runOnUiThread, View.postDelayed or uiHandler.
     */
    public UiStateHandler(CoolCameraMainActivity activity, android.os.Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        // Only what values 1 and 2 are handled; any other message falls through the switch and
        // does nothing.
        switch (msg.what) {
            case 1:
                // The flag is cleared before restartCamera and set again after it. If two what 1
                // messages arrive within 400 ms, each queues a delayed step, but the first step to
                // run clears the flag, so the second finds it false and skips, and the setup runs
                // once per burst.
                EffectState.modeSwitchPending = false;
                activity.previewController.cameraManager.restartCamera();
                // Scroller redraw and indicator scroll go to the UI thread, since this handler's
                // thread may not own the views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.cameraScroller.invalidate();
                        activity.scrollToSelectedIndicator();
                    }
                });
                EffectState.modeSwitchPending = true;
                // While recording, no delayed step is queued at all, so modeSwitchPending stays
                // true, the blur mask is not faded and modeSwitchFinished is not set by this
                // message.
                if (!EffectState.isRecording) {
                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (EffectState.modeSwitchPending) {
                                EffectState.modeSwitchPending = false;

                                // The ratio button shows only in mode 1. In every other mode it is
                                // hidden and the 1x1 button inside fragment_collage gets a
                                // simulated tap, but only when that fragment and its view both
                                // exist.
                                if (EffectState.mode == 1) {
                                    activity.ratioButton.setVisibility(View.VISIBLE);
                                } else {
                                    activity.ratioButton.setVisibility(View.GONE);

                                    FragmentManager fragmentManager = activity.getFragmentManager();
                                    Fragment fragment1x1 = fragmentManager.findFragmentById(R.id.fragment_collage);
                                    if (fragment1x1 != null) {
                                        View view = fragment1x1.getView();
                                        if (view != null) {
                                            view.findViewById(R.id.ib_ratio_1x1).performClick();
                                        }
                                    }
                                }
                                // The speed button shows only in mode 0, and its selected state
                                // mirrors the preference preference_video_speed_value, which is
                                // false when unset.
                                if (EffectState.mode == 0) {
                                    activity.speedButton.setVisibility(View.VISIBLE);
                                    if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_video_speed_value", false)) {
                                        activity.speedButton.setSelected(true);
                                    } else {
                                        activity.speedButton.setSelected(false);
                                    }
                                } else {
                                    activity.speedButton.setVisibility(View.GONE);
                                }
                                if (EffectState.mode == 2) {
                                    // A selected toggle option is switched off through
                                    // turnOffExtraMode before the button is hidden and
                                    // extraModeAvailable is cleared.
                                    if (activity.nightSceneButton.isSelected()) {
                                        CoolCameraMainActivity.toggleNightScene(activity);
                                    }
                                    activity.nightSceneButton.setVisibility(View.GONE);
                                    activity.nightSceneAvailable = false;
                                } else {
                                    // Outside mode 2 the button is shown again and
                                    // nightSceneAvailable becomes true; a selection it already has
                                    // is left as it is.
                                    activity.nightSceneButton.setVisibility(View.VISIBLE);
                                    if (!activity.nightSceneButton.isSelected()) {
                                        activity.nightSceneButton.setSelected(false);
                                    }
                                    activity.nightSceneAvailable = true;
                                }
                                // Every mode but 3 resets the flash and shows the plain flash-off
                                // icon; mode 3 keeps the flash state and only swaps in the food
                                // flash-off icon. Both icon changes skip a null flashButton.
                                if (EffectState.mode != 3) {
                                    activity.resetFlash();
                                    if (activity.flashButton != null) {
                                        activity.flashButton.setImageResource(R.drawable.ic_flash_off);
                                    }
                                } else {
                                    if (activity.flashButton != null) {
                                        activity.flashButton.setImageResource(R.drawable.ic_food_flash_off);
                                    }
                                }
                                // Both this step and the one below are posted at the same moment,
                                // so the 50 ms step runs before this 100 ms one even though it
                                // appears later.
                                activity.previewContainer.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // pendingRefresh is one-shot: it is cleared before
                                        // refreshLayout runs.
                                        if (activity.pendingRefresh) {
                                            activity.pendingRefresh = false;
                                            activity.alignFilterLayouts();
                                        }

                                        // Mode 2 shows the pro_mode layout and hides the effect
                                        // button; other modes show the effect button again.
                                        if (EffectState.mode == 2) {
                                            RelativeLayout pro_mode_rl = activity.findViewById(R.id.pro_mode);
                                            pro_mode_rl.setVisibility(View.VISIBLE);
                                            if (activity.effectButton != null) {
                                                activity.effectButton.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (activity.effectButton != null) {
                                                activity.effectButton.setVisibility(View.VISIBLE);
                                            }
                                            // Outside mode 2, an active overlay is handed to
                                            // modeBarButton's own click listener. Nothing changes
                                            // when the button is null.
                                            if (activity.effectModeOn) {
                                                if (activity.modeBarButton != null) {
                                                    activity.modeBarButton.performClick();
                                                }
                                            }
                                        }

                                    }
                                }, 100);
                                // This step runs first of the two, about 450 ms after the what 1
                                // message was handled.
                                activity.previewContainer.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.cancelScheduledTimer();
                                        // Clearing isRecording here lets later what 1 and what 2
                                        // messages take their full paths again.
                                        EffectState.isRecording = false;
                                        activity.showCaptureControls();
                                        // Drops every message and runnable still queued on
                                        // workHandler. That includes a what 1 that the mode 0 step
                                        // of what 2 may have queued there.
                                        activity.workHandler.removeCallbacksAndMessages(null);
                                        // Only mode 3 resets the colour temperature, tints
                                        // modeButton with the accent colour, selects it and marks
                                        // the mode panel closed.
                                        if (EffectState.mode == 3) {
                                            activity.resetColorTemperature();
                                            activity.modeButton.setColorFilter(activity.getResources().getColor(R.color.os14_accent_color));
                                            activity.modeButton.setSelected(true);
                                            activity.modePanelOpen = false;
                                        }
                                        // 1.3333334f is 4/3 as a float, so modes 2 and 3 always
                                        // get a 4:3 preview. Mode 1 takes 16:9 (about 1.778) when
                                        // isRatioFull, else 4:3 when isRatio4x3, and with 1x1 it
                                        // keeps the ratio it had. Mode 0 leaves the ratio alone
                                        // here.
                                        if (EffectState.mode == 3 || EffectState.mode == 2) {
                                            activity.previewLayout.setRatio(1.3333334f);
                                        }
                                        if (EffectState.mode == 1) {
                                            if (CoolCameraApplication.isRatioFull) {
                                                activity.previewLayout.setRatio(16.0f / 9);
                                            } else if (CoolCameraApplication.isRatio4x3) {
                                                activity.previewLayout.setRatio(4.0f / 3);
                                            }
                                        }

                                        // Fades the mask that what 2 made opaque down to alpha 0
                                        // over 400 ms; its visibility stays VISIBLE.
                                        activity.findViewById(R.id.iv_blur_mask).animate().alpha(0).setDuration(400).start();

                                        // This is the only place in the handler that sets
                                        // modeSwitchFinished, so a switch that hits the recording
                                        // or pending checks above never sets it.
                                        CoolCameraApplication.modeSwitchFinished = true;
                                    }
                                }, 50);
                            }
                        }
                    }, 400);
                }
                break;
            case 2:
                // blurView is effectively final, so the runnable below can capture it.
                ImageView blurView = activity.findViewById(R.id.iv_blur_mask);
                // The blur is done here, before posting, so the bitmap work stays off uiHandler's
                // thread and only the finished bitmap is handed over through the final local.
                final Bitmap blurBitmap = BitmapUtils.blurBitmap(CoolCameraApplication.instance, activity.previewBitmap, 20, 0.25f);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        blurView.setImageBitmap(blurBitmap);
                        blurView.setVisibility(View.VISIBLE);
                        // Alpha goes back to 1 because an earlier what 1 may have faded this same
                        // view to 0.
                        blurView.setAlpha(1f);

                        // The mode is captured now so the delayed step below applies the same mode
                        final int currentMode = EffectState.mode;
                        // While recording, only the blur mask is shown: no control changes are
                        // made, no follow-up step is posted, so finishModeSwitch is not called and
                        // no what 1 is sent.
                        if (EffectState.isRecording) {
                            return;
                        }
                        switch (currentMode) {
                            // Mode 1 shows the extra, HDR, ratio and beauty controls, closes
                            // panels, hides the video size and speed layouts and dismisses any
                            // popup.
                            case 1:
                                if (activity.extraButton != null) {
                                    if (activity.extraButton != null) {
                                        activity.extraButton.setVisibility(View.VISIBLE);
                                    }
                                }
                                activity.hdrButton.setVisibility(View.VISIBLE);
                                activity.ratioButton.setVisibility(View.VISIBLE);
                                CoolCameraMainActivity.closeAllPanels(activity);
                                activity.videoSizeLayout.setVisibility(View.GONE);
                                if (activity.isPopupShowing()) {
                                    activity.dismissPopup();
                                }
                                if (activity.beautyButton != null) {
                                    activity.beautyButton.setVisibility(View.VISIBLE);
                                }
                                if (activity.sideButton != null) {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.sideButton.getLayoutParams();
                                    // Only mode 1 gives sideButton a 20 dp left margin, converted
                                    // to pixels; modes 0, 2 and 3 set it to 0.
                                    layoutParams.leftMargin = DensityUtil.dpToPx(20.0f);
                                    activity.sideButton.setLayoutParams(layoutParams);
                                }
                                // The ratio bar is shown only when the user has not hidden it
                                // through isRatioBarHidden.
                                if (activity.ratioBar != null && !activity.isRatioBarHidden) {
                                    activity.ratioBar.setVisibility(View.VISIBLE);
                                }
                                if (activity.zoomLensLayout != null) {
                                    activity.zoomLensLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                                }
                                if (activity.frontZoomLayout != null) {
                                    activity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                                }
                                if (activity.videoSpeedLayout != null) {
                                    activity.videoSpeedLayout.setVisibility(View.GONE);
                                }
                                // activity.isRecording is an activity field separate from
                                // EffectState.isRecording checked above.
                                if (activity.isRecording) {
                                    CoolCameraMainActivity.toggleVideoMode(activity);
                                }
                                break;
                            case 0:
                                if (activity.extraButton != null) {
                                    if (activity.extraButton != null) {
                                        activity.extraButton.setVisibility(View.GONE);
                                    }
                                }
                                activity.hdrButton.setVisibility(View.GONE);
                                // Simulates a tap so videoTabButton's own listener runs before
                                // the mode views update.
                                activity.speedNormalText.performClick();
                                activity.ratioButton.setVisibility(View.GONE);
                                CoolCameraMainActivity.closeAllPanels(activity);
                                activity.videoSizeLayout.setVisibility(View.GONE);
                                if (activity.isPopupShowing()) {
                                    activity.dismissPopup();
                                }
                                if (activity.beautyButton != null) {
                                    activity.beautyButton.setVisibility(View.GONE);
                                }

                                if (activity.sideButton != null) {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.sideButton.getLayoutParams();
                                    layoutParams.leftMargin = 0;
                                    activity.sideButton.setLayoutParams(layoutParams);
                                }

                                if (activity.ratioBar != null && !activity.isRatioBarHidden) {
                                    activity.ratioBar.setVisibility(View.VISIBLE);
                                }
                                if (activity.zoomLensLayout != null) {
                                    activity.zoomLensLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                                }
                                if (activity.frontZoomLayout != null) {
                                    activity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                                }
                                // When the speed preference is false the speed layout is left as
                                // it is, not hidden; modes 1, 2 and 3 hide it outright.
                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                                if (activity.videoSpeedLayout != null) {
                                    if (sharedPreferences.getBoolean("preference_video_speed_value", false)) {
                                        activity.videoSpeedLayout.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Mode 0 is the only mode that switches to the video layout. Modes 1, 2 and 3
                                // switch back if it is on.
                                if (!activity.isRecording) {
                                    CoolCameraMainActivity.toggleVideoMode(activity);
                                }

                                // On entering mode 0, a shown overlay is hidden and the
                                // controller state is reset to 0.
                                if (activity.isOverlayShown) {
                                    activity.overlayView.setVisibility(View.GONE);
                                    activity.isOverlayShown = false;
                                    activity.cameraController.setState(0);
                                }
                                break;
                            // Modes 2 and 3 skip the popup dismissal that modes 1 and 0 do; mode 3
                            // also leaves videoSizeLayout untouched.
                            case 2:
                                if (activity.extraButton != null) {
                                    if (activity.extraButton != null) {
                                        activity.extraButton.setVisibility(View.GONE);
                                    }
                                }
                                activity.hdrButton.setVisibility(View.GONE);
                                activity.ratioButton.setVisibility(View.GONE);

                                CoolCameraMainActivity.closeAllPanels(activity);

                                activity.videoSizeLayout.setVisibility(View.GONE);
                                if (activity.beautyButton != null) {
                                    activity.beautyButton.setVisibility(View.GONE);
                                }
                                if (activity.sideButton != null) {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.sideButton.getLayoutParams();
                                    layoutParams.leftMargin = 0;
                                    activity.sideButton.setLayoutParams(layoutParams);
                                }
                                if (activity.effectButton != null) {
                                    activity.effectButton.setVisibility(View.GONE);
                                }
                                // Mode 2 hides the ratio bar as INVISIBLE, keeping its
                                // layout space, and ignores isRatioBarHidden.
                                if (activity.ratioBar != null) {
                                    // View.INVISIBLE keeps the bar's layout space, so the controls
                                    // around it do not shift when entering mode 2.
                                    activity.ratioBar.setVisibility(View.INVISIBLE);
                                }
                                if (activity.zoomLensLayout != null) {
                                    activity.zoomLensLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                                }
                                if (activity.frontZoomLayout != null) {
                                    activity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                                }
                                if (activity.videoSpeedLayout != null) {
                                    activity.videoSpeedLayout.setVisibility(View.GONE);
                                }
                                // The flash icon is set now, while the flash itself is reset in
                                // the follow-up step through resetFlash.
                                if (activity.flashButton != null) {
                                    activity.flashButton.setImageResource(R.drawable.ic_flash_off);
                                }
                                if (activity.isRecording) {
                                    CoolCameraMainActivity.toggleVideoMode(activity);
                                }
                                break;
                            case 3:
                                if (activity.extraButton != null) {
                                    if (activity.extraButton != null) {
                                        activity.extraButton.setVisibility(View.GONE);
                                    }
                                }
                                activity.hdrButton.setVisibility(View.GONE);
                                activity.ratioButton.setVisibility(View.GONE);

                                CoolCameraMainActivity.closeAllPanels(activity);
                                if (activity.beautyButton != null) {
                                    activity.beautyButton.setVisibility(View.GONE);
                                }
                                if (activity.sideButton != null) {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.sideButton.getLayoutParams();
                                    layoutParams.leftMargin = 0;
                                    activity.sideButton.setLayoutParams(layoutParams);
                                }
                                if (activity.ratioBar != null && !activity.isRatioBarHidden) {
                                    activity.ratioBar.setVisibility(View.VISIBLE);
                                }
                                if (activity.zoomLensLayout != null) {
                                    activity.zoomLensLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                                }
                                if (activity.frontZoomLayout != null) {
                                    activity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                                }
                                if (activity.videoSpeedLayout != null) {
                                    activity.videoSpeedLayout.setVisibility(View.GONE);
                                }

                                if (activity.isRecording) {
                                    CoolCameraMainActivity.toggleVideoMode(activity);
                                }
                                break;
                            // Any other mode value changes no control, and its follow-up step also
                            // does nothing, so the switch is never finished.
                            default:
                                break;
                        }
                        // Posting with zero delay runs this step in a later pass of the UI queue,
                        // after the control changes above have been applied and this runnable has
                        // returned.
                        activity.previewContainer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // currentMode, not EffectState.mode, picks the branch, so a mode
                                // change in between does not split the switch across two modes.
                                switch (currentMode) {
                                    case 3:
                                        if (activity.isFilterPanelShowing()) {
                                            activity.hideFilterPanel();
                                        }
                                        // Mode 3 restores the camera state before the 4:3 mask is
                                        // applied and the switch is finished.
                                        activity.restoreCameraState();
                                        if (!activity.keepFoodRatio) {
                                            activity.applyMaskForRatio("4x3");
                                        }
                                        // Each keep*Ratio flag is one-shot: it suppresses a single
                                        // applyMaskForRatio call and is cleared whether or not it
                                        // did.
                                        activity.keepFoodRatio = false;
                                        activity.finishModeSwitch();
                                        // Modes 1, 2 and 3 each clear isVideoMode and
                                        // isRatioChanging once their mask step is done.
                                        CoolCameraApplication.isVideoMode = false;
                                        CoolCameraApplication.isRatioChanging = false;
                                        break;
                                    case 2:
                                        activity.resetFlash();
                                        ((RelativeLayout) activity.findViewById(R.id.pro_mode)).animate().alpha(1).setDuration(0).start();
                                        activity.proControlsLayout.animate().alpha(1).setDuration(0).start();
                                        // Manual mode is applied before the mask and before
                                        // finishModeSwitch, so it is in place when the switch
                                        // ends.
                                        CoolCameraMainActivity.applyManualMode(activity);
                                        if (!activity.keepProRatio) {
                                            activity.applyMaskForRatio("4x3");
                                        }
                                        activity.keepProRatio = false;
                                        activity.finishModeSwitch();
                                        CoolCameraApplication.isVideoMode = false;
                                        CoolCameraApplication.isRatioChanging = false;
                                        break;
                                    case 1:
                                        if (activity.isFilterPanelShowing()) {
                                            activity.hideFilterPanel();
                                        }
                                        activity.resetFlash();
                                        // Ratio flags are tried in order: full screen, then 4x3,
                                        // then 1x1. If none is set, no mask is applied,
                                        // finishModeSwitch is not called, keepPhotoRatio is not
                                        // cleared and both application flags keep their values.
                                        if (CoolCameraApplication.isRatioFull) {
                                            if (!activity.keepPhotoRatio) {
                                                activity.applyMaskForRatio("fs");
                                            }
                                            activity.keepPhotoRatio = false;
                                            activity.finishModeSwitch();
                                            CoolCameraApplication.isVideoMode = false;
                                            CoolCameraApplication.isRatioChanging = false;
                                        } else if (CoolCameraApplication.isRatio4x3) {
                                            if (!activity.keepPhotoRatio) {
                                                activity.applyMaskForRatio("4x3");
                                            }
                                            activity.keepPhotoRatio = false;
                                            activity.finishModeSwitch();
                                            CoolCameraApplication.isVideoMode = false;
                                            CoolCameraApplication.isRatioChanging = false;
                                        } else if (CoolCameraApplication.isRatio1x1) {
                                            // Both branches apply the same 1x1 mask; they differ
                                            // only in recording whether previewController supports
                                            // 1x1 in isSquareSupported. Square uses
                                            // keepSquareRatio, not keepPhotoRatio.
                                            if (!activity.previewController.supportsAspectRatio("1x1")) {
                                                CoolCameraApplication.isSquareSupported = false;
                                                if (!activity.keepSquareRatio) {
                                                    activity.applyMaskForRatio("1x1");
                                                }
                                                activity.keepSquareRatio = false;
                                                activity.finishModeSwitch();

                                            } else {
                                                CoolCameraApplication.isSquareSupported = true;
                                                if (!activity.keepSquareRatio) {
                                                    activity.applyMaskForRatio("1x1");
                                                }
                                                activity.keepSquareRatio = false;
                                                activity.finishModeSwitch();
                                            }
                                            CoolCameraApplication.isVideoMode = false;
                                            CoolCameraApplication.isRatioChanging = false;
                                        }
                                        break;
                                    case 0:
                                        // Mode 0 sends a what 1 message to workHandler instead of
                                        // calling finishModeSwitch. It is the only mode that sets
                                        // isVideoMode true.
                                        android.os.Message msg1 = android.os.Message.obtain();
                                        msg1.what = 1;
                                        // The message is sent before applyVideoSize runs, so its
                                        // handling does not wait for the video size to be applied.
                                        activity.workHandler.sendMessage(msg1);
                                        if (!activity.keepVideoRatio) {
                                            // The video size is applied unless keepVideoRatio asks
                                            // to keep the current one; the flag is cleared either
                                            // way.
                                            CoolCameraMainActivity.applyVideoSize(activity);
                                        }
                                        activity.keepVideoRatio = false;
                                        // isVideoMode becomes true only here, so after a switch it
                                        // is true exactly when the finished mode was 0.
                                        CoolCameraApplication.isVideoMode = true;
                                        CoolCameraApplication.isRatioChanging = false;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }, 0);
                    }
                };
                // The UI work runs on uiHandler's thread, after the blur above has finished on
                // this one.
                activity.uiHandler.post(runnable);
                break;
        }
    }
}
