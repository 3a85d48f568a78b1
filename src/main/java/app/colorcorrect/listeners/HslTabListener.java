/*
 * Opens the HSL tool: it sets mode 4 and the HSL function, hides the GPU image, shows the HSL bar,
 * layout and view, and highlights the red button at once. Loading the bitmap, the gesture settings
 * and selecting the red range are posted to a later pass of the UI thread's queue, where a single
 * try block covers all of them.
 */
package app.colorcorrect.listeners;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.res.StringRes;
import app.ui.common.util.DensityUtil;
import com.cutout.gesture.Settings;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.view.HSLView;

public class HslTabListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public HslTabListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mode = 4;
        activity.currentState.setFunction(ColorCorrectionActivity.functionName.HSL);
        activity.compareView.setVisibility(View.GONE);
        activity.compareBtn.setVisibility(View.VISIBLE);
        // Each tool passes its own margin here: 215 dp for HSL, compared with 130 for curves and
        // 170 for skew.
        ColorCorrectionActivity.setCompareMargin(activity, DensityUtil.dpToPx(215.0f));
        activity.saveButton.setVisibility(View.GONE);
        activity.gpuImageView.setVisibility(View.GONE);
        activity.hslBar.setVisibility(View.VISIBLE);
        activity.hslLayout.setVisibility(View.VISIBLE);
        activity.hslView.setVisibility(View.VISIBLE);
        activity.hslView.setHslSpinKitView(activity.loadingView);
        // The red button is highlighted immediately, while the red range itself is only selected
        // in the posted block.
        ColorCorrectionActivity.clearHslSelection(activity);
        activity.hslRedBtn.setImageAlpha(255);
        activity.showDoneBar();
        activity.hslView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // An exception anywhere in this block, setBitmap included, skips every later
                    // step and is reported nowhere. The range can then stay unselected and the
                    // bars keep their old colours.
                    activity.hslView.setBitmap(activity.currentBitmap);
                    Settings settings = activity.hslLayout.getController().J;
                    settings.r = false;
                    settings.t = false;
                    settings.w = false;
                    // Retint the seek bar gradients only when the range actually changes to red
                    if (activity.hslView.getCurrentRange() != HSLView.colorRange.red) {
                        // The check runs before setCurrentRange below, so it compares against the
                        // range left from an earlier visit. The colours match RedRangeListener:
                        // hueColor(0.5) to hueColor(5.667) on the hue bar, and the same start to
                        // hueColor(6.25) on saturation.
                        Drawable progressDrawable = activity.hslHueSeekBar.getProgressDrawable();
                        GradientDrawable progressDrawableGradient = (GradientDrawable) progressDrawable;
                        activity.gradientColors[0] = ColorCorrectionActivity.hueColor(activity, 1.0f / 2.0f);
                        activity.gradientColors[1] = ColorCorrectionActivity.hueColor(activity, 17.0f / 3.0f);
                        progressDrawableGradient.setColors(activity.gradientColors.clone());
                        activity.hslHueSeekBar.setProgressDrawable(progressDrawableGradient);

                        Drawable secondProgressDrawable = activity.hslSaturationSeekBar.getProgressDrawable();
                        GradientDrawable progressSecondDrawableGradient = (GradientDrawable) secondProgressDrawable;
                        activity.gradientColors[1] = ColorCorrectionActivity.hueColor(activity, 25.0f / 4.0f);
                        progressSecondDrawableGradient.setColors(activity.gradientColors);
                        activity.hslSaturationSeekBar.setProgressDrawable(progressSecondDrawableGradient);
                    }
                    activity.hslView.setCurrentRange(HSLView.colorRange.red);
                } catch (Exception ex) {
                }
            }
        });
        activity.selectedKindTv.setText(StringRes.hsl_function);
    }
}
