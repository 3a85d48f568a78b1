/*
 * Wires step 2 to the shared tool opener, with plumpLayout as its panel and breastView, the
 * circle, as its marker.
 */
package app.oblatia.ui;

import com.bramerel.oblatia.AdjustLegActivity;

import camera.os.cam.editor.R;

/** Opens the plumper tool (step 2). */
public class PlumperClickListener extends SlimBodyClickListener {
    public PlumperClickListener(AdjustLegActivity activity) {
        super(activity, 2, activity.plumpLayout, activity.breastView, R.string.oblatia_plumper);
    }
}
