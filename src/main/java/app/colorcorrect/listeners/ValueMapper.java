package app.colorcorrect.listeners;

import app.common.util.StringUtils;

public abstract class ValueMapper
{
  public float minValue;
  public float maxValue;
  
  public ValueMapper(float minValue, float maxValue)
  {
    this.minValue = minValue;
    this.maxValue = maxValue;
  }
  
  public abstract void applyFirst(float value);
  
  public abstract void applySecond(float value);
  
  // Maps a value from the [minValue, maxValue] range onto the [from, to] range
  public float mapValue(float value, float from, float to)
  {
    // Factor is target span over slider span, e.g. -5..5 onto 2000..8000 gives 6000 / 10 = 600.
    // minValue must differ from maxValue, or the factor becomes infinite or NaN.
    return StringUtils.scaleOffset(value, minValue, (to - from) / (maxValue - minValue), from);
  }
}
