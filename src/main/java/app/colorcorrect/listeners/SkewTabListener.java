/*
 * Opens the skew tool: it sets mode 0 and the Skew function, shows the perspective view, its
 * layout and the crop seek bar, and hides the GPU image and curve views. The bitmap and gesture
 * settings are applied in a block posted to run after the click returns.
 */
package app.colorcorrect.listeners;

import android.view.View;

import app.res.StringRes;
import app.ui.common.util.DensityUtil;
import com.cutout.gesture.Settings;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class SkewTabListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public SkewTabListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.compareView.setVisibility(View.GONE);
        activity.compareBtn.setVisibility(View.VISIBLE);
        ColorCorrectionActivity.setCompareMargin(activity, DensityUtil.dpToPx(170.0f));
        activity.saveButton.setVisibility(View.GONE);
        activity.currentState.setFunction(ColorCorrectionActivity.functionName.Skew);
        activity.mode = 0;
        activity.perspectiveView.setVisibility(View.VISIBLE);
        activity.perspectiveLayout.setVisibility(View.VISIBLE);
        activity.cropSeekBar.setVisibility(View.VISIBLE);
        activity.gpuImageView.setVisibility(View.GONE);
        activity.hideCurveViews();

        activity.showDoneBar();
        activity.selectedKindTv.setText(StringRes.skew);
        activity.perspectiveView.post(new Runnable() {
            @Override
            public void run() {
                // setBitmap runs first inside the single try block. If it throws, none of the
                // settings writes below happen and the exception is dropped.
                try {
                    activity.perspectiveView.setBitmap(activity.currentBitmap);
                    // The settings object is fetched from this layout's controller on each run and
                    // changed in place. The r, t and w flags set true here are the same fields the
                    // HSL tab sets false on its own layout's settings.
                    Settings settings = activity.perspectiveLayout.getController().J;
                    settings.i = 4.0f;
                    settings.j = -1.0f;
                    settings.r = true;
                    settings.t = true;
                    settings.w = true;
                    settings.o(0.0f, 0.0f);
                    settings.p(2.0f);
                } catch (Exception ex) {

                }
            }
        });
    }
}
