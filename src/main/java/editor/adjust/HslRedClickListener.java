/*
 * Passes red's range and button to HslColorClickListener, with hue bar ends 0.5 and 17/3 and
 * saturation end 6.25.
 */
package editor.adjust;

import com.adjust.AdjustPhotoActivity;
import com.bramerel.seniorEditor.view.HSLView;

/** Makes red the current HSL colour range. */
public class HslRedClickListener extends HslColorClickListener {
    public HslRedClickListener(AdjustPhotoActivity activity) {
        super(activity, HSLView.colorRange.red, activity.hslRedButton, 0.5f, 17f / 3f, 6.25f);
    }
}
