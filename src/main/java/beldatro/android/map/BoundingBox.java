/*
 * Axis-aligned rectangle with public, mutable edges, plus its size, its center and two overlap
 * tests. Nothing keeps min below max, so a reversed box gives a negative width or height.
 */
package beldatro.android.map;

/**
 * An axis-aligned box in map units (or screen pixels, as the overlays use it).
 */
public class BoundingBox
{
  public float minX;
  public float minY;
  public float maxX;
  public float maxY;

  public BoundingBox(float minX, float minY, float maxX, float maxY)
  {
    this.minX = minX;
    this.minY = minY;
    this.maxX = maxX;
    this.maxY = maxY;
  }

  public float getMinX()
  {
    return this.minX;
  }

  public float getMinY()
  {
    return this.minY;
  }

  public float getMaxX()
  {
    return this.maxX;
  }

  public float getMaxY()
  {
    return this.maxY;
  }

  public float getWidth()
  {
    return this.maxX - this.minX;
  }

  public float getHeight()
  {
    return this.maxY - this.minY;
  }

  public ScreenPoint getCenter()
  {
    // The midpoints are boxed as Float for ScreenPoint; for example, the box (0, 0, 10, 4) gives
    // the center (5, 2).
    return new ScreenPoint(Float.valueOf((this.minX + this.maxX) / 2), Float.valueOf((this.minY + this.maxY) / 2));
  }

  /**
   * True when the boxes overlap, including when one holds the other.
   */
  public boolean intersects(BoundingBox other)
  {
    // Edges that only touch still count: (0, 0, 10, 10) and (10, 0, 20, 10) intersect because 10
    // <= 10.
    return other.minX <= this.maxX && other.maxX >= this.minX && other.minY <= this.maxY && other.maxY >= this.minY;
  }

  public boolean contains(BoundingBox other)
  {
    // Equal edges pass the test, so every box contains itself.
    return other.minX >= this.minX && other.maxX <= this.maxX && other.minY >= this.minY && other.maxY <= this.maxY;
  }

  public String toString()
  {
    return "BoundingBox(" + this.minX + ", " + this.minY + ", " + this.maxX + ", " + this.maxY + ")";
  }
}
