package app.colorcorrect.listeners;

import android.view.View;

import app.base.ui.utils.DensityUtil;
import app.colorcorrect.editor.StringRes;
import app.widget.range.RangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class WhiteBalanceClickListener
  implements View.OnClickListener
{
  public final ColorCorrectionActivity activity;
  
  public WhiteBalanceClickListener(ColorCorrectionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.adjustState.setFunction(ColorCorrectionActivity.functionName.WhiteBalance);
    activity.mainMenuLayout.setVisibility(8);
    activity.subMenuLayout.setVisibility(0);
    ColorCorrectionActivity.resizeBottomPanel(activity, DensityUtil.dpToPx(165.0F));
    activity.toolbarLayout.setVisibility(8);
    // A fresh filter is built per click. 5000 and 0 sit at the centres of 2000..8000 and
    // -100..100, the targets for the -5..5 slider span.
    j.a.a.a.a.g.f_2 filter = new j.a.a.a.a.g.f_2(5000.0F, 0.0F);
    // Assigned before the listeners below are set, because they read activity.valueMapper at
    // callback time, not this local mapper.
    activity.valueMapper = new WhiteBalanceMapper(filter, -5.0F, 5.0F);
    activity.filterView.setFilter(filter);
    ColorCorrectionActivity.onFilterSelected(activity);
    activity.temperatureSeekBar.setOnRangeChangedListener(new RangeChangedListener()
    {
      @Override
      public void onRangeChanged(RangeSeekBar seekBar, float leftValue, float rightValue, boolean fromUser)
      {
        // The raw slider value is stored, not the mapped one.
        activity.adjustState.firstValue = leftValue;
        activity.valueMapper.applyFirst(leftValue);
        activity.filterView.requestRender();
      }
      
      @Override
      public void onStartTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {}
      
      @Override
      public void onStopTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {}
    });
    activity.tintSeekBar.setOnRangeChangedListener(new RangeChangedListener()
    {
      @Override
      public void onRangeChanged(RangeSeekBar seekBar, float leftValue, float rightValue, boolean fromUser)
      {
        // The raw slider value is stored, not the mapped one.
        activity.adjustState.secondValue = leftValue;
        activity.valueMapper.applySecond(leftValue);
        activity.filterView.requestRender();
      }
      
      @Override
      public void onStartTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {}
      
      @Override
      public void onStopTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {}
    });
    activity.whiteBalanceLayout.setVisibility(0);
    activity.functionTitle.setText(StringRes.white_balance);
    // Set on every entry, even if neither slider is moved.
    activity.whiteBalanceUsed = true;
  }
}
