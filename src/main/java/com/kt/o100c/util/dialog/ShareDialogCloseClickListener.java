/*
 * Close button of ShareDialog: dismisses the dialog, then reports 0 to the callback if one was
 * set.
 */
package com.kt.o100c.util.dialog;

import android.view.View;

class ShareDialogCloseClickListener implements View.OnClickListener {
	final ShareDialog dialog;

	ShareDialogCloseClickListener(ShareDialog _dialog) {
		dialog = _dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

		if (dialog.callback != null) {
			dialog.callback.onResult(0);
		}
	}

}
