package app.colorcorrect.listeners;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.colorcorrect.StringRes;
import app.common.view.util.DensityUtil;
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
        // 4 marks HSL; the skew tab sets 0 and the curve tab sets 1.
        activity.currentFunction = 4;
        activity.editState.setFunction(ColorCorrectionActivity.functionName.HSL);
        activity.functionListLayout.setVisibility(View.GONE);
        activity.functionDetailLayout.setVisibility(View.VISIBLE);
        ColorCorrectionActivity.setPanelHeight(activity, DensityUtil.dpToPx(215.0f));
        activity.topBar.setVisibility(View.GONE);
        activity.gpuImageView.setVisibility(View.GONE);
        activity.hslLayout.setVisibility(View.VISIBLE);
        activity.hslGestureView.setVisibility(View.VISIBLE);
        activity.hslView.setVisibility(View.VISIBLE);
        activity.hslView.setHslSpinKitView(activity.hslSpinKitView);
        ColorCorrectionActivity.resetColorButtons(activity);
        // Red is the range the view is switched to below, so its button is lit, after
        // resetColorButtons so the reset cannot override it.
        activity.redButton.setImageAlpha(255);
        activity.refreshPanel();
        // This is posted so the bitmap and gesture settings are applied on a later UI pass, after
        // the visibility changes above. Any exception is swallowed, which can leave the view only
        // partly set up.
        activity.hslView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    activity.hslView.setBitmap(activity.sourceBitmap);
                    // The skew tab sets these same three flags to true on its own gesture view, so
                    // they are turned off again here.
                    Settings settings = activity.hslGestureView.getController().J;
                    settings.r = false;
                    settings.t = false;
                    settings.w = false;
                    // Retint the seek bar gradients only when the range actually changes to red
                    if (activity.hslView.getCurrentRange() != HSLView.colorRange.red) {
                        // These are the same colours RedRangeListener applies, so the two must
                        // stay in step. The cast throws if the drawable is not a GradientDrawable.
                        Drawable progressDrawable = activity.hueSeekBar.getProgressDrawable();
                        GradientDrawable progressDrawableGradient = (GradientDrawable) progressDrawable;
                        activity.hueColors[0] = ColorCorrectionActivity.rangeColor(activity, 1.0f / 2.0f);
                        activity.hueColors[1] = ColorCorrectionActivity.rangeColor(activity, 17.0f / 3.0f);
                        progressDrawableGradient.setColors(activity.hueColors);
                        activity.hueSeekBar.setProgressDrawable(progressDrawableGradient);

                        Drawable secondProgressDrawable = activity.saturationSeekBar.getProgressDrawable();
                        GradientDrawable progressSecondDrawableGradient = (GradientDrawable) secondProgressDrawable;
                        activity.saturationColors[1] = ColorCorrectionActivity.rangeColor(activity, 25.0f / 4.0f);
                        progressSecondDrawableGradient.setColors(activity.saturationColors);
                        activity.saturationSeekBar.setProgressDrawable(progressSecondDrawableGradient);
                    }
                    // The range is set after the check, so the check sees the range that was
                    // active before.
                    activity.hslView.setCurrentRange(HSLView.colorRange.red);
                } catch (Exception ex) {
                }
            }
        });
        activity.titleText.setText(StringRes.hsl_function);
    }
}
