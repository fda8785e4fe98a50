/*
 * Receives the network error dialog's result and only logs it under the guide activity's tag; it
 * neither retries nor closes anything.
 */
package com.kt.app.common;

import com.kt.o100c.util.dialog.DialogResultCallback;
import com.kt.o100c.util.log.AppLog;

class NetErrorDialogCallback implements DialogResultCallback {
	final NetErrorRetryCallback parent;
	
	NetErrorDialogCallback(NetErrorRetryCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onResult(int permit) {
		AppLog.logInfo(parent.activity.tag2, "showNetErr() onDateSelected permit = " + permit);
	}
}
