/*
 * OK button of the forced-update dialog: it dismisses the dialog, calls AppUtils.goMarket with
 * this app's package name, then exits through exitApp, so the current version cannot keep running.
 */
package com.kt.app.common;

import android.content.DialogInterface;

import com.kt.o100c.util.AppUtils;

class ForceUpdateListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;
	final String updateUrl;

	ForceUpdateListener(BaseActivity activity, String updateUrl) {
		this.activity = activity;
		this.updateUrl = updateUrl;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		final String pkgName = activity.getPackageName();
		AppUtils.goMarket(activity.currentActivity, pkgName);
		activity.exitApp();
	}
}
