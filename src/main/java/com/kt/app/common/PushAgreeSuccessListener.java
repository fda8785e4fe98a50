package com.kt.app.common;

import android.view.View;

import com.a.a.ad;
import com.a.a.y;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.log.AppLog;

/**
 * Handles the push-agree response for the endpoint it was created with.
 */
class PushAgreeSuccessListener implements y<RequestBean> {
	final ServiceGuideActivity activity;
	
    final boolean agree;
    
    final ApiEndpoint request;
    
	PushAgreeSuccessListener(ServiceGuideActivity activity, boolean agree, ApiEndpoint request) {
		this.activity = activity;
		this.agree = agree;
		this.request = request;
	}
	
	@Override
	public void a(RequestBean response) {
		// Hides the progress view for both success and failure.
		activity.progressView.setVisibility(View.GONE);
		
		if(response.isSuccess()) {

			AppLog.logInfo(activity.tag2, "Success");
			
			// Stores "Y"/"N", the same values the preference default uses.
			String permit = agree ? "Y" : "N";
			
			APPlication.getInstance().getAppInitializer().setPushAgree(permit);
			
			activity.setPushAgree2(agree);
		} else  {

				AppLog.logInfo(activity.tag2, String.format("errorCode : %s, errorMsg : %s", response.header.errorCode, response.header.errorMsg));
				
				// A failed response takes the same onAgreeResult path as a request error, using a
				// fresh ad.
				activity.onAgreeResult(request, new ad());
		}
	}

}
