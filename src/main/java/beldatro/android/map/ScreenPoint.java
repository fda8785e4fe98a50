/*
 * Mutable screen coordinate pair held as Numbers and read with intValue or floatValue. translate
 * replaces both values with Float sums, so (10, 20) moved by (2.5, -5) becomes (12.5, 15.0).
 */
package beldatro.android.map;

public class ScreenPoint
{
  public Number x;
  public Number y;

  public ScreenPoint(Number x, Number y)
  {
    this.x = x;
    this.y = y;
  }

  public Number getX()
  {
    return this.x;
  }

  public void translate(float dx, float dy)
  {
    this.x = Float.valueOf(this.x.floatValue() + dx);
    this.y = Float.valueOf(this.y.floatValue() + dy);
  }

  public Number getY()
  {
    return this.y;
  }
}
