/*
 * Receives smoothed orientation angles in degrees: azimuth, pitch, roll.
 */
package com.kt.o100c.util.orientation;

public interface OrientationCallback {

	public void onOrientationChanged(float[] orientation);

}
