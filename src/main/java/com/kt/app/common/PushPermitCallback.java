package com.kt.app.common;

import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.dialog.DialogResultCallback;

/**
 * Passes the dialog result to setPushAgree2 as a boolean.
 */
class PushPermitCallback implements DialogResultCallback {
	final ServiceGuideActivity activity;
	
	PushPermitCallback(ServiceGuideActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResult(int permit) {
		AppLog.logInfo(activity.tag2, "showPushRcvDlg() onDateSelected permit = " + permit);

		// 0 means the user agreed, any other result means no
		boolean agree = permit == 0;
		activity.setPushAgree2(agree);
	}
}
