package app.colorcorrect.listeners;

import android.view.View;

import app.colorcorrect.StringRes;
import app.common.view.util.DensityUtil;
import com.cutout.gesture.Settings;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class SkewTabListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public SkewTabListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.functionListLayout.setVisibility(View.GONE);
        activity.functionDetailLayout.setVisibility(View.VISIBLE);
        // The skew panel is 170dp tall; 0 below marks skew, against 1 for curve and 4 for HSL.
        ColorCorrectionActivity.setPanelHeight(activity, DensityUtil.dpToPx(170.0f));
        activity.topBar.setVisibility(View.GONE);
        activity.editState.setFunction(ColorCorrectionActivity.functionName.Skew);
        activity.currentFunction = 0;
        activity.skewView.setVisibility(View.VISIBLE);
        activity.skewGestureView.setVisibility(View.VISIBLE);
        activity.skewControls.setVisibility(View.VISIBLE);
        activity.gpuImageView.setVisibility(View.GONE);
        // Skew is reset on every entry to the tab, before the posted task loads the bitmap.
        activity.resetSkew();

        activity.refreshPanel();
        activity.titleText.setText(StringRes.skew);
        // This is posted so the bitmap and gesture settings apply after the visibility changes
        // above. Any exception is swallowed.
        activity.skewView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    activity.skewView.setBitmap(activity.sourceBitmap);
                    Settings settings = activity.skewGestureView.getController().J;
                    settings.i = 4.0f;
                    settings.j = -1.0f;
                    // These three flags are true here and false on the HSL gesture view, so each
                    // tab must set its own.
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
