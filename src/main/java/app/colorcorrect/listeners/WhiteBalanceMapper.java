package app.colorcorrect.listeners;

public class WhiteBalanceMapper
  extends ValueMapper
{
  public j.a.a.a.a.g.f_2 filter;
  
  public WhiteBalanceMapper(j.a.a.a.a.g.f_2 filter, float minValue, float maxValue)
  {
    super(minValue, maxValue);
    this.filter = filter;
  }
  
  @Override
  public void applyFirst(float value)
  {
    // With -5..5 bounds this gives 600 per slider unit.
    value = mapValue(value, 2000.0F, 8000.0F);
    filter.i(value);
  }
  
  @Override
  public void applySecond(float value)
  {
    // The same bounds give 20 per unit onto -100..100.
    value = mapValue(value, -100.0F, 100.0F);
    filter.j(value);
  }
}
