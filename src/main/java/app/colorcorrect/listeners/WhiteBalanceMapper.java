/*
 * Drives a GPUImage white balance filter from two sliders: the first sets temperature on a 2000 to
 * 8000 target range, and the second sets tint on -100 to 100.
 */
package app.colorcorrect.listeners;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

public class WhiteBalanceMapper
  extends ValueMapper
{
  public GPUImageWhiteBalanceFilter filter;
  
  public WhiteBalanceMapper(GPUImageWhiteBalanceFilter filter, float minValue, float maxValue)
  {
    super(minValue, maxValue);
    this.filter = filter;
  }
  
  @Override
  public void applyFirst(float value)
  {
    // With the -5 and 5 bounds from WhiteBalanceClickListener, the slope passed to mapValue is
    // 6000 / 10 = 600.
    value = mapValue(value, 2000.0F, 8000.0F);
    filter.setTemperature(value);
  }
  
  @Override
  public void applySecond(float value)
  {
    value = mapValue(value, -100.0F, 100.0F);
    filter.setTint(value);
  }
}
