package app.widget.range;

import com.jaygoo.widget.RangeSeekBar;

/** Told when a RangeSeekBar's value moves and when a drag starts and stops. */
public interface RangeChangeListener {
    void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean fromUser);

    void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft);
}
