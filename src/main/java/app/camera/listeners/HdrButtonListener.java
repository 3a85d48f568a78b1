/*
 * Toggles HDR on the main camera activity, using the HDR button's selected flag as the only state.
 * Turning it on first turns off the vignette effect, tilt-shift, the options menu, downloaded
 * effects, the filter panel, any applied filter and effect mode. It then shows a tip dialog once
 * and gives the button the accent tint. Turning it off only clears the selection and restores the
 * white tint.
 */
package app.camera.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import camera.os.cam.editor.R;

import app.state.EffectState;

import com.camera.function.main.ui.CoolCameraMainActivity;

import app.ui.common.util.DensityUtil;
import app.promo.widget.ToastUtils;

public class HdrButtonListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public HdrButtonListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // HDR changes only when the activity is not busy, the device has a large memory class, the camera can lock exposure (the bracketed burst needs both) and EffectState.mode
        // is not 3. Otherwise a toast is shown, but not in mode 3 or while busy; then the click
        // does nothing.
        if (!activity.busy && activity.largeMemoryAvailable && activity.previewController.exposureLockSupported &&  EffectState.mode != 3 ) {//是否支持hdr
            // isSelected is read as the current HDR state, so this branch is the off-to-on switch.
            if (!activity.hdrButton.isSelected()) {


                // The effect toggle and HDR are kept exclusive. VignetteButtonClickListener disables HDR
                // the same way from the other side.
                if (activity.vignetteButton.isSelected()) {
                    activity.vignetteButton.setSelected(false);
                    activity.glRender.setEffectEnabled(false);
                    if (activity.vignetteSeekBar != null) {
                        activity.vignetteSeekBar.setVisibility(View.GONE);
                    }
                }

                // disableTiltShift runs once for each flag that is set, so it runs twice when both
                // circle and line are on.
                if (activity.tiltShiftCircle && EffectState.mode != 3) {
                    activity.disableTiltShift();
                }

                if (activity.tiltShiftLine && EffectState.mode != 3) {
                    activity.disableTiltShift();
                }

                if (activity.isOptionsSelected()) {
                    activity.closeOptions();
                }

                // hasDownloadedEffects is set by EffectSelectListener when a pack is applied;
                // resetEffects is the same call that listener uses to deselect.
                if (activity.hasDownloadedEffects && EffectState.mode != 3) {
                    activity.resetEffects();
                }

                activity.refreshCameraButtons();

                if (activity.isFilterPanelShowing())
                    activity.hideFilterPanel();

                // resetFilter returns the list and the renderer to no filter together. Nothing is
                // done when no filter is applied.
                if (activity.filterApplied) {
                    activity.resetFilter();
                }

                if (activity.effectModeOn)
                    activity.exitEffectMode();

                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
                // The key defaults to true, so the tip appears on the first HDR enable and never
                // again once false is written below.
                if (settings.getBoolean("preference_first_use_hdr", true)) {
                    View view = View.inflate(activity, R.layout.dialog_tip, null);
                    TextView title = (TextView) view.findViewById(R.id.tip_title);
                    TextView msg = (TextView) view.findViewById(R.id.tip_msg);
                    LinearLayout ok = (LinearLayout) view.findViewById(R.id.tip_ok);
                    title.setText(R.string.hdr_dialog_title);
                    msg.setText(R.string.hdr_dialog_message);
                    final Dialog dialog = new Dialog(activity);
                    dialog.setContentView(view);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // The platform title divider is looked up by name at runtime and tinted only
                    // when it is found.
                    int id = activity.getResources().getIdentifier("android:id/titleDivider", null, null);
                    View divider = dialog.findViewById(id);
                    if (divider != null)
                        divider.setBackgroundColor(Color.TRANSPARENT);
                    // The OK row closes the tip through DialogDismissClickListener.
                    ok.setOnClickListener(new DialogDismissClickListener(activity, dialog));
                    // The window attributes are read and changed only after show. Any exception
                    // from showing or resizing is swallowed, and the first-use flag is still
                    // cleared afterwards.
                    try {
                        dialog.show();
                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                        // dpToPx converts 305 dp to pixels, and Math.round turns the float into
                        // the int width.
                        layoutParams.width = Math.round
                                (DensityUtil.dpToPx(305.0f));
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        // The back key cancels the tip, but a touch outside it does not.
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setAttributes
                                (layoutParams);
                    } catch (Exception e) {
                    }
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("preference_first_use_hdr", false);
                    // apply writes to disk asynchronously but updates the in-memory value at once,
                    // so a quick second click already reads false.
                    editor.apply();
                }
                activity.hdrButton.setSelected(true);
                // The accent tint marks HDR as on. The off branch restores white, the same pair
                // VignetteButtonClickListener and EffectSelectListener use.
                activity.hdrButton.setColorFilter(activity.getResources().getColor(R.color.os14_accent_color));
            } else {
                activity.hdrButton.setSelected(false);
                activity.hdrButton.setColorFilter(Color.WHITE);
            }
        } else if (EffectState.mode != 3 && !activity.busy) {
            try {
                // Any exception from building or showing the toast is ignored.
                ToastUtils.makeText(activity, activity.getResources().getString(R.string.not_support_hdr), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }
}
