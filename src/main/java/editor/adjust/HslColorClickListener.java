/*
 * Shared click handling for the HSL colour buttons, whose subclasses supply a range, a button and
 * three hue positions. A click makes the range current on hslView and gives only this button full
 * alpha. It recolours the hue and saturation bar gradients and loads the range's stored values
 * into hslPixelBuffer before setting the bars. The range listeners write into that buffer and
 * store a clone under the current range. Without this load, values from the previously chosen
 * range would be carried into the new one.
 */
package editor.adjust;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;

import com.adjust.AdjustPhotoActivity;
import com.bramerel.seniorEditor.view.HSLView;

/**
 * Makes one colour range current on the HSL tab: marks its button, recolours the hue and
 * saturation bars for it and shows the values stored for it (0 when none are).
 */
public class HslColorClickListener implements View.OnClickListener {
    public final AdjustPhotoActivity activity;
    public final HSLView.colorRange range;
    public final ImageButton button;
    public final float hueStart, hueEnd, saturationEnd;

    public HslColorClickListener(AdjustPhotoActivity activity, HSLView.colorRange range, ImageButton button,
                                 float hueStart, float hueEnd, float saturationEnd) {
        this.activity = activity;
        this.range = range;
        this.button = button;
        this.hueStart = hueStart;
        this.hueEnd = hueEnd;
        this.saturationEnd = saturationEnd;
    }

    @Override
    public void onClick(View view) {
        activity.hslView.setCurrentRange(range);
        // All choice buttons are reset first so that, after the next line, this button alone is
        // fully opaque.
        AdjustPhotoActivity.resetHslChooseButtons(activity);
        button.setImageAlpha(255);
        GradientDrawable hueDrawable = (GradientDrawable) activity.hslHueSeekBar.getProgressDrawable();
        // hueStart and hueEnd colour the two ends of the hue bar. saturationEnd changes only index
        // 1 of the saturation gradient; index 0 keeps its colour.
        activity.hueGradientColors[0] = AdjustPhotoActivity.hueToColor(activity, hueStart);
        activity.hueGradientColors[1] = AdjustPhotoActivity.hueToColor(activity, hueEnd);
        hueDrawable.setColors(activity.hueGradientColors);
        activity.hslHueSeekBar.setProgressDrawable(hueDrawable);
        GradientDrawable saturationDrawable = (GradientDrawable) activity.hslSaturationSeekBar.getProgressDrawable();
        activity.chromaGradientColors[1] = AdjustPhotoActivity.hueToColor(activity, saturationEnd);
        saturationDrawable.setColors(activity.chromaGradientColors);
        activity.hslSaturationSeekBar.setProgressDrawable(saturationDrawable);
        float[] values = activity.hslRangeValues.get(range);
        // A range never adjusted has no stored entry, so zeros are shown on all three bars.
        if (values == null) {
            values = new float[3];
        }
        // The values are copied rather than assigned, so later writes to the buffer leave the
        // array stored for this range untouched.
        System.arraycopy(values, 0, activity.hslPixelBuffer, 0, 3);
        AdjustPhotoActivity.setHslRangeProgress(activity, values[0], values[1], values[2]);
    }
}
