/*
 * Handles the permit button of LocAgreeDialog by closing the dialog, then reporting result 0 to
 * its callback.
 */
package com.kt.o100c.util.dialog;

import android.view.View;

class LocAgreeAgreeClickListener implements View.OnClickListener {
	final LocAgreeDialog dialog;

	LocAgreeAgreeClickListener(LocAgreeDialog _dialog) {
		dialog = _dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.callback.onResult(0);
	}

}
