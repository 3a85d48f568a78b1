/*
 * Passes purple's range and button to HslColorClickListener, with hue bar ends 2.5 and 0.5 and
 * saturation end 1.5.
 */
package editor.adjust;

import com.adjust.AdjustPhotoActivity;
import com.bramerel.seniorEditor.view.HSLView;

/** Makes purple the current HSL colour range. */
public class HslPurpleClickListener extends HslColorClickListener {
    public HslPurpleClickListener(AdjustPhotoActivity activity) {
        super(activity, HSLView.colorRange.purple, activity.hslPurpleButton, 2.5f, 0.5f, 1.5f);
    }
}
