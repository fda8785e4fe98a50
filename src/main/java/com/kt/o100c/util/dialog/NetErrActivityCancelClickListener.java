/*
 * Cancel button handler for NetErrDialogActivity. It logs the press under the activity's tag and
 * finishes the activity without going anywhere else.
 */
package com.kt.o100c.util.dialog;

import android.view.View;

import com.kt.o100c.util.log.AppLog;

class NetErrActivityCancelClickListener implements View.OnClickListener {
	final NetErrDialogActivity activity;

	NetErrActivityCancelClickListener(NetErrDialogActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onClick(View v) {
		AppLog.logInfo(activity.tag, "CANCEL");

		activity.finish();
	}

}
