/*
 * Passes orange's range and button to HslColorClickListener, with hue bar ends 6.25 and 61/12 and
 * saturation end 17/3.
 */
package editor.adjust;

import com.adjust.AdjustPhotoActivity;
import com.bramerel.seniorEditor.view.HSLView;

/** Makes orange the current HSL colour range. */
public class HslOrangeClickListener extends HslColorClickListener {
    public HslOrangeClickListener(AdjustPhotoActivity activity) {
        super(activity, HSLView.colorRange.orange, activity.hslOrangeButton, 6.25f, 61f / 12f, 17f / 3f);
    }
}
