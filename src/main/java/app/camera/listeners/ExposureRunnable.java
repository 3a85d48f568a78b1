/*
 * Applies an exposure-compensation step to the camera and switches the bottom controls to the
 * exposure slider. run walks from previewController to its CameraController and capabilities, sets
 * compensation to minExposure plus the step, and mirrors the step on the seek bar. If the preview
 * host or controller is null, nothing happens. If only the capabilities are null, the views still
 * switch but exposure is untouched.
 */
package app.camera.listeners;

import android.view.View;
import android.widget.Toast;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;

import app.camera.CameraController;
import app.camera.gesture.CameraPreviewHost;
import app.promo.widget.ToastUtils;

public class ExposureRunnable implements Runnable {
    /**
     * Offset from the camera's minimum exposure value, also used as the seek-bar progress; 0 is
     * handled specially.
     */
    public final int step;
    public final CoolCameraMainActivity activity;

    public ExposureRunnable(CoolCameraMainActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void run() {
        CameraPreviewHost previewController = this.activity.previewController;
        if (previewController != null) {
            CameraController cameraController = previewController.cameraManager;
            if (cameraController != null) {
                CameraController.CameraCapabilities capabilities = cameraController.getCapabilities();
                if (capabilities != null) {
                    // Step 0 is replaced by 6. For example, with minExposure -12 the camera gets
                    // -6 and the bar shows 6, exactly as if step were 6.
                    if (this.step == 0) {
                        // Locking the controller keeps the previewing check and the set call
                        // together, so code that synchronizes on the same controller cannot change
                        // it in between.
                        synchronized (cameraController) {
                            if (cameraController.previewing) {
                                try {
                                    // A RuntimeException from the camera becomes a short toast,
                                    // and errors while showing it are swallowed; the seek bar is
                                    // still updated.
                                    cameraController.setExposureCompensation(capabilities.minExposure + 6);
                                } catch (RuntimeException e) {
                                    try {
                                        ToastUtils.makeText(this.activity, this.activity.getResources().getString(R.string.failed_to_adjust_exposure_compensation), Toast.LENGTH_SHORT).show();
                                    } catch (Exception e2) {
                                    }
                                }
                            }
                        }
                        this.activity.exposureSeekBar.setProgress(6);
                    } else {
                        synchronized (cameraController) {
                            if (cameraController.previewing) {
                                try {
                                    cameraController.setExposureCompensation(capabilities.minExposure +this.step);
                                } catch (RuntimeException e) {
                                    try {
                                        ToastUtils.makeText(this.activity, this.activity.getResources().getString(R.string.failed_to_adjust_exposure_compensation), Toast.LENGTH_SHORT).show();
                                    } catch (Exception e2) {
                                    }
                                }
                            }
                        }
                        this.activity.exposureSeekBar.setProgress(this.step);
                    }
                }
                // Views must be touched on the UI thread, so this runnable has to run there. The
                // LED button is marked on whenever a controller exists.
                this.activity.ledButton.setSelected(true);
                this.activity.ledButton.setImageResource(R.drawable.ic_led_on);
                this.activity.exposureSeekBar.setVisibility(View.VISIBLE);
                this.activity.zoomLensLayout.setVisibility(View.INVISIBLE);
                this.activity.exposureLessIcon.setVisibility(View.VISIBLE);
                this.activity.exposurePlusIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
