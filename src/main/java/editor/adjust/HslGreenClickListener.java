/*
 * Passes green's range and button to HslColorClickListener, with hue bar ends 61/12 and 3.5 and
 * saturation end 4.5.
 */
package editor.adjust;

import com.adjust.AdjustPhotoActivity;
import com.bramerel.seniorEditor.view.HSLView;

/** Makes green the current HSL colour range. */
public class HslGreenClickListener extends HslColorClickListener {
    public HslGreenClickListener(AdjustPhotoActivity activity) {
        super(activity, HSLView.colorRange.green, activity.hslGreenButton, 61f / 12f, 3.5f, 4.5f);
    }
}
