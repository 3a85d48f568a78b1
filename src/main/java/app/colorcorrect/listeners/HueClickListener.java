package app.colorcorrect.listeners;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.base.ui.utils.DensityUtil;
import app.colorcorrect.editor.StringRes;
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
    activity.mainMenuLayout.setVisibility(8);
    activity.subMenuLayout.setVisibility(0);
    ColorCorrectionActivity.resizeBottomPanel(activity, DensityUtil.dpToPx(160.0F));
    activity.toolbarLayout.setVisibility(8);
    activity.adjustState.setFunction(ColorCorrectionActivity.functionName.HUE);
    // The stored second value starts at 1.0 for the new filter.
    activity.adjustState.secondValue = 1.0F;
    activity.hueFilter = new HueMapper(0.0F);
    activity.filterView.setFilter(activity.hueFilter);
    ColorCorrectionActivity.onFilterSelected(activity);
    // Listeners are re-registered on every click, so each entry binds them to the filter created
    // here.
    activity.hueSeekBar.setOnRangeChangedListener(new RangeChangedListener()
    {
      @Override
      public void onRangeChanged(RangeSeekBar seekBar, float leftValue, float rightValue, boolean fromUser)
      {
        // The saturation bar's track must be a GradientDrawable, or this cast throws. Its middle
        // stop is recoloured to the current hue, so hue 120 passes -2 to hueToColor.
        GradientDrawable progressDrawable = (GradientDrawable)activity.saturationSeekBar.getProgressDrawable();
        activity.saturationColors[1] = ColorCorrectionActivity.hueToColor(activity, -leftValue / 60.0F);
        progressDrawable.setColors(activity.saturationColors);
        activity.saturationSeekBar.setProgressDrawable(progressDrawable);
        // The raw slider value is stored before the filter is updated.
        activity.adjustState.firstValue = leftValue;
        activity.hueFilter.setHue(leftValue);
        activity.filterView.requestRender();
      }
      
      @Override
      public void onStartTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {}
      
      @Override
      public void onStopTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {}
    });
    activity.saturationSeekBar.setOnRangeChangedListener(new RangeChangedListener()
    {
      @Override
      public void onRangeChanged(RangeSeekBar seekBar, float leftValue, float rightValue, boolean fromUser)
      {
        activity.adjustState.secondValue = leftValue;
        HueMapper hueFilter = activity.hueFilter;
        // The field and the h call get the same value so they stay in step.
        hueFilter.saturation = leftValue;
        hueFilter.h(hueFilter.saturationLocation, leftValue);
        activity.filterView.requestRender();
      }
      
      @Override
      public void onStartTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {}
      
      @Override
      public void onStopTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {}
    });
    activity.hueLayout.setVisibility(0);
    activity.functionTitle.setText(StringRes.hue);
    // Set on every entry, even if neither slider is moved.
    activity.hueUsed = true;
  }
}
