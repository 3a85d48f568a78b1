/*
 * Sets the camera's exposure compensation to a given step above its minimum, then moves the
 * activity's exposure seek bar to that same step, so seek bar progress is the offset from
 * minExposure. The camera call runs only while previewing and under a lock on the controller. A
 * failed call shows a short toast instead of throwing.
 */
package app.camera.listeners;

import android.widget.Toast;

import camera.os.cam.editor.R;

import app.promo.widget.ToastUtils;
import app.camera.CameraController;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class ExposureCompensationRunnable implements Runnable {
    public final CoolCameraMainActivity activity;
    /**
     * Offset above minExposure, also used directly as the seek bar progress.
     */
    public final int exposureStep;

    public ExposureCompensationRunnable(CoolCameraMainActivity activity, int exposureStep) {
        this.activity = activity;
        this.exposureStep = exposureStep;
    }

    @Override
    public void run() {
        if(null != this.activity.previewController) {
            CameraController cameraControler = this.activity.previewController.cameraManager;
            if (null != cameraControler) {
                CameraController.CameraCapabilities cameraSupportCapabilites = cameraControler.getCapabilities();
                // When the camera cannot adjust exposure or capabilities are missing, nothing happens, not
                // even a seek bar update.
                if (null != cameraSupportCapabilites && cameraSupportCapabilites.exposureAdjustable) {
                    // a step of 0 falls back to step 4
                    if(exposureStep == 0) {
                        // Holding the controller's monitor keeps the previewing check and the
                        // setter together, so no other block synchronized on this controller can
                        // run between them.
                        synchronized (cameraControler) {
                            if(cameraControler.previewing) {
                                try {
                                    // With minExposure -12 this sets -8, which matches progress 4.
                                    cameraControler.setExposureCompensation(cameraSupportCapabilites.minExposure + 4);
                                } catch (RuntimeException ex) {
                                    try {
                                        ToastUtils.makeText(this.activity, this.activity.getResources().getString(R.string.failed_to_adjust_exposure_compensation), Toast.LENGTH_SHORT).show();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }

                        // The seek bar moves even when preview is off or the camera call failed,
                        // so it can show a value the camera does not have.
                        this.activity.exposureSeekBar.setProgress(4);
                    } else {
                        synchronized (cameraControler) {
                            if(cameraControler.previewing) {
                                try {
                                    // For example, minExposure -12 and step 7 give a compensation
                                    // of -5.
                                    cameraControler.setExposureCompensation(cameraSupportCapabilites.minExposure + this.exposureStep);
                                } catch (RuntimeException ex) {
                                    try {
                                        ToastUtils.makeText(this.activity, this.activity.getResources().getString(R.string.failed_to_adjust_exposure_compensation), Toast.LENGTH_SHORT).show();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }

                        this.activity.exposureSeekBar.setProgress(this.exposureStep);
                    }
                }
            }

        }
    }
}
