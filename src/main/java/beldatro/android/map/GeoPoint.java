package beldatro.android.map;

/**
 * A point in map units: x is the easting (or longitude), y the northing (or latitude).
 */
public class GeoPoint
{
  private float x;
  private float y;

  public GeoPoint(float x, float y)
  {
    this.x = x;
    this.y = y;
  }

  public float getX()
  {
    return this.x;
  }

  public float getY()
  {
    return this.y;
  }

  public void set(float x, float y)
  {
    this.x = x;
    this.y = y;
  }

  public void translate(float dx, float dy)
  {
    this.x += dx;
    this.y += dy;
  }

  public String toString()
  {
    return "GeoPoint(" + this.x + ", " + this.y + ")";
  }
}
