/*
 * Cancel button of the optional-update dialog: it dismisses the dialog and continues through
 * onUpdateNotNeeded, as if no update were available.
 */
package com.kt.app.common;

import android.content.DialogInterface;

class SkipUpdateListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	SkipUpdateListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.onUpdateNotNeeded();
	}
}
