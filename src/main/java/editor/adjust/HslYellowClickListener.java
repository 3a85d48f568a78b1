/*
 * Passes yellow's range and button to HslColorClickListener, with hue bar ends 17/3 and 4.5 and
 * saturation end 61/12.
 */
package editor.adjust;

import com.adjust.AdjustPhotoActivity;
import com.bramerel.seniorEditor.view.HSLView;

/** Makes yellow the current HSL colour range. */
public class HslYellowClickListener extends HslColorClickListener {
    public HslYellowClickListener(AdjustPhotoActivity activity) {
        super(activity, HSLView.colorRange.yellow, activity.hslYellowButton, 17f / 3f, 4.5f, 61f / 12f);
    }
}
