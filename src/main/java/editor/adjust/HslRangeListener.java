package editor.adjust;

import com.adjust.AdjustPhotoActivity;
import com.jaygoo.widget.RangeSeekBar;

import app.widget.range.RangeChangedListener;

/**
 * One of the HSL tab's three bars (0 hue, 1 saturation, 2 lightness). The value is applied to the
 * current colour range and stored for it when the drag ends.
 */
public class HslRangeListener implements RangeChangedListener {
    public final AdjustPhotoActivity activity;
    public final int channel;
    public float value;

    public HslRangeListener(AdjustPhotoActivity activity, int channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean fromUser) {
        value = leftValue;
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
        activity.hslPixelBuffer[channel] = value;
        if (channel == 0) {
            activity.hslView.setHue(value);
        } else if (channel == 1) {
            activity.hslView.setSaturation(value);
        } else {
            activity.hslView.setLightness(value);
        }
        activity.hslRangeValues.put(activity.hslView.getCurrentRange(), activity.hslPixelBuffer.clone());
    }
}
