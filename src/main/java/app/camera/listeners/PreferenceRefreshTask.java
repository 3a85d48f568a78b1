/*
 * Refreshes the camera settings UI from the saved preferences and from the mode lists the preview
 * controller reports. It binds the views, hides the waiting, blur, mask and hint overlays and
 * disables the flash button on the front camera, then sets each setting label from its preference,
 * using a default when it is unset. Each option list is filled only while its adapter is still
 * empty, and a setting whose list is null has its layout hidden. It ends by resetting the modes
 * and setting settingsRefreshed, which ResetUiClickListener reads.
 */
package app.camera.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import app.state.EffectState;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;

import java.util.List;

/**
 * Runnable that refreshes the camera setting UI once the camera parameters are known.
 * Handles: setting labels from the saved preferences (scene, white balance, color effect,
 * ISO, exposure, focus), the flash button, the option lists of each setting, and the
 * layouts that depend on the GL renderer's camera.
 */
public class PreferenceRefreshTask implements Runnable {

    public final CoolCameraMainActivity activity;

    public PreferenceRefreshTask(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The pro mode views are bound (initViews) before any label or list below is filled.
        activity.initViews();
        activity.hdrWaitView.setVisibility(View.GONE);
        activity.hdrLoadingView.stop();
        activity.blurView.setVisibility(View.GONE);
        activity.sleepTipText.setVisibility(View.INVISIBLE);
        activity.maskView.setVisibility(View.GONE);
        activity.hintText2.setVisibility(View.INVISIBLE);

        if (activity.glRender != null && activity.glRender.frontCamera) {
            // A flash panel left open (button selected) is closed before the button stops taking
            // clicks.
            if (activity.flashButton.isSelected()) {
                activity.hideFlashPanel();
            }
            activity.flashButton.setClickable(false);
            activity.flashButton.setImageResource(R.drawable.ic_flash_useless);
        }

        String currentScene = sharedPreferences.getString("preference_scene", "auto");
        String currentWb = sharedPreferences.getString("preference_white_balance", "auto");
        String currentColor = sharedPreferences.getString("preference_color", "none");
        String currentIso = sharedPreferences.getString("preference_iso", "auto");
        String currentFocus = sharedPreferences.getString("preference_focus_mode", "focus_mode_auto");

        activity.marqueeText.setText(BitmapUtils.toDisplayText(currentScene));
        activity.marqueeTextMiddle.setText(BitmapUtils.toDisplayText(currentWb));
        // The "none" color preference is shown under the label "standard".
        if (currentColor.equals("none")) {
            currentColor = "standard";
        }
        activity.colorLabel.setText(BitmapUtils.toDisplayText(currentColor));
        activity.isoLabel.setText(BitmapUtils.toDisplayText(currentIso));
        // The exposure label starts at "0" whatever is saved; ProgressChangeListener changes it
        // when the seek bar lands on a step.
        activity.marqueeTextExtra.setText("0");
        // Strips the "focus_mode_" prefix
        activity.marqueeTextSub.setText(BitmapUtils.toDisplayText(currentFocus.substring(11, currentFocus.length())));

        try {
            if (activity.previewController != null) {
                List<String> isoValues = activity.previewController.isoModes;
                if (isoValues != null) {
                    // The ISO list is filled only once: when the adapter already holds names,
                    // later runs leave it untouched, so repeated refreshes add no duplicates.
                    if (activity.isoAdapter.names.size() == 0) {
                        for (String value : isoValues) {
                            activity.isoAdapter.names.add(value);
                        }
                        activity.isoAdapter.notifyDataSetChanged();
                    }
                } else {
                    activity.isoLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            activity.isoLayout.setVisibility(View.GONE);
        }

        List<String> sceneValues = activity.previewController.sceneModes;
        if (sceneValues == null) {
            activity.sceneLayout.setVisibility(View.GONE);
        } else if (activity.sceneAdapter.names.size() == 0) {
            for (String value : sceneValues) {
                // Unlike the ISO list, scene values are filtered: only values with an entry in the
                // adapter's valueNames map are added, so modes the adapter cannot label are left
                // out. White balance, color and focus use the same filter below.
                if (activity.sceneAdapter.valueNames.containsKey(value)) {
                    activity.sceneAdapter.names.add(value);
                }
            }
            activity.sceneAdapter.notifyDataSetChanged();
        }

        List<String> wbValues = activity.previewController.whiteBalanceModes;
        if (wbValues == null) {
            activity.whiteBalanceLayout.setVisibility(View.GONE);
        } else if (activity.whiteBalanceAdapter.names.size() == 0) {
            for (String value : wbValues) {
                if (activity.whiteBalanceAdapter.valueNames.containsKey(value)) {
                    activity.whiteBalanceAdapter.names.add(value);
                }
            }
            activity.whiteBalanceAdapter.notifyDataSetChanged();
        }

        List<String> colorEffectValues = activity.previewController.colorEffects;
        if (colorEffectValues == null) {
            activity.colorLayout.setVisibility(View.GONE);
        } else if (activity.colorAdapter.names.size() == 0) {
            for (String value : colorEffectValues) {
                if (activity.colorAdapter.valueNames.containsKey(value)) {
                    activity.colorAdapter.names.add(value);
                }
            }
            activity.colorAdapter.notifyDataSetChanged();
        }

        // Rear-only settings (the focus modes) are hidden on the front camera. With no renderer their visibility
        // stays as it was.
        if (activity.glRender != null) {
            if (activity.glRender.frontCamera) {
                activity.focusLayout.setVisibility(View.GONE);
            } else {
                activity.focusLayout.setVisibility(View.VISIBLE);
            }
        }

        CoolCameraMainActivity.triggerQualityRefresh(activity);

        List<String> focusModes = activity.previewController.focusModes;
        // A null focus list hides no layout; the focus layout's visibility depends only on the
        // renderer's camera above.
        if (focusModes != null && activity.focusAdapter.names.size() == 0) {
            for (String value : focusModes) {
                if (activity.focusAdapter.valueNames.containsKey(value)) {
                    activity.focusAdapter.names.add(value);
                }
            }
            activity.focusAdapter.notifyDataSetChanged();
        }

        activity.resetAllModes();
        // Set only after every list is filled; ResetUiClickListener checks it and clears it after
        // issuing request 10001.
        activity.settingsRefreshed = true;
        // The pro mode tip is shown only when EffectState.mode is 2; otherwise its visibility is
        // left unchanged.
        if (EffectState.mode == 2 && activity.proModeTip != null) {
            activity.proModeTip.setVisibility(View.VISIBLE);
        }
    }
}
