/*
 * Receiver for LocationTracker results; onLocation gets each new fix as a CPoint.
 */
package com.kt.app.common;

import com.kt.app.map.common.CPoint;

public interface LocationCallback2 {
	void onLocation(CPoint cp);
	void onLocationAvailable(boolean ok);
}
