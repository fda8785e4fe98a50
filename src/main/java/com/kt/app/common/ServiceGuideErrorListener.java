/*
 * A Volley error listener for the guide's agreement request. It logs the error and passes it with
 * the request's endpoint to onAgreeResult, the same method PushAgreeSuccessListener calls when the
 * server reports a failure.
 */
package com.kt.app.common;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.util.log.AppLog;

class ServiceGuideErrorListener implements Response.ErrorListener {

	final ServiceGuideActivity activity;

	final ApiEndpoint request;

	ServiceGuideErrorListener(ServiceGuideActivity _ctx, ApiEndpoint _request) {

		activity = _ctx;

		request = _request;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AppLog.logInfo(activity.tag2, "VolleyError error = " + error);

		activity.onAgreeResult(request, error);
	}

}
