package editor.adjust;

import com.adjust.AdjustPhotoActivity;

/** The HSL tab's saturation bar. */
public class HslSaturationRangeListener extends HslRangeListener {
    public HslSaturationRangeListener(AdjustPhotoActivity activity) {
        super(activity, 1);
    }
}
