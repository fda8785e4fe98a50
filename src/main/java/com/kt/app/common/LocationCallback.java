/*
 * Handler task that stops the given LocationTracker's tracking when executed.
 */
package com.kt.app.common;

import com.kt.o100c.util.handler.Task;

class LocationCallback implements Task{
	final LocationTracker tracker;

	LocationCallback(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void execute() {
		tracker.stopTracking();
	}
}
