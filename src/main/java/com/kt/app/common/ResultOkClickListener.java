/*
 * A click listener that logs, then ends the service guide with RESULT_OK and no result data.
 */
package com.kt.app.common;

import android.app.Activity;
import android.view.View;

import com.kt.o100c.util.log.AppLog;

class ResultOkClickListener implements View.OnClickListener {
	final ServiceGuideActivity activity;
	
	ResultOkClickListener(ServiceGuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AppLog.logInfo(activity.tag2, "RESULT_OK");
 
		activity.finishWithResult(Activity.RESULT_OK, null);
	}
}
