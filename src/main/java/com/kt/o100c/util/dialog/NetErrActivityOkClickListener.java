/*
 * OK button handler for NetErrDialogActivity. It logs the press, calls AppUtils.goHome with the
 * activity, and then finishes the activity, in that order.
 */
package com.kt.o100c.util.dialog;

import android.view.View;

import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.AppUtils;

class NetErrActivityOkClickListener implements View.OnClickListener {
	final NetErrDialogActivity activity;

	NetErrActivityOkClickListener(NetErrDialogActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onClick(View v) {
		AppLog.logInfo(activity.tag, "OK");


		AppUtils.goHome(activity);
		activity.finish();
	}

}
