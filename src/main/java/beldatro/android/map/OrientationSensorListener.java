package beldatro.android.map;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Follows the device's heading while the compass is on; in compass tracking the map turns with
 * it.
 */
class OrientationSensorListener implements SensorEventListener {
	private final LocationOverlay overlay;

	OrientationSensorListener(LocationOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() != Sensor.TYPE_ORIENTATION) {
			return;
		}
		overlay.azimuth = event.values[0];
		overlay.sensorReady = true;
		if (overlay.mode == TrackMode.TYPE_COMPASS_TRACE) {
			overlay.map.setAngle(overlay.azimuth);
		} else {
			overlay.map.requestRedraw();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
