/*
 * Returns every curve to its starting points, pushes the fresh points into the curve filter,
 * empties the point history and redraws, then clicks the RGB bar.
 */
package app.colorcorrect.listeners;

import android.view.View;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class ResetCurveListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public ResetCurveListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.curveView.resetCurves();
        activity.curveView.initPoints();
        // This has to follow initPoints so the filter receives the rebuilt points rather than the
        // edited ones.
        activity.curveView.curveFilter.setCurves(activity.curveView.rgbPoints, activity.curveView.redPoints, activity.curveView.greenPoints, activity.curveView.bluePoints, activity.curveView.curveRect);
        activity.curveView.pointHistory.clear();
        activity.curveView.invalidate();
        // Return to the first curve mode after the reset
        activity.curveBarRgb.performClick();
    }
}
