/*
 * Declares convert overloads mapping ScreenPoint to GeoPoint, GeoPoint to ScreenPoint, and x, y
 * with an extent to GeoPoint.
 */
package beldatro.android.util;

import beldatro.android.map.GeoPoint;
import beldatro.android.map.ScreenPoint;

public interface CoordinateConverter {
	
	public abstract GeoPoint convert(int x, int y, GeoPoint extent);
	
	public abstract GeoPoint convert(ScreenPoint point);
	
	public abstract ScreenPoint convert(GeoPoint point);
}
