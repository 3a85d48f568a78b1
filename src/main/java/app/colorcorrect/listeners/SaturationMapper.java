/*
 * Drives a GPUImage saturation filter from one slider: applyFirst maps the value onto a 0 to 2
 * target range and sets it as saturation, and applySecond does nothing.
 */
package app.colorcorrect.listeners;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

public class SaturationMapper
  extends ValueMapper
{
  public GPUImageSaturationFilter filter;
  
  public SaturationMapper(GPUImageSaturationFilter filter, float minValue, float maxValue)
  {
    super(minValue, maxValue);
    this.filter = filter;
  }
  
  @Override
  public void applyFirst(float value)
  {
    value = mapValue(value, 0.0F, 2.0F);
    filter.setSaturation(value);
  }
  
  @Override
  public void applySecond(float value) {}
}
