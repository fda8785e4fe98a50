/*
 * Cancel button of the forced-update dialog: it dismisses the dialog, then ends the app through
 * exitApp.
 */
package com.kt.app.common;

import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	ExitAppListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.exitApp();
	}
}
