/*
 * Passes blue's range and button to HslColorClickListener, with hue bar ends 4.5 and 2.5 and
 * saturation end 3.5.
 */
package editor.adjust;

import com.adjust.AdjustPhotoActivity;
import com.bramerel.seniorEditor.view.HSLView;

/** Makes blue the current HSL colour range. */
public class HslBlueClickListener extends HslColorClickListener {
    public HslBlueClickListener(AdjustPhotoActivity activity) {
        super(activity, HSLView.colorRange.blue, activity.hslBlueButton, 4.5f, 2.5f, 3.5f);
    }
}
