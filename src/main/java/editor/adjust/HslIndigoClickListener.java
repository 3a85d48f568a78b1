/*
 * Passes indigo's range and button to HslColorClickListener, with hue bar ends 3.5 and 1.5 and
 * saturation end 2.5.
 */
package editor.adjust;

import com.adjust.AdjustPhotoActivity;
import com.bramerel.seniorEditor.view.HSLView;

/** Makes indigo the current HSL colour range. */
public class HslIndigoClickListener extends HslColorClickListener {
    public HslIndigoClickListener(AdjustPhotoActivity activity) {
        super(activity, HSLView.colorRange.indigo, activity.hslIndigoButton, 3.5f, 1.5f, 2.5f);
    }
}
