package editor.adjust;

import com.adjust.AdjustPhotoActivity;

/** The HSL tab's hue bar. */
public class HslHueRangeListener extends HslRangeListener {
    public HslHueRangeListener(AdjustPhotoActivity activity) {
        super(activity, 0);
    }
}
