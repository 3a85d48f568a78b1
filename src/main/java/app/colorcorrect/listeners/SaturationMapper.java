package app.colorcorrect.listeners;

public class SaturationMapper
  extends ValueMapper
{
  public j.a.a.a.a.g.d_2 filter;
  
  public SaturationMapper(j.a.a.a.a.g.d_2 filter, float minValue, float maxValue)
  {
    super(minValue, maxValue);
    this.filter = filter;
  }
  
  @Override
  public void applyFirst(float value)
  {
    // The slider span maps onto 0 to 2.
    value = mapValue(value, 0.0F, 2.0F);
    filter.j = value;
    filter.h(filter.i, value);
  }
  
  /**
   * Only one control, so second values are ignored.
   */
  @Override
  public void applySecond(float value) {}
}
