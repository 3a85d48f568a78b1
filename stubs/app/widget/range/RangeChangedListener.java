package app.widget.range;

import com.jaygoo.widget.RangeSeekBar;

/** Part of the RangeSeekBar stand-in (com.jaygoo.widget): the range listener under the name the app calls. */
public interface RangeChangedListener {
    void onRangeChanged(RangeSeekBar seekBar, float leftValue, float rightValue, boolean fromUser);

    void onStartTrackingTouch(RangeSeekBar seekBar, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar seekBar, boolean isLeft);
}
