/*
 * Cycles the front camera's flash mode on each click. Popups close first, and the click is then
 * dropped if the package check fails or the renderer is not ready. On the front camera, the
 * current value of activity.frontFlashMode picks one step, which sets the static
 * CoolCameraApplication.frontFlashEnabled flag, the button icon and the "preference_front_flash"
 * entry together so the three agree. The rear camera gets no change from this listener.
 */
package com.camera.core.ui;

import app.camera.listeners.BitmapUtils;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;

import app.camera.capture.ClickDebouncer;
import app.camera.CameraController;
import app.promo.widget.ToastUtils;

public class LedButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public LedButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Popups and settings close before the debounce and camera checks, so they close even for
        // a click that is ignored.
        CoolCameraMainActivity.collapseIndicator(activity);
        activity.hideOverlayLayout();
        if (ClickDebouncer.isPackageMismatch(BitmapUtils.getPackageName())) return;
        // A click before glRender.ready is true changes no mode, icon or preference.
        if (!activity.glRender.ready) return;
        // Only the front camera cycles modes: front_flash_off to front_flash_on to front_led_on
        // and back to off. Any other value leaves everything unchanged.
        if (activity.glRender.isFrontCamera()) {
            // The collage background hides on any front-camera click, even when the mode string
            // matches none of the three.
            if (activity.findViewById(R.id.rl_collage_bg).getVisibility() == View.VISIBLE) {
                activity.findViewById(R.id.rl_collage_bg).setVisibility(View.GONE);
            }
            // equals is called on frontFlashMode, so a null mode would throw NullPointerException
            // here rather than fall through.
            if (activity.frontFlashMode.equals("front_flash_off")) {
                CoolCameraApplication.frontFlashEnabled = true;
                activity.frontFlashMode = "front_flash_on";
                activity.ledButton.setImageResource(R.drawable.ic_flash_on);
                // apply writes the preference asynchronously; the in-memory frontFlashMode is what
                // the next click reads.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("preference_front_flash", "front_flash_on").apply();
            } else if (activity.frontFlashMode.equals("front_flash_on")) {
                CoolCameraApplication.frontFlashEnabled = false;
                // capabilities can be null; then the exposure is not reset and an error toast
                // shows, but the switch to LED mode below still happens.
                CameraController.CameraCapabilities capabilities = activity.previewController.cameraManager.getCapabilities();
                if (capabilities != null) {
                    // Example: with minExposure -12 and maxExposure 12, progress is 12 + ceil(6) =
                    // 18.
                    activity.exposureSeekBar.setProgress(-capabilities.minExposure + (int) Math.ceil((double) ((float) capabilities.maxExposure / 2.0f)));
                    // The stored front-camera exposure is reset to 0 whatever the seek bar
                    // position.
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("front_camera_exposure", 0).apply();
                } else {
                    // A failing toast is swallowed so the switch to LED mode still completes.
                    try {
                        ToastUtils.makeText(activity, activity.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {}
                }
                // The selected state marks LED mode on the button; the front_led_on branch clears
                // it.
                activity.ledButton.setSelected(true);
                activity.ledButton.setImageResource(R.drawable.ic_led_on);
                activity.exposureSeekBar.setVisibility(View.VISIBLE);
                activity.zoomLensLayout.setVisibility(View.INVISIBLE);
                activity.exposureLessIcon.setVisibility(View.VISIBLE);
                activity.exposurePlusIcon.setVisibility(View.VISIBLE);
                // Leaving front_flash_on switches to the on-screen LED mode, which exposes the
                // exposure bar in place of the zoom controls.
                activity.frontFlashMode = "front_led_on";
                activity.ledButton.setImageResource(R.drawable.ic_led_on);
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("preference_front_flash", "front_led_on").apply();
            } else if (activity.frontFlashMode.equals("front_led_on")) {
                CoolCameraApplication.frontFlashEnabled = false;
                activity.ledButton.setSelected(false);
                // Leaving LED mode reverses the front_flash_on branch: the exposure controls go
                // away and the zoom lens row comes back.
                activity.hideExposureControls();
                activity.zoomLensLayout.setVisibility(View.VISIBLE);
                activity.frontFlashMode = "front_flash_off";
                activity.ledButton.setImageResource(R.drawable.ic_flash_off);
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("preference_front_flash", "front_flash_off").apply();
            }
        }
    }
}
