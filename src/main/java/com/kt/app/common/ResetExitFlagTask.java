/*
 * Posted 2000 ms after the first back press, it clears exitPending, so the next press only shows
 * the warning again.
 */
package com.kt.app.common;

class ResetExitFlagTask implements Runnable {
	final BaseActivity activity;

	ResetExitFlagTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitPending = false;
	}
}
