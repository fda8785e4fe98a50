/*
 * Handles the non-permit button of LocAgreeDialog by closing the dialog, then reporting result 1
 * to its callback.
 */
package com.kt.o100c.util.dialog;

import android.view.View;

class LocAgreeDisagreeClickListener implements View.OnClickListener {
	final LocAgreeDialog dialog;

	LocAgreeDisagreeClickListener(LocAgreeDialog _dialog) {
		dialog = _dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.callback.onResult(1);
	}

}
