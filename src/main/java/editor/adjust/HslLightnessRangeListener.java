package editor.adjust;

import com.adjust.AdjustPhotoActivity;

/** The HSL tab's lightness bar. */
public class HslLightnessRangeListener extends HslRangeListener {
    public HslLightnessRangeListener(AdjustPhotoActivity activity) {
        super(activity, 2);
    }
}
