/*
 * Enters white balance adjustment by hiding the comparison view, installing a new white balance
 * filter on the GPU view and storing a WhiteBalanceMapper around it on the activity. It then wires
 * the temperature and tint seek bars to that mapper. Each callback stores its value in
 * currentState, passes it through the mapper and requests a render. whiteBalanceEdited records
 * that white balance was touched.
 */
package app.colorcorrect.listeners;

import android.view.View;

import app.ui.common.util.DensityUtil;
import app.res.StringRes;
import app.widget.range.RangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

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
    activity.currentState.setFunction(ColorCorrectionActivity.functionName.WhiteBalance);
    activity.compareView.setVisibility(View.GONE);
    activity.compareBtn.setVisibility(View.VISIBLE);
    ColorCorrectionActivity.setCompareMargin(activity, DensityUtil.dpToPx(165.0F));
    activity.saveButton.setVisibility(View.GONE);
    // The filter starts at temperature 5000 and tint 0, and these apply until a seek bar first
    // reports a change.
    GPUImageWhiteBalanceFilter filter = new GPUImageWhiteBalanceFilter(5000.0F, 0.0F);
    // Assigned before the listeners below are set, because they read activity.mapper at
    // callback time, not this local mapper.
    activity.mapper = new WhiteBalanceMapper(filter, -5.0F, 5.0F);
    // The view gets the raw filter, not the mapper; the mapper only changes the settings of this
    // same filter.
    activity.gpuImageView.setFilter(filter);
    ColorCorrectionActivity.enterAdjustMode(activity);
    activity.temperatureSeekBar.setOnRangeChangedListener(new RangeChangedListener()
    {
      @Override
      public void onRangeChanged(RangeSeekBar seekBar, float leftValue, float rightValue, boolean fromUser)
      {
        activity.currentState.firstValue = leftValue;
        // The -5 to 5 slider bounds given to the mapper above are the range mapValue scales from.
        activity.mapper.applyFirst(leftValue);
        activity.gpuImageView.requestRender();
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
        activity.currentState.secondValue = leftValue;
        // Tint goes through applySecond, which WhiteBalanceMapper maps onto -100 to 100.
        activity.mapper.applySecond(leftValue);
        activity.gpuImageView.requestRender();
      }
      
      @Override
      public void onStartTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {}
      
      @Override
      public void onStopTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {}
    });
    activity.whiteBalanceBar.setVisibility(View.VISIBLE);
    activity.selectedKindTv.setText(StringRes.white_balance);
    activity.whiteBalanceEdited = true;
  }
}
