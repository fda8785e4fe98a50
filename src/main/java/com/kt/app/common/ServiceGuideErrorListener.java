package com.kt.app.common;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.util.log.AppLog;

/**
 * Keeps the endpoint so that onAgreeResult can tell which request failed.
 */
class ServiceGuideErrorListener implements x {

	final ServiceGuideActivity activity;

	final ApiEndpoint request;

	ServiceGuideErrorListener(ServiceGuideActivity _ctx, ApiEndpoint _request) {

		activity = _ctx;

		request = _request;
	}

	@Override
	public void a(ad error) {
		AppLog.logInfo(activity.tag2, "VolleyError error = " + error);

		activity.onAgreeResult(request, error);
	}

}
