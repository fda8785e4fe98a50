/*
 * Retry button for the fragment dialog. The helper's fragment requests the same permissions again
 * with the same request code, so the answer comes back to that fragment, and the dialog is
 * dismissed.
 */
package com.kt.app.common;

import android.content.DialogInterface;

import com.kt.o100c.util.log.AppLog;

class FragmentPermissionRetryListener implements android.content.DialogInterface.OnClickListener {
	final PermissionHelper helper;
	final String[] permissions;
	FragmentPermissionRetryListener(PermissionHelper helper, String[] permissions) {
		super();
		this.helper = helper;
		this.permissions = permissions;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		AppLog.logInfo("PermissionMgr", "Fragment Retry mReqCode = " + helper.requestCode);
		helper.fragment.requestPermissions(permissions, helper.requestCode);
		helper.dialog.dismiss();
	}

}
