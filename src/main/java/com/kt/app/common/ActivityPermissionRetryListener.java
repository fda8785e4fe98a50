/*
 * Handles the Retry button of PermissionHelper's activity dialog by asking the system again for
 * the same permissions, then dismissing the helper's dialog.
 */
package com.kt.app.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import com.kt.o100c.util.log.AppLog;

class ActivityPermissionRetryListener implements android.content.DialogInterface.OnClickListener {
	final PermissionHelper helper;
	final String[] permissions;
	ActivityPermissionRetryListener(PermissionHelper helper, String[] permissions) {
		super();
		this.helper = helper;
		this.permissions = permissions;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		AppLog.logInfo("PermissionMgr", "Activity Retry mReqCode = " + helper.requestCode);
		// The helper's request code is reused, so the answer reaches the activity's
		// onRequestPermissionsResult the same way the first request did.
		ActivityCompat.requestPermissions(
				(Activity) helper.context, permissions,
				helper.requestCode);
		helper.dialog.dismiss();
	}

}
