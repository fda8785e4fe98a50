package com.kt.o100c.web.common;

import android.app.Activity;

public class WebActivityHolder {

	private Activity activity;
	private WebViewPage controller;

	public Activity getActivity() {
		return activity;
	}

	/**
	 * Both methods delegate to controller, which must be set before either is called.
	 */
	public void release() {
		controller.loadBlankPage();
	}

	public boolean isActive() {
		return controller.isSingleInstance();
	}

}
