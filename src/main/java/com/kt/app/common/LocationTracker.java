/*
 * Listens for position fixes from both the GPS and network providers. Each fix goes to the
 * application initializer's shared current-location slot and to an optional LocationCallback2. A
 * continuous tracker is stopped by a delayed StopTrackingTask if a provider was on at creation,
 * while a one-shot tracker posts a LocationCallback task after each fix. Static helpers read the
 * shared slot back, and getValidPoint gates that read on isLocationAllowed and provider state.
 */
package com.kt.app.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.kt.app.map.common.CPoint;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;

public class LocationTracker implements LocationListener {
	private static final String logTag = "LocationMgr";
	private final long minTime = 1000 * 60L; // milliseconds 이후 업데이트
	private final float minDistance = 15.f; // meters 마다 업데이트
	private Context context;
	private boolean oneShot;
	/**
	 * May be null; onLocationChanged checks it before each call.
	 */
	LocationCallback2 callback;
	private LocationManager locationManager;
	private GpsStatusListener gpsStatusListener;

	public LocationTracker(Context context, LocationCallback2 callback) {
		this(context, callback, false);
	}

	public LocationTracker(Context context, LocationCallback2 callback, boolean oneShot) {
		this(context, callback, oneShot, false);
	}

	public LocationTracker(Context context, LocationCallback2 callback, boolean oneShot, boolean warnOnDisable) {
		// Keeps the application context rather than the caller's, since the tracker can stay
		// registered for up to 300000 ms after its caller is gone.
		this.context = context.getApplicationContext();
		this.callback = callback;
		AppLog.logInfo(logTag, "LocationMgr()");
		// Any failure, including the SecurityException thrown without location permission, is
		// printed and swallowed. That can leave the tracker partly or wholly unregistered;
		// stopTracking checks for a null manager or status listener.
		try {
			locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
			// Both providers report to this same listener, so onLocationChanged may receive fixes
			// from either, each limited by minTime and minDistance.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, this);
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, this);
			this.oneShot = oneShot; 
			// A continuous tracker created while both providers are off gets no timer, so it stays
			// registered until stopTracking is called.
			if (!this.oneShot && isLocationEnabled(this.context)) {
				// 5분 뒤 위치 업데이트 중지
				new TaskPoster(this.context).postDelayed(new StopTrackingTask(this), 300 * 1000);
			}
			// Registered last, so if an earlier call throws, gpsStatusListener stays null and
			// stopTracking skips its removal.
			gpsStatusListener = new GpsStatusListener(this);
			locationManager.addGpsStatusListener(gpsStatusListener);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns whatever the initializer holds, with no permission or provider check.
	 */
	public static CPoint getCurrentPoint() {
		return APPlication.getInstance().getAppInitializer().getCurrentLocation();
	}

	/**
	 * Each provider check has its own try, so a failure on GPS still lets the network result
	 * count; true if either provider is enabled.
	 */
	public static boolean isLocationEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean enabled = false;
		try {
			enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception e) {

		}
		try {
			enabled |= locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception e) {

		}
		return enabled;
	}

	/**
	 * Null when isLocationAllowed is false or both providers are off; otherwise the stored current
	 * location.
	 */
	public static CPoint getValidPoint() {
		if (APPlication.getInstance().getAppInitializer().isLocationAllowed() && isLocationEnabled(APPlication.getInstance().getApplicationContext())) {
			return APPlication.getInstance().getAppInitializer().getCurrentLocation();
		} else {
			return null;
		}
	}

	public void stopTracking() {
		try {
			AppLog.logVerbose(logTag, "Stop()");
			if (locationManager != null) {
				locationManager.removeUpdates(this);
				if (gpsStatusListener != null) {
					locationManager.removeGpsStatusListener(gpsStatusListener);
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		AppLog.logVerbose(logTag, "onLocationChanged() " + location);
		CPoint p = new CPoint(location.getLatitude(), location.getLongitude());
		// The shared slot is updated before the callback runs, so a callback that calls
		// getCurrentPoint already sees p.
		APPlication.getInstance().getAppInitializer().setCurrentLocation(p);
		if (callback != null) {
			callback.onLocation(p);
		}
		// One-shot mode posts LocationCallback rather than running it here, so its work happens
		// after this listener method returns.
		if (oneShot) {
			new TaskPoster(context).post(new LocationCallback(this));
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		AppLog.logInfo(logTag, "onProviderDisabled() " + provider);
	}

	@Override
	public void onProviderEnabled(String provider) {
		AppLog.logInfo(logTag, "onProviderEnabled() " + provider);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		AppLog.logInfo(logTag, "onStatusChanged() " + provider + ", " + status + ", " + extras);
	}
}
