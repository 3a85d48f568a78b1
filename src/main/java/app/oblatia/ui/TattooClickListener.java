/*
 * Wires step 4 to the shared tool opener, with tattooMuscleLayout as its panel and shapeLayout as
 * its marker.
 */
package app.oblatia.ui;

import android.view.View;

import com.bramerel.oblatia.AdjustLegActivity;

import camera.os.cam.editor.R;

/** Opens the tattoo tool (step 4) with the skeleton stickers listed. */
public class TattooClickListener extends SlimBodyClickListener {
    public TattooClickListener(AdjustLegActivity activity) {
        super(activity, 4, activity.tattooMuscleLayout, activity.shapeLayout, R.string.oblatia_tattoo);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Type 0, the skeletons, needs no download, so it is listed each time the tool opens.
        AdjustLegActivity.setupMuscleList(activity, 0);
    }
}
