package app.colorcorrect.listeners;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.view.HSLView;

public class GreenRangeListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public GreenRangeListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The range is switched first, and the sliders below then show this range's stored values.
        activity.hslView.setCurrentRange(HSLView.colorRange.green);
        ColorCorrectionActivity.resetColorButtons(activity);
        // Full alpha marks the chosen range. It is set after resetColorButtons so the reset cannot
        // override it.
        activity.greenButton.setImageAlpha(255);
        // Retint the seek bar gradients to this colour range
        Drawable progressDrawable = activity.hueSeekBar.getProgressDrawable();
        GradientDrawable progressDrawableGradient = (GradientDrawable) progressDrawable;
        // Green's hue bar runs from 61/12 to 7/2, which are the saturation colours of yellow and
        // blue.
        activity.hueColors[0] = ColorCorrectionActivity.rangeColor(activity, 61.0f / 12.0f);
        activity.hueColors[1] = ColorCorrectionActivity.rangeColor(activity, 7.0f / 2.0f);
        progressDrawableGradient.setColors(activity.hueColors);
        activity.hueSeekBar.setProgressDrawable(progressDrawableGradient);

        Drawable secondProgressDrawable = activity.saturationSeekBar.getProgressDrawable();
        GradientDrawable progressSecondDrawableGradient = (GradientDrawable) secondProgressDrawable;
        // Only the end colour changes; index 0 keeps its current value.
        activity.saturationColors[1] = ColorCorrectionActivity.rangeColor(activity, 9.0f / 2.0f);
        progressSecondDrawableGradient.setColors(activity.saturationColors);
        activity.saturationSeekBar.setProgressDrawable(progressSecondDrawableGradient);
        float[] ints = activity.hslValues.get(HSLView.colorRange.green);
        // A range with no stored entry shows all three sliders at 0. A stored array needs at least
        // three values.
        if (ints != null) {
            ColorCorrectionActivity.setHslProgress(activity, ints[0], ints[1], ints[2]);
        } else {
            ColorCorrectionActivity.setHslProgress(activity, 0.0f, 0.0f, 0.0f);
        }
    }
}
