/*
 * Callback contract for a map's key, focus, tap and bounding-box events. Each event goes through a
 * boolean-returning method, and taps arrive as ScreenPoint coordinates.
 */
package beldatro.android.map;

public abstract interface MapEventListener
{
  public abstract boolean onEvent(BoundingBox boundingBox);

  public abstract boolean onKey(boolean down, int keyCode);

  public abstract boolean onSingleTap(ScreenPoint point);

  public abstract boolean onMultiTap(ScreenPoint[] points);

  public abstract boolean onLongPress(ScreenPoint point);

  public abstract boolean onFocusChanged(boolean focused);

  public abstract boolean onDoubleTap(ScreenPoint point);
}
