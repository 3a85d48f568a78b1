/*
 * Selects the red range in the HSL editor. It sets the range, highlights the red button, recolours
 * both HSL seek bar gradients through hueColor, and restores the sliders from the red entry in
 * hslRanges. The gradient colours are the same ones HslTabListener applies when it opens on red.
 */
package app.colorcorrect.listeners;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.view.HSLView;

public class RedRangeListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public RedRangeListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hslView.setCurrentRange(HSLView.colorRange.red);

        // Clearing before the alpha write means the red button's 255 is the final value, whatever
        // the clear resets.
        ColorCorrectionActivity.clearHslSelection(activity);
        activity.hslRedBtn.setImageAlpha(255);
        // Retint the seek bar gradients to this colour range
        Drawable progressDrawable = activity.hslHueSeekBar.getProgressDrawable();
        GradientDrawable progressDrawableGradient = (GradientDrawable) progressDrawable;
        activity.gradientColors[0] = ColorCorrectionActivity.hueColor(activity, 1.0f / 2.0f);
        activity.gradientColors[1] = ColorCorrectionActivity.hueColor(activity, 17.0f / 3.0f);
        // The hue bar receives a copy holding hueColor(0.5) to hueColor(17/3 ≈ 5.667), so the
        // later index 1 rewrite leaves it alone. Saturation keeps the 0.5 start and ends at
        // hueColor(6.25).
        progressDrawableGradient.setColors(activity.gradientColors.clone());
        activity.hslHueSeekBar.setProgressDrawable(progressDrawableGradient);

        Drawable secondProgressDrawable = activity.hslSaturationSeekBar.getProgressDrawable();
        GradientDrawable progressSecondDrawableGradient = (GradientDrawable) secondProgressDrawable;
        activity.gradientColors[1] = ColorCorrectionActivity.hueColor(activity, 25.0f / 4.0f);
        progressSecondDrawableGradient.setColors(activity.gradientColors);
        activity.hslSaturationSeekBar.setProgressDrawable(progressSecondDrawableGradient);
        float[] hsls = activity.hslRanges.get(HSLView.colorRange.red);
        // If red has no stored values the sliders go to zero. Otherwise the first three array
        // elements are used.
        if (hsls != null) {
            ColorCorrectionActivity.setRangeProgress(activity, hsls[0], hsls[1], hsls[2]);
        } else {
            ColorCorrectionActivity.setRangeProgress(activity,0.0F, 0.0F, 0.0F);
        }
    }
}
