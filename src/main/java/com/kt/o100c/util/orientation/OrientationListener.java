/*
 * Turns accelerometer and magnetometer readings into device orientation angles in degrees and
 * passes them, smoothed, to a callback. start registers both sensors at the given rate and stop
 * unregisters them. Each event stores a copy of its sensor's latest values. A new result is
 * computed only after a magnetometer event, once both readings exist, so the output rate follows
 * the magnetometer. The rotation matrix is remapped with the X and Z axes, converted to azimuth,
 * pitch and roll, and each angle is averaged by its own SmoothingFilter.
 */
package com.kt.o100c.util.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationListener implements SensorEventListener {

	private SensorManager sensorManager;
	// 加速度传感器和磁力传感器
	private Sensor accelerometer;
	private Sensor magnetometer;

	// 缓冲变量
	private float[] gravity;
	private float[] geomagnetic;
	private float[] rotationMatrix = new float[9];
	private float[] inclinationMatrix = new float[9];
	private float[] remappedMatrix = new float[9];
	private float[] orientation = new float[3]; // [0] 方位角 [1] 俯仰角 [2] 翻滚角（弧度）
	/**
	 * Set only by magnetometer events and cleared when consumed, so accelerometer events alone
	 * never trigger a callback.
	 */
	private boolean hasNewData = false;
	private SmoothingFilter[] smoothers = new SmoothingFilter[] {
			new SmoothingFilter(this), new SmoothingFilter(this),
			new SmoothingFilter(this) };
	private OrientationCallback callback;

	/* Constructor */
	public OrientationListener(Context context, OrientationCallback callback) {
		/* 初始化 */
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		this.callback = callback;
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	public void start(int sample_rate /*
										 * 取样速度，可使用
										 * SensorManager.SENSOR_DELAY_UI\SensorManager
										 * .
										 * SENSOR_DELAY_NORMAL\SensorManager.SENSOR_DELAY_GAME
										 * \SensorManager.SENSOR_DELAY_FASTEST
										 */) {

		sensorManager.registerListener(this, accelerometer, sample_rate);
		sensorManager.registerListener(this, magnetometer, sample_rate);

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/*
	 * Event Handling
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:
			// Copied because the framework may reuse the event's values array for later events.
			gravity = event.values.clone();
			break;
		case Sensor.TYPE_MAGNETIC_FIELD:
			geomagnetic = event.values.clone();
			hasNewData = true;
			break;
		}
		float[] oreintationRaw;
		float[] oreintationSmoothed;
		if (geomagnetic != null && gravity != null && hasNewData) {
			hasNewData = false;
			SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix,
					gravity, geomagnetic);
			SensorManager.remapCoordinateSystem(rotationMatrix,
					SensorManager.AXIS_X, SensorManager.AXIS_Z,
					remappedMatrix);
			SensorManager.getOrientation(remappedMatrix, orientation);
			// Radians to degrees, e.g. 1.5708 becomes about 90.0.
			oreintationRaw = new float[] {
					(float) (orientation[0] * 180 / Math.PI),
					(float) (orientation[1] * 180 / Math.PI),
					(float) (orientation[2] * 180 / Math.PI) };
			// Index 0, 1 and 2 each use a separate filter, so every angle is averaged only with
			// its own last four values.
			oreintationSmoothed = new float[] {
					smoothers[0].smooth(oreintationRaw[0]),
					smoothers[1].smooth(oreintationRaw[1]),
					smoothers[2].smooth(oreintationRaw[2]) };

			if (callback != null)
				callback.onOrientationChanged(oreintationSmoothed);
		}

	}

}
