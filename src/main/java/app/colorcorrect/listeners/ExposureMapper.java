/*
 * Drives a GPUImage highlight/shadow filter from two sliders: the first sets highlights, the
 * second sets shadows.
 */
package app.colorcorrect.listeners;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

public class ExposureMapper
  extends ValueMapper
{
  public GPUImageHighlightShadowFilter filter;
  
  public ExposureMapper(GPUImageHighlightShadowFilter filter, float minValue, float maxValue)
  {
    super(minValue, maxValue);
    this.filter = filter;
  }
  
  @Override
  public void applyFirst(float value)
  {
    // The highlights target range runs from 1 to 0, the reverse of the shadows range, so the two
    // slopes passed to mapValue have opposite signs.
    value = mapValue(value, 1.0F, 0.0F);
    filter.setHighlights(value);
  }
  
  @Override
  public void applySecond(float value)
  {
    value = mapValue(value, 0.0F, 1.0F);
    filter.setShadows(value);
  }
}
