package app.colorcorrect.listeners;

public class BlurMapper
  extends ValueMapper
{
  public j.a.a.a.a.g.e_2 filter;
  
  public BlurMapper(j.a.a.a.a.g.e_2 filter, float minValue, float maxValue)
  {
    super(minValue, maxValue);
    this.filter = filter;
  }
  
  @Override
  public void applyFirst(float value)
  {
    // The slider span maps onto 0 to 4. Blur has one control, so the second value is unused.
    value = mapValue(value, 0.0F, 4.0F);
    filter.i(value);
  }
  
  @Override
  public void applySecond(float value) {}
}
