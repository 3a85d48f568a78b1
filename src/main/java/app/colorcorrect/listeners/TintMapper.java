/*
 * Maps the first slider value onto a -0.333 to 0.333 target range, stores it in filter.j and
 * passes it to filter.h with filter.i; the second value is ignored.
 */
package app.colorcorrect.listeners;

public class TintMapper
  extends ValueMapper
{
  public j.a.a.a.a.g.a filter;
  
  public TintMapper(j.a.a.a.a.g.a filter, float minValue, float maxValue)
  {
    super(minValue, maxValue);
    this.filter = filter;
  }
  
  @Override
  public void applyFirst(float value)
  {
    value = mapValue(value, -0.333F, 0.333F);
    filter.j = value;
    filter.h(filter.i, value);
  }
  
  @Override
  public void applySecond(float value) {}
}
