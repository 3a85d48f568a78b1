/*
 * Switches the HSL editor to the pink range. It raises the pink button and recolours the hue and
 * saturation seek-bar gradients through the activity's shared gradientColors array. It then loads
 * the range's saved hue, saturation and lightness back into the controls.
 */
package app.colorcorrect.listeners;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.view.HSLView;

public class HslPinkRangeClickListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public HslPinkRangeClickListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hslView.setCurrentRange(HSLView.colorRange.pink);
        ColorCorrectionActivity.clearHslSelection(this.activity);
        this.activity.hslPinkBtn.setImageAlpha(255);
        GradientDrawable gradientDrawable = (GradientDrawable) this.activity.hslHueSeekBar.getProgressDrawable();
        this.activity.gradientColors[0] = ColorCorrectionActivity.hueColor(this.activity, 1.5f);
        this.activity.gradientColors[1] = ColorCorrectionActivity.hueColor(this.activity, 6.25f);
        // A clone is passed so that the write to index 1 just below cannot reach the colours
        // handed to the hue bar.
        gradientDrawable.setColors(this.activity.gradientColors.clone());
        this.activity.hslHueSeekBar.setProgressDrawable(gradientDrawable);
        GradientDrawable gradientDrawable2 = (GradientDrawable) this.activity.hslSaturationSeekBar.getProgressDrawable();
        // Only index 1 is replaced, so the saturation gradient runs from hueColor 1.5, still in
        // index 0, to hueColor 0.5.
        this.activity.gradientColors[1] = ColorCorrectionActivity.hueColor(this.activity, 0.5f);
        gradientDrawable2.setColors(this.activity.gradientColors);
        this.activity.hslSaturationSeekBar.setProgressDrawable(gradientDrawable2);
        // Saved entries hold hue, saturation and lightness in that order, as the three range
        // listeners write them. A range that was never adjusted has no entry, and its controls are
        // reset to zero.
        float[] values = this.activity.hslRanges.get(HSLView.colorRange.pink);
        if (values != null) {
            ColorCorrectionActivity.setRangeProgress(this.activity, values[0], values[1], values[2]);
        } else {
            ColorCorrectionActivity.setRangeProgress(this.activity, 0.0f, 0.0f, 0.0f);
        }
    }
}
