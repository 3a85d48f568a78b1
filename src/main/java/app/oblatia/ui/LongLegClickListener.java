/*
 * Wires step 3 to the shared tool opener, with longLegLayout as its panel and legView as its
 * marker.
 */
package app.oblatia.ui;

import com.bramerel.oblatia.AdjustLegActivity;

import camera.os.cam.editor.R;

/** Opens the longer legs tool (step 3). */
public class LongLegClickListener extends SlimBodyClickListener {
    public LongLegClickListener(AdjustLegActivity activity) {
        super(activity, 3, activity.longLegLayout, activity.legView, R.string.oblatia_longer_legs);
    }
}
