/*
 * Handles the server reply to a push agreement request made from the service guide. The progress
 * view is hidden first, so it goes away whatever the outcome. On success the choice is stored as
 * "Y" or "N" through the app initializer and a toast is shown. On a failure header the error code
 * and message are logged, and an empty VolleyError is passed with the original endpoint to
 * onAgreeResult, so server-side failures take the same path as network errors.
 */
package com.kt.app.common;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.log.AppLog;

class PushAgreeSuccessListener implements Response.Listener<RequestBean> {
	final ServiceGuideActivity activity;
	
    final boolean agree;
    
    final ApiEndpoint request;
    
	PushAgreeSuccessListener(ServiceGuideActivity activity, boolean agree, ApiEndpoint request) {
		this.activity = activity;
		this.agree = agree;
		this.request = request;
	}
	
	@Override
	public void onResponse(RequestBean response) {
		activity.progressView.setVisibility(View.GONE);
		
		if(response.isSuccess()) {

			AppLog.logInfo(activity.tag2, "Success");
			
			String permit = agree ? "Y" : "N";
			
			APPlication.getInstance().getAppInitializer().setPushAgree(permit);
			
			activity.showAgreeToast(agree);
		} else  {

				AppLog.logInfo(activity.tag2, String.format("errorCode : %s, errorMsg : %s", response.header.errorCode, response.header.errorMsg));
				
				activity.onAgreeResult(request, new VolleyError());
		}
	}

}
