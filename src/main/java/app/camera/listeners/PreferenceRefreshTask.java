package app.camera.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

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
        // Defaults below apply when a key was never saved.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Setting views are prepared before any label or list below is filled.
        CoolCameraMainActivity.prepareSettingViews(activity);
        activity.cameraLoadingView.setVisibility(View.GONE);
        activity.loadingIndicator.hide();
        activity.switchCameraMask.setVisibility(View.GONE);
        activity.cameraTipView.setVisibility(View.INVISIBLE);
        activity.previewMaskView.setVisibility(View.GONE);
        activity.focusTipView.setVisibility(View.INVISIBLE);

        // Front camera: any selected flash is turned off, then the button is locked and shown as
        // unusable. Nothing here re-enables it when glRender is null or on the rear camera.
        if (activity.glRender != null && activity.glRender.frontCamera) {
            if (activity.flashButton.isSelected()) {
                activity.turnOffFlash();
            }
            activity.flashButton.setClickable(false);
            activity.flashButton.setImageResource(R.drawable.ic_flash_useless);
        }

        String currentScene = sharedPreferences.getString("preference_scene", "auto");
        String currentWb = sharedPreferences.getString("preference_white_balance", "auto");
        String currentColor = sharedPreferences.getString("preference_color", "none");
        String currentIso = sharedPreferences.getString("preference_iso", "auto");
        String currentFocus = sharedPreferences.getString("preference_focus_mode", "focus_mode_auto");

        activity.sceneText.setText(FilterPrefs.toDisplayName(currentScene));
        activity.whiteBalanceText.setText(FilterPrefs.toDisplayName(currentWb));
        // A stored color of "none" is labelled "standard".
        if (currentColor.equals("none")) {
            currentColor = "standard";
        }
        activity.colorEffectText.setText(FilterPrefs.toDisplayName(currentColor));
        activity.isoText.setText(FilterPrefs.toDisplayName(currentIso));
        // Exposure label is reset to "0" on every refresh, whatever was applied before.
        activity.exposureText.setText("0");
        // Strips the "focus_mode_" prefix
        activity.focusModeText.setText(FilterPrefs.toDisplayName(currentFocus.substring(11, currentFocus.length())));

        // Any failure while reading ISO values hides the ISO setting rather than ending the
        // refresh.
        try {
            if (activity.previewController != null) {
                List<String> isoValues = activity.previewController.supportedIsoValues;
                if (isoValues != null) {
                    // Lists are filled only while empty, so running this task again adds no
                    // duplicates.
                    if (activity.isoItems.size() == 0) {
                        for (String value : isoValues) {
                            activity.isoItems.add(value);
                        }
                        activity.isoAdapter.notifyDataSetChanged();
                    }
                } else {
                    activity.isoSettingLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            activity.isoSettingLayout.setVisibility(View.GONE);
        }

        List<String> sceneValues = activity.previewController.supportedSceneModes;
        // A null list means the camera reports no such setting, so its layout is hidden. An empty
        // list keeps the layout with no items.
        if (sceneValues == null) {
            activity.sceneSettingLayout.setVisibility(View.GONE);
        } else if (activity.sceneItems.size() == 0) {
            for (String value : sceneValues) {
                // Only values the adapter has a display name for are listed; unknown camera values
                // are dropped.
                if (activity.sceneAdapter.valueNames.containsKey(value)) {
                    activity.sceneItems.add(value);
                }
            }
            activity.sceneAdapter.notifyDataSetChanged();
        }

        List<String> wbValues = activity.previewController.supportedWhiteBalances;
        if (wbValues == null) {
            activity.whiteBalanceSettingLayout.setVisibility(View.GONE);
        } else if (activity.whiteBalanceItems.size() == 0) {
            for (String value : wbValues) {
                if (activity.whiteBalanceAdapter.valueNames.containsKey(value)) {
                    activity.whiteBalanceItems.add(value);
                }
            }
            activity.whiteBalanceAdapter.notifyDataSetChanged();
        }

        List<String> colorEffectValues = activity.previewController.supportedColorEffects;
        if (colorEffectValues == null) {
            activity.colorEffectSettingLayout.setVisibility(View.GONE);
        } else if (activity.colorEffectItems.size() == 0) {
            for (String value : colorEffectValues) {
                if (activity.colorEffectAdapter.valueNames.containsKey(value)) {
                    activity.colorEffectItems.add(value);
                }
            }
            activity.colorEffectAdapter.notifyDataSetChanged();
        }

        // Rear-only settings are hidden on the front camera. With no renderer their visibility
        // stays as it was.
        if (activity.glRender != null) {
            if (activity.glRender.frontCamera) {
                activity.rearCameraSettingLayout.setVisibility(View.GONE);
            } else {
                activity.rearCameraSettingLayout.setVisibility(View.VISIBLE);
            }
        }

        // Runs after the visibility decisions above so it sees the final layout states.
        CoolCameraMainActivity.refreshSettingLayouts(activity);

        // Unlike the other lists, a null focus list does not hide its layout.
        List<String> focusModes = activity.previewController.supportedFocusModes;
        if (focusModes != null && activity.focusModeItems.size() == 0) {
            for (String value : focusModes) {
                if (activity.focusModeAdapter.valueNames.containsKey(value)) {
                    activity.focusModeItems.add(value);
                }
            }
            activity.focusModeAdapter.notifyDataSetChanged();
        }

        activity.selectSettingTab(0);
        // ResetUiClickListener reads this flag and clears it after issuing its request.
        activity.settingsRefreshed = true;
        if (activity.shouldShowGuide()) {
            activity.guideView.show();
        }
    }
}
