/*
 * Passes pink's range and button to HslColorClickListener, with hue bar ends 1.5 and 6.25 and
 * saturation end 0.5.
 */
package editor.adjust;

import com.adjust.AdjustPhotoActivity;
import com.bramerel.seniorEditor.view.HSLView;

/** Makes pink the current HSL colour range. */
public class HslPinkClickListener extends HslColorClickListener {
    public HslPinkClickListener(AdjustPhotoActivity activity) {
        super(activity, HSLView.colorRange.pink, activity.hslPinkButton, 1.5f, 6.25f, 0.5f);
    }
}
