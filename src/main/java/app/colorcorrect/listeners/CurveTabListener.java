/*
 * Opens the curve tool by hiding the other tools' views and showing the GPU image and the curve
 * editor. It installs one new CurveMapper on both views, so curve edits reach the image through
 * that single filter, and it marks the curves as edited.
 */
package app.colorcorrect.listeners;

import android.view.View;

import app.res.StringRes;
import app.ui.common.util.DensityUtil;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class CurveTabListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public CurveTabListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.compareView.setVisibility(View.GONE);
        activity.compareBtn.setVisibility(View.VISIBLE);
        ColorCorrectionActivity.setCompareMargin(activity, DensityUtil.dpToPx(130.0f));
        activity.saveButton.setVisibility(View.GONE);
        activity.currentState.setFunction(ColorCorrectionActivity.functionName.Curve);
        activity.mode = 1;
        activity.gpuImageView.setVisibility(View.VISIBLE);
        // Posted work runs only after this click handler returns, so the filter installed further
        // down is already in place when ImageUpdateRunnable runs.
        activity.gpuImageView.post(new ImageUpdateRunnable(activity));
        activity.curveView.setVisibility(View.VISIBLE);
        activity.curveRgbBar.setVisibility(View.VISIBLE);
        activity.cropSeekBar.setVisibility(View.GONE);
        activity.perspectiveView.setVisibility(View.GONE);
        activity.perspectiveLayout.setVisibility(View.GONE);
        activity.showDoneBar();
        activity.selectedKindTv.setText(StringRes.curve);
        activity.curveView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // This runs later through post, and any exception from initPoints is dropped
                    // without notice.
                    activity.curveView.initPoints();
                } catch (Exception ex) {
                }
            }
        });
        // Each click creates a new CurveMapper and hands that same instance to both views.
        CurveMapper filter = new CurveMapper();
        activity.gpuImageView.setFilter(filter);
        activity.curveView.setCurveFilter(filter);
        activity.curveView.setGpuImageView(activity.gpuImageView);
        activity.curveEdited = true;
    }
}
