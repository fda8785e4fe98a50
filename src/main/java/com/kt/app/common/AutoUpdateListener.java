/*
 * Handles the OK button of the optional-update dialog: it dismisses the dialog, calls
 * AppUtils.goMarket with this app's package name, then ends the app through exitApp.
 */
package com.kt.app.common;

import android.content.DialogInterface;

import com.kt.o100c.util.AppUtils;

class AutoUpdateListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;
	final String updateUrl;

	AutoUpdateListener(BaseActivity activity, String updateUrl) {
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
