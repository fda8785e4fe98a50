/*
 * Initialization callback for the Facebook SDK; once the SDK is ready it activates app-event
 * logging for the given application.
 */
package com.kt.app.common;

class FacebookInit implements com.facebook.FacebookSdk.InitializeCallback {
	private final APPlication application;

	FacebookInit(APPlication aPPlication) {
		application = aPPlication;
	}

	@Override
	public void onInitialized() {
		com.facebook.appevents.AppEventsLogger.activateApp(application);
	}
}
