/*
 * Runs a camera mode switch across three threads. The calling thread grabs a processed snapshot of
 * the GL preview. The UI thread shows it under a flip animation and, 400 ms later, hands a mirror
 * toggle and a follow-up task to the render queue. That follow-up returns to the UI thread to
 * rebuild flash, zoom, mask and camera settings. A callback given to runAfterFrames later removes
 * the cover and restores the guides and pro-mode UI, first waiting out the rest of one second if
 * needed. All shared state lives on the activity, in static CoolCameraMainActivity helpers and in
 * EffectState.mode.
 */
package app.camera.listeners;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import camera.os.cam.editor.R;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;

import app.camera.CameraController;
import app.camera.gesture.MirrorToggleTask;
import app.state.EffectState;

/**
 * Switches camera mode. It snapshots the preview, shows it under a cover and reconfigures through
 * the render queue and UI thread. The cover is removed no sooner than one second after
 * the flip started (isCameraReady, which playBlurFlip sets).
 */
public class ModeSwitchRunnable implements Runnable {
    /**
     * Every step below acts on this activity; the nested runnables reach it through this field.
     */
    public final CoolCameraMainActivity activity;
    /**
     * Only chooses the flip animation: 0, 1 and 2 each play a 180-degree flip, and any other value
     * plays none. Later steps read the shared EffectState.mode, not this field.
     */
    public final int mode;

