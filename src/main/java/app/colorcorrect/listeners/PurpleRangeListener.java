/*
 * Selects the purple range in the HSL editor. It sets the range, highlights the purple button,
 * recolours both HSL seek bar gradients via hueColor, and loads the sliders from the purple entry
 * in hslRanges. All touched state lives on the shared activity.
 */
package app.colorcorrect.listeners;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.view.HSLView;

public class PurpleRangeListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public PurpleRangeListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hslView.setCurrentRange(HSLView.colorRange.purple);
        // Clearing precedes the alpha write, so the purple button's 255 is applied last, after
        // whatever the clear resets.
        ColorCorrectionActivity.clearHslSelection(activity);
        activity.hslPurpleBtn.setImageAlpha(255);

        // Retint the seek bar gradients to this colour range
        Drawable progressDrawable = activity.hslHueSeekBar.getProgressDrawable();
        GradientDrawable progressDrawableGradient = (GradientDrawable) progressDrawable;
        activity.gradientColors[0] = ColorCorrectionActivity.hueColor(activity, 5.0f / 2.0f);
        activity.gradientColors[1] = ColorCorrectionActivity.hueColor(activity, 1.0f / 2.0f);
        // Cloning keeps the hue bar's hueColor(2.5) to hueColor(0.5) gradient separate from the
        // index 1 rewrite below. The saturation bar starts at the same 2.5 colour and ends at
        // hueColor(1.5).
        progressDrawableGradient.setColors(activity.gradientColors.clone());
        activity.hslHueSeekBar.setProgressDrawable(progressDrawableGradient);

        Drawable secondProgressDrawable = activity.hslSaturationSeekBar.getProgressDrawable();
        GradientDrawable progressSecondDrawableGradient = (GradientDrawable) secondProgressDrawable;
        activity.gradientColors[1] = ColorCorrectionActivity.hueColor(activity, 3.0f / 2.0f);
        progressSecondDrawableGradient.setColors(activity.gradientColors);
        activity.hslSaturationSeekBar.setProgressDrawable(progressSecondDrawableGradient);

        float[] ints = activity.hslRanges.get(HSLView.colorRange.purple);
        // Without a stored purple entry all three sliders are zeroed. A stored array needs at
        // least three elements.
        if (ints != null) {
            ColorCorrectionActivity.setRangeProgress(activity, ints[0], ints[1], ints[2]);
        } else {
            ColorCorrectionActivity.setRangeProgress(activity, 0.0f, 0.0f, 0.0f);
        }
    }
}
