/*
 * Forwards GPS engine start and stop events to the tracker's callback as location available true
 * or false. The callback is read at event time and skipped when it is null.
 */
package com.kt.app.common;

import android.location.GpsStatus;

import com.kt.o100c.util.log.AppLog;

class GpsStatusListener implements GpsStatus.Listener {
	final LocationTracker tracker;

	GpsStatusListener(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onGpsStatusChanged(int paramInt) {
		// Other events, such as first fix or satellite status, are ignored.
		switch (paramInt) {
			case GpsStatus.GPS_EVENT_STARTED:
				AppLog.logInfo("LocationMgr", "GPS_EVENT_STARTED");

				if (tracker.callback != null) {
					tracker.callback.onLocationAvailable(true);
				}
				break;

			case GpsStatus.GPS_EVENT_STOPPED:
				AppLog.logInfo("LocationMgr", "GPS_EVENT_STOPPED");

				if (tracker.callback != null) {
					tracker.callback.onLocationAvailable(false);
				}
				break;
		}
	}
}
