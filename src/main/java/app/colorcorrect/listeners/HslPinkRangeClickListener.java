package app.colorcorrect.listeners;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.view.HSLView;

/**
 * Makes pink the current HSL range, then rebuilds the slider gradients and restores the stored
 * hue, saturation and lightness for that range.
 */
public class HslPinkRangeClickListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public HslPinkRangeClickListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hslView.setCurrentRange(HSLView.colorRange.pink);
        // The reset runs before the stored values are applied, so the values applied below are the
        // last to be set.
        ColorCorrectionActivity.resetHsl(this.activity);
        this.activity.rangeIndicator.setImageAlpha(255);
        GradientDrawable gradientDrawable = (GradientDrawable) this.activity.topBar.getProgressDrawable();
        this.activity.topBarColors[0] = ColorCorrectionActivity.colorForValue(this.activity, 1.5f);
        this.activity.topBarColors[1] = ColorCorrectionActivity.colorForValue(this.activity, 6.25f);
        gradientDrawable.setColors(this.activity.topBarColors);
        this.activity.topBar.setProgressDrawable(gradientDrawable);
        GradientDrawable gradientDrawable2 = (GradientDrawable) this.activity.hueBar.getProgressDrawable();
        this.activity.hueBarColors[1] = ColorCorrectionActivity.colorForValue(this.activity, 0.5f);
        gradientDrawable2.setColors(this.activity.hueBarColors);
        this.activity.hueBar.setProgressDrawable(gradientDrawable2);
        // The array holds hue, saturation and lightness. A range with no entry yet falls back to
        // all zeros.
        float[] values = this.activity.rangeValues.get(HSLView.colorRange.pink);
        if (values != null) {
            ColorCorrectionActivity.applyHslValues(this.activity, values[0], values[1], values[2]);
        } else {
            ColorCorrectionActivity.applyHslValues(this.activity, 0.0f, 0.0f, 0.0f);
        }
    }
}
