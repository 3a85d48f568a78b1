/*
 * Enters hue adjustment by hiding the comparison view, installing a fresh HueMapper as the GPU
 * view's filter and wiring the hue and chroma range seek bars to it. The hue bar sets the hue and
 * recolours the chroma bar's gradient, and the chroma bar sets the mapper's saturation. Each
 * callback stores its value in currentState and requests a render. hueEdited is set last to record
 * that hue was touched.
 */
package app.colorcorrect.listeners;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.ui.common.util.DensityUtil;
import app.res.StringRes;
import app.widget.range.RangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class HueClickListener
  implements View.OnClickListener
{
  public final ColorCorrectionActivity activity;
  
  public HueClickListener(ColorCorrectionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.compareView.setVisibility(View.GONE);
    activity.compareBtn.setVisibility(View.VISIBLE);
    ColorCorrectionActivity.setCompareMargin(activity, DensityUtil.dpToPx(160.0F));
    activity.saveButton.setVisibility(View.GONE);
    activity.currentState.setFunction(ColorCorrectionActivity.functionName.HUE);
    // secondValue is reset to 1 before any chroma callback; firstValue is written only once the
    // hue bar reports a change.
    activity.currentState.secondValue = 1.0F;
    // A new mapper is built on each tap, and the callbacks read activity.hueMapper when they fire,
    // so they act on the filter just installed.
    activity.hueMapper = new HueMapper(0.0F);
    activity.gpuImageView.setFilter(activity.hueMapper);
    ColorCorrectionActivity.enterAdjustMode(activity);
    activity.hueSeekBar.setOnRangeChangedListener(new RangeChangedListener()
    {
      @Override
      public void onRangeChanged(RangeSeekBar seekBar, float leftValue, float rightValue, boolean fromUser)
      {
        GradientDrawable progressDrawable = (GradientDrawable)activity.chromaSeekBar.getProgressDrawable();
        // Only the middle gradient stop is replaced; a left value of 120 is passed to hueColor as
        // -2.
        activity.gradientColors[1] = ColorCorrectionActivity.hueColor(activity, -leftValue / 60.0F);
        progressDrawable.setColors(activity.gradientColors);
        activity.chromaSeekBar.setProgressDrawable(progressDrawable);
        activity.currentState.firstValue = leftValue;
        activity.hueMapper.setHue(leftValue);
        activity.gpuImageView.requestRender();
      }
      
      @Override
      public void onStartTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {}
      
      @Override
      public void onStopTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {}
    });
    activity.chromaSeekBar.setOnRangeChangedListener(new RangeChangedListener()
    {
      @Override
      public void onRangeChanged(RangeSeekBar seekBar, float leftValue, float rightValue, boolean fromUser)
      {
        activity.currentState.secondValue = leftValue;
        HueMapper hueFilter = activity.hueMapper;
        // The field and the setFloat call get the same value so they stay in step.
        hueFilter.saturation = leftValue;
        hueFilter.setFloat(hueFilter.saturationLocation, leftValue);
        activity.gpuImageView.requestRender();
      }
      
      @Override
      public void onStartTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {}
      
      @Override
      public void onStopTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {}
    });
    activity.hueBar.setVisibility(View.VISIBLE);
    activity.selectedKindTv.setText(StringRes.hue);
    activity.hueEdited = true;
  }
}
