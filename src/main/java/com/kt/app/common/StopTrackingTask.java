/*
 * Delayed task posted by a continuous LocationTracker; when executed it unregisters that tracker's
 * listeners through stopTracking.
 */
package com.kt.app.common;

import com.kt.o100c.util.handler.Task;

class StopTrackingTask implements Task {
	final LocationTracker tracker;

	StopTrackingTask(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void execute() {
		tracker.stopTracking();
	}
}
