package spiral.ui.base;

import com.garromex.seekbar.RangeSeekBar;

/**
 * The spiral screen's listener of the hue range seek bar.
 */
public interface Marker extends RangeSeekBar.OnRangeChangedListener {
}
