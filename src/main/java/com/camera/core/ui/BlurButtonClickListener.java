/*
 * Cycles the tilt-shift blur on each click: off goes to whatever state enterTiltShiftMode sets,
 * circle goes to line, and any other state goes back to off. The activity's tiltShiftCircle and
 * tiltShiftLine flags hold the state, and after a switch into tilt-shift they are handed to the
 * renderer's round and line guides. The first entry also shows a one-time hint toast, remembered
 * in default shared preferences.
 */
package com.camera.core.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;

import app.camera.capture.DisplayUtils;
import android.widget.Toast;
import app.promo.widget.ToastUtils;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class BlurButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public BlurButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Neither flag set means tilt-shift is off.
        if (!this.activity.tiltShiftCircle && !this.activity.tiltShiftLine) {
            this.activity.enterTiltShiftMode();
            this.activity.blurButton.setColorFilter(this.activity.getResources().getColor(R.color.os14_accent_color));
            Context mContext = this.activity;
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            // The hint appears only while this preference is missing or true; it is set to false
            // right after, even if the toast threw, so the hint is tried only once.
            if (mPrefs.getBoolean("preference_first_open_tilt_shift", true)) {
                try {
                    int height = DisplayUtils.getScreenHeight();
                    // The empty text is replaced by the toast_view layout on the next line.
                    Toast toastUtils = ToastUtils.makeText(mContext, "", Toast.LENGTH_SHORT);
                    toastUtils.setView(View.inflate(mContext, R.layout.toast_view, null));
                    toastUtils.setDuration(Toast.LENGTH_SHORT);
                    // The y offset lifts the toast by a quarter of the screen height, e.g. 600 px
                    // on a 2400 px screen.
                    toastUtils.setGravity(Gravity.BOTTOM, 0, height / 4);
                    toastUtils.show();
                } catch (Exception ignored) {
                }

                SharedPreferences.Editor mEditor = mPrefs.edit();
                mEditor.putBoolean("preference_first_open_tilt_shift", false);
                mEditor.apply();
            }

            // These read the flags as enterTiltShiftMode left them.
            this.activity.glRender.setRoundGuide(this.activity.tiltShiftCircle);
            this.activity.glRender.setLineGuide(this.activity.tiltShiftLine);
            // Both switching branches hide the overlays after the renderer gets the guides.
            this.activity.blurImage1.setVisibility(View.INVISIBLE);
            this.activity.blurImage2.setVisibility(View.INVISIBLE);
            this.activity.blurView.setVisibility(View.GONE);
        } else if (this.activity.tiltShiftCircle && !this.activity.tiltShiftLine) {
            // Circle only: the round guide is hidden and line mode takes over.
            this.activity.previewController.setRoundGuideVisible(false);
            if (this.activity.isModeThreeActive()) {
                SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
                SharedPreferences.Editor mEditor = mPrefs.edit();
                mEditor.putBoolean("preference_color_temperature_tilt_shift", true);
                mEditor.apply();
            }

            // Effect mode and the filter panel are closed before line mode is turned on.
            if (this.activity.effectModeOn) {
                this.activity.exitEffectMode();
            }

            if (this.activity.isFilterPanelShowing()) {
                this.activity.hideFilterPanel();
            }

            // Both flags are set before the renderer is told, so the renderer gets line mode already in
            // place.
            this.activity.tiltShiftCircle = false;
            this.activity.tiltShiftLine = true;
            this.activity.previewController.setLineGuideVisible(true);
            // The color filter is not touched here, so the button keeps whatever tint it already
            // had.
            this.activity.blurButton.setImageResource(R.drawable.ic_line_shift_off);
            this.activity.glRender.setRoundGuide(this.activity.tiltShiftCircle);
            this.activity.glRender.setLineGuide(this.activity.tiltShiftLine);
            this.activity.blurImage1.setVisibility(View.INVISIBLE);
            this.activity.blurImage2.setVisibility(View.INVISIBLE);
            this.activity.blurView.setVisibility(View.GONE);
        } else {
            // Reached whenever the line flag is set, whatever the circle flag; the button returns
            // to the off icon with a white (-1) color filter.
            this.activity.disableTiltShift();
            this.activity.blurButton.setImageResource(R.drawable.ic_tilt_shift_off);
            this.activity.blurButton.setColorFilter(-1);
        }
    }
}