    public ModeSwitchRunnable(CoolCameraMainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {

        // prepareCapture must come before captureBitmap. Both run on the calling thread; all view
        // work is posted with runOnUiThread.
        activity.glRender.prepareCapture();

        // The snapshot is taken on this thread before anything is posted, so it shows the preview
        // as it was before reconfiguration.
        final Bitmap old = activity.glRender.captureBitmap();
        // Only the processed bitmap is passed on, to playBlurFlip below.
        final Bitmap processed = activity.glRender.processBitmap(old);

        // From here on everything runs on the UI thread; the bitmaps are final so the nested
        // runnables can use them.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The cover is shown before the flip starts and stays up until the finishing block
                // hides it, on either timing path.
                activity.blurView.setVisibility(View.VISIBLE);
                switch (mode) {
                    case 0:
                    case 1:
                        CoolCameraMainActivity.playBlurFlip(activity, processed, 180.0f);
                        break;
                    case 2:
                        CoolCameraMainActivity.playBlurFlip(activity, processed, 180.0f);
                        break;
                }
                // Reconfiguration starts 400 ms after the flip begins and is posted through the
                // decor view, so it runs on the UI thread.
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    public void run() {
                        GLRender render = activity.glRender;
                        // The mirror toggle goes through the render queue rather than running on
                        // the UI thread.
                        render.renderQueue.post(new MirrorToggleTask(render));
                        // resetFocus runs right away on the UI thread, without waiting for the
                        // queued toggle.
                        activity.previewController.resetFocus();
                        // Posted to the render queue after MirrorToggleTask, so the UI rebuild is
                        // scheduled through the queue after the toggle was posted.
                        activity.glRender.renderQueue.post(new Runnable() {
                            public void run() {
                                // The render-queue task touches no views itself; all view work is
                                // handed back with runOnUiThread.
                                ModeSwitchRunnable.this.activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        // The flash button and flash layout are refreshed from the
                                        // activity's current camera state before the zoom and
                                        // label steps.
                                        CoolCameraMainActivity.updateFlashButton(activity);
                                        CoolCameraMainActivity.setFlashLayoutVisibility(activity);
                                        // In compact mode (the zoom lens row) the rear zoom row is hidden while
                                        // the front camera is active.
                                        if (activity.isCompactMode()) {
                                            CoolCameraMainActivity.updateZoomLensLayout(activity);
                                            activity.resetZoomIcons();
                                            // frontCamera is read here, after the mirror toggle
                                            // was queued, to decide whether the rear zoom row is
                                            // shown.
                                            if (activity.glRender.frontCamera) {
                                                activity.rearZoomLayout.setVisibility(View.GONE);
                                            } else {
                                                activity.rearZoomLayout.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // Outside compact mode the mode label gets a fade
                                        // scheduled 500 ms later. The finishing block runs the
                                        // same fade again directly.
                                        if (!activity.isCompactMode()) {
                                            TextView modeLabel = (TextView) activity.findViewById(R.id.tv_camera_mode);
                                            modeLabel.postDelayed(new ModeLabelFadeRunnable(activity, modeLabel), 500L);
                                        }
                                        // Cover removal is handed to runAfterFrames with a count
                                        // of 5. The callback only works out the remaining wait and
                                        // forwards the finishing steps to the UI thread.
                                        activity.glRender.runAfterFrames(5, new Runnable() {
                                            public void run() {
                                                // the switch cover stays up for at least one second
                                                final long elapsed = System.currentTimeMillis() - activity.isCameraReady;
                                                // Example: isCameraReady set at T and the callback
                                                // at T+650 gives elapsed 650, so finishing is posted
                                                // 350 ms later, at T+1000. At T+1200 it runs at once
                                                // on the UI thread. If isCameraReady is still 0,
                                                // elapsed is huge and the fast path is taken.
                                                if (elapsed < 1000) {
                                                    // The callback is not assumed to be on the UI
                                                    // thread, so both paths go through runOnUiThread
                                                    // before touching views.
                                                    activity.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                                public void run() {
                                                                    // This finishing block and the one in the else
                                                                    // branch run the same steps and differ only in
                                                                    // timing, so any edit must be made to both.
                                                                    CameraController cameraController = activity.previewController.cameraManager;
                                                                    if (cameraController != null) {
                                                                        // updateFrameSize is skipped when the controller is
                                                                        // null, but the cover is still removed.
                                                                        cameraController.updateFrameSize();
                                                                    }
                                                                    CoolCameraMainActivity.refreshOverlay(activity);
                                                                    // Hiding blurView ends the cover that was made
                                                                    // visible when the switch began.
                                                                    activity.blurView.setVisibility(View.GONE);
                                                                    if (!activity.isCompactMode()) {
                                                                        new ModeLabelFadeRunnable(activity, (TextView) activity.findViewById(R.id.tv_camera_mode)).run();
                                                                    }
                                                                    // Tilt-shift guides are hidden and shown again 200
                                                                    // ms later. previewController is checked again
                                                                    // inside the delayed runnable because it is read
                                                                    // again after the delay.
                                                                    if (activity.tiltShiftCircle) {
                                                                        if (activity.previewController != null) {
                                                                            activity.previewController.setRoundGuideVisible(false);
                                                                            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                                                public void run() {
                                                                                    if (activity.previewController != null) {
                                                                                        activity.previewController.setRoundGuideVisible(true);
                                                                                    }
                                                                                }
                                                                            }, 200L);
                                                                        }
                                                                    }
                                                                    if (activity.tiltShiftLine) {
                                                                        if (activity.previewController != null) {
                                                                            activity.previewController.setLineGuideVisible(false);
                                                                            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                                                public void run() {
                                                                                    if (activity.previewController != null) {
                                                                                        activity.previewController.setLineGuideVisible(true);
                                                                                    }
                                                                                }
                                                                            }, 200L);
                                                                        }
                                                                    }
                                                                    CoolCameraMainActivity.invokeUpdateCaptureUi(activity);
                                                                    // After a further 200 ms, in mode 2, either the
                                                                    // pro-mode icon is shown or the pro_mode view is
                                                                    // made opaque, depending on isProModeVisible. Then
                                                                    // the switch is finished.
                                                                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                                        public void run() {
                                                                            if (EffectState.mode == 2) {
                                                                                if (!activity.isProModeVisible()) {
                                                                                    if (activity.proModeTip != null) {
                                                                                        activity.proModeTip.setVisibility(View.VISIBLE);
                                                                                    }
                                                                                } else {
                                                                                    activity.findViewById(R.id.pro_mode).setAlpha(1.0f);
                                                                                }
                                                                            }
                                                                            // Mode-scroller clicks are re-enabled in every mode,
                                                                            // and within this file only here and in the matching
                                                                            // else branch, as the last step of the switch.
                                                                            activity.cameraScroller.setIsClickEnable(true);
                                                                        }
                                                                    }, 200L);
                                                                }
                                                            }, 1000 - elapsed);
                                                        }
                                                    });
                                                } else {
                                                    activity.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            CameraController cameraController = activity.previewController.cameraManager;
                                                            if (cameraController != null) {
                                                                cameraController.updateFrameSize();
                                                            }
                                                            // From here the steps match the delayed branch:
                                                            // overlay refresh, cover hidden, label fade, guide
                                                            // blink, capture UI update, then the 200 ms pro-mode
                                                            // step.
                                                            CoolCameraMainActivity.refreshOverlay(activity);
                                                            activity.blurView.setVisibility(View.GONE);
                                                            if (!activity.isCompactMode()) {
                                                                new ModeLabelFadeRunnable(activity, (TextView) activity.findViewById(R.id.tv_camera_mode)).run();
                                                            }
                                                            if (activity.tiltShiftCircle) {
                                                                if (activity.previewController != null) {
                                                                    activity.previewController.setRoundGuideVisible(false);
                                                                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                                        public void run() {
                                                                            if (activity.previewController != null) {
                                                                                activity.previewController.setRoundGuideVisible(true);
                                                                            }
                                                                        }
                                                                    }, 200L);
                                                                }
                                                            }
                                                            if (activity.tiltShiftLine) {
                                                                if (activity.previewController != null) {
                                                                    activity.previewController.setLineGuideVisible(false);
                                                                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                                        public void run() {
                                                                            if (activity.previewController != null) {
                                                                                activity.previewController.setLineGuideVisible(true);
                                                                            }
                                                                        }
                                                                    }, 200L);
                                                                }
                                                            }
                                                            CoolCameraMainActivity.invokeUpdateCaptureUi(activity);
                                                            // On both paths the pro-mode step waits 200 ms after
                                                            // the capture UI update.
                                                            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                                public void run() {
                                                                    // Same check as the delayed path: in
                                                                    // EffectState.mode 2 this either shows proModeTip,
                                                                    // when it is non-null, or makes the pro_mode view
                                                                    // opaque.
                                                                    if (EffectState.mode == 2) {
                                                                        if (!activity.isProModeVisible()) {
                                                                            if (activity.proModeTip != null) {
                                                                                activity.proModeTip.setVisibility(View.VISIBLE);
                                                                            }
                                                                        } else {
                                                                            activity.findViewById(R.id.pro_mode).setAlpha(1.0f);
                                                                        }
                                                                    }
                                                                    activity.cameraScroller.setIsClickEnable(true);
                                                                }
                                                            }, 200L);
                                                        }
                                                    });
                                                }
                                            }
                                        }, null);

                                        // A mask ratio is chosen only when EffectState.mode is 0;
                                        // other modes keep the current mask. The stored video size
                                        // is read per camera, with a memory-based default when
                                        // none is stored.
                                        if (EffectState.mode == 0) {
                                            try {
                                                if (activity.glRender.frontCamera) {
                                                    // getDefaultSharedPreferences returns the app's
                                                    // single default preferences file, the same one
                                                    // VideoSize11Listener writes through the activity
                                                    // context.
                                                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance);
                                                    String resolution = "";
                                                    // Front default: 1024 MB or less gives
                                                    // video_size_vga, more gives video_size_hd. For
                                                    // example, at 1024 MB with nothing stored the result
                                                    // is vga, so the mask becomes 4x3.
                                                    if (CoolCameraApplication.totalMemoryMb <= 1024) {
                                                        resolution = sharedPreferences.getString("front_camera_video_size", "video_size_vga");
                                                    } else if (CoolCameraApplication.totalMemoryMb > 1024) {
                                                        resolution = sharedPreferences.getString("front_camera_video_size", "video_size_hd");
                                                    }
                                                    // UHD, FHD and HD all map to the full-screen mask
                                                    // fs, video_size_1_1 maps to 1x1, and video_size_vga
                                                    // maps to 4x3. Any other stored string matches none
                                                    // of these and leaves the mask unchanged.
                                                    boolean result = resolution.equals("video_size_uhd") || resolution.equals("video_size_fhd") || resolution.equals("video_size_hd");
                                                    if (result) {
                                                        activity.applyMaskForRatio("fs");
                                                    } else if (resolution.equals("video_size_1_1")) {
                                                        activity.applyMaskForRatio("1x1");
                                                    } else if (resolution.equals("video_size_vga") ) {
                                                        activity.applyMaskForRatio("4x3");
                                                    }
                                                } else {
                                                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance);
                                                    String resolution = "";
                                                    // Rear default has three bands: up to 1024 MB gives
                                                    // vga, above 1024 and up to 2048 gives hd, and above
                                                    // 2048 gives fhd. For example, 1536 MB with nothing
                                                    // stored gives video_size_hd, which maps to fs.
                                                    if (CoolCameraApplication.totalMemoryMb <= 1024)
                                                        resolution = sharedPreferences.getString("rear_camera_video_size", "video_size_vga");
                                                    else if (CoolCameraApplication.totalMemoryMb>1024 && CoolCameraApplication.totalMemoryMb<=2048)
                                                        resolution = sharedPreferences.getString("rear_camera_video_size", "video_size_hd");
                                                    else if (CoolCameraApplication.totalMemoryMb>2048)
                                                        resolution = sharedPreferences.getString("rear_camera_video_size", "video_size_fhd");
                                                    // Same size-to-mask mapping as the front branch.
                                                    boolean result = resolution.equals("video_size_uhd") || resolution.equals("video_size_fhd") || resolution.equals("video_size_hd");
                                                    if (result) {
                                                        activity.applyMaskForRatio("fs");
                                                    } else if (resolution.equals("video_size_1_1")) {
                                                        activity.applyMaskForRatio("1x1");
                                                    } else if (resolution.equals("video_size_vga")) {
                                                        activity.applyMaskForRatio("4x3");
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // Any exception while reading or mapping, such as a
                                                // non-string value stored under the key, falls back
                                                // to the full-screen mask.
                                                activity.applyMaskForRatio("fs");
                                            }
                                        }

                                        // The preview is rebuilt only after the ratio is chosen.
                                        // modeSwitchPending is set last, after controls are re-enabled.
                                        CoolCameraMainActivity.invokeApplyCameraSettings(activity);
                                        // These helpers run after invokeApplyCameraSettings. The
                                        // flash button is only re-enabled here, after it was
                                        // updated earlier in this block.
                                        CoolCameraMainActivity.updateSquareButtons(activity);
                                        CoolCameraMainActivity.triggerSizeRefresh(activity);
                                        CoolCameraMainActivity.enableFlashButton(activity);
                                        // modeSwitchPending is a static flag, so it is shared
                                        // across activity instances rather than tied to this one.
                                        CoolCameraMainActivity.modeSwitchPending = true;
                                    }
                                });
                            }
                        });
                    }
                }, 400L);
            }
        });
    }
}
