/*
 * Handles the lightness slider of the HSL editor. onRangeChanged only remembers the left thumb. On
 * release, the value is applied to the HSL view and stored in slot 2 of the current range's saved
 * triple.
 */
package app.colorcorrect.listeners;

import app.widget.range.RangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class LightnessRangeListener implements RangeChangedListener {
    public final ColorCorrectionActivity activity;
    /**
     * Stays 0.0 until the first change is reported.
     */
    public float value;

    public LightnessRangeListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override  // app.widget.range.RangeChangedListener
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean fromUser) {
        this.value = leftValue;
    }

    @Override  // app.widget.range.RangeChangedListener
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }

    @Override  // app.widget.range.RangeChangedListener
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
        try {
            // The triple takes hue and saturation from rgbValues 0 and 1. For example, with a hue
            // of 12 and saturation of 40, a release at 70 stores [12, 40, 70]. Any exception skips
            // the later steps.
            this.activity.hslView.setLightness(this.value);
            this.activity.hslRanges.put(this.activity.hslView.getCurrentRange(), new float[]{this.activity.rgbValues[0], this.activity.rgbValues[1], this.value});
            this.activity.rgbValues[2] = this.value;
        } catch (Exception ex) {
        }
    }
}
