/*
 * Fragment counterpart of the activity confirm listener. The dialog's second button passes a
 * synthetic result to the helper's fragment under the current request code, then dismisses the
 * helper's dialog.
 */
package com.kt.app.common;

import android.content.DialogInterface;

import com.kt.o100c.util.log.AppLog;

class FragmentPermissionConfirmListener implements android.content.DialogInterface.OnClickListener {
	final PermissionHelper helper;
	final boolean finishAfter;
	final String[] permissions;
	FragmentPermissionConfirmListener(PermissionHelper helper, boolean finishAfter,
			String[] permissions ) {
		super();
		this.helper = helper;
		this.finishAfter = finishAfter;
		this.permissions = permissions;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		AppLog.logInfo("PermissionMgr", "Fragment I'm sure mReqCode = " + helper.requestCode);
		// Always a one-element array, 99 or -1, whatever the number of permissions passed.
		int[] grantResults = finishAfter ? new int[] { 99 } : new int[] { -1 };
		helper.fragment.onRequestPermissionsResult(helper.requestCode, permissions, grantResults);
		helper.dialog.dismiss();
	}

}
