/*
 * Handles the hue slider of the HSL editor. While the left thumb moves, the saturation bar's end
 * colour is recomputed from the current range's base hue minus the slider value. When tracking
 * stops, the value is applied to the HSL view and saved for that range. The value field carries
 * the last thumb position from onRangeChanged to onStopTrackingTouch, and the right thumb is
 * ignored.
 */
package app.colorcorrect.listeners;

import android.graphics.drawable.GradientDrawable;

import app.widget.range.RangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class HueRangeSeekListener implements RangeChangedListener {
    public final ColorCorrectionActivity activity;
    /**
     * Holds the last left-thumb value. It stays 0.0 if tracking stops before any change is
     * reported.
     */
    public float value;

    public HueRangeSeekListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override  // app.widget.range.RangeChangedListener
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean fromUser) {
        try {
            this.value = leftValue;
            int baseHue = 0;
            // Base hue of the selected colour range, picked by its position in the enum
            switch (this.activity.hslView.getCurrentRange().ordinal()) {
                case 0:
                    baseHue = 375;
                    break;
                case 1:
                    baseHue = 340;
                    break;
                case 2:
                    baseHue = 305;
                    break;
                case 3:
                    baseHue = 270;
                    break;
                case 4:
                    baseHue = 210;
                    break;
                case 5:
                    baseHue = 150;
                    break;
                case 6:
                    baseHue = 90;
                    break;
                case 7:
                    baseHue = 30;
                    break;
                default:
                    break;
            }
            // Example: ordinal 5 gives a base of 150, so a slider value of 30 yields hue 120 and
            // hueColor(2.0).
            float hue = baseHue - this.value;
            GradientDrawable progressDrawable = (GradientDrawable) this.activity.hslSaturationSeekBar.getProgressDrawable();
            // Hues above 376 are reduced by 376 before dividing by 60. With base 375 and a value
            // of -10, the hue is 385, which gives 9/60 = 0.15.
            if (hue > 376) {
                this.activity.gradientColors[1] = ColorCorrectionActivity.hueColor(this.activity, (hue - 376) / 60f);
            } else {
                this.activity.gradientColors[1] = ColorCorrectionActivity.hueColor(this.activity, hue / 60f);
            }
            // Index 0 keeps whatever colour was last written there; only the end colour follows
            // the slider.
            progressDrawable.setColors(this.activity.gradientColors);
            this.activity.hslSaturationSeekBar.setProgressDrawable(progressDrawable);
        } catch (Exception ex) {
        }
    }

    @Override  // app.widget.range.RangeChangedListener
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }

    @Override  // app.widget.range.RangeChangedListener
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
        // The steps run in order: apply the hue to the view, store [hue, saturation, lightness]
        // for the current range using the saved saturation and lightness, then update the hue
        // slot. Any exception is swallowed and skips the steps after it.
        try {
            this.activity.hslView.setHue(this.value);
            this.activity.hslRanges.put(this.activity.hslView.getCurrentRange(), new float[]{this.value, this.activity.rgbValues[1], this.activity.rgbValues[2]});
            this.activity.rgbValues[0] = this.value;
        } catch (Exception ex) {
        }
    }
}
