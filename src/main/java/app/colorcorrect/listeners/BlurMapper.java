/*
 * Drives a GPUImage sharpen filter from one slider: applyFirst maps the value onto a 0 to 4 target
 * range and sets it as sharpness, and applySecond does nothing.
 */
package app.colorcorrect.listeners;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

public class BlurMapper
  extends ValueMapper
{
  public GPUImageSharpenFilter filter;
  
  public BlurMapper(GPUImageSharpenFilter filter, float minValue, float maxValue)
  {
    super(minValue, maxValue);
    this.filter = filter;
  }
  
  @Override
  public void applyFirst(float value)
  {
    value = mapValue(value, 0.0F, 4.0F);
    filter.setSharpness(value);
  }
  
  @Override
  public void applySecond(float value) {}
}
