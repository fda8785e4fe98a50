/*
 * Handles the second button of PermissionHelper's activity dialog. It reports a synthetic result
 * to the activity's onRequestPermissionsResult under the helper's current request code, then
 * dismisses the helper's dialog.
 */
package com.kt.app.common;

import android.app.Activity;
import android.content.DialogInterface;

import com.kt.o100c.util.log.AppLog;

class ActivityPermissionConfirmListener implements android.content.DialogInterface.OnClickListener {
	final PermissionHelper helper;
	final boolean finishAfter;
	final String[] permissions;
	ActivityPermissionConfirmListener(PermissionHelper helper, boolean finishAfter,
			String[] permissions) {
		super();
		this.helper = helper;
		this.finishAfter = finishAfter;
		this.permissions = permissions;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {

		AppLog.logInfo("PermissionMgr", "Activity I'm sure mReqCode = " + helper.requestCode);
		// One result covers the whole permission array: 99 when finishAfter is true, and -1
		// otherwise.
		int[] grantResults = finishAfter ? new int[] { 99 } : new int[] { -1 };

		((Activity) helper.context)
				.onRequestPermissionsResult(
						helper.requestCode, permissions,
						grantResults);
		helper.dialog.dismiss();

	}

}
