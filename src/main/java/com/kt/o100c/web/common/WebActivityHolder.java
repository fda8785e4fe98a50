/*
 * Pairs an activity with its WebViewPage controller, so callers can reach the activity, blank the
 * page through release, or read controller.isSingleInstance() through isActive.
 */
package com.kt.o100c.web.common;

import android.app.Activity;

public class WebActivityHolder {

	private Activity activity;
	private WebViewPage controller;

	public WebActivityHolder(Activity activity, WebViewPage controller) {
		this.activity = activity;
		this.controller = controller;
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * Both methods delegate to the controller given at construction.
	 */
	public void release() {
		controller.loadBlankPage();
	}

	public boolean isActive() {
		return controller.isSingleInstance();
	}

}
