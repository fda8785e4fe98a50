/*
 * Handles the Moments option of ShareDialog. It dismisses the dialog, then either shows an
 * install-app toast or starts a share of type 2 and reports 2.
 */
package com.kt.o100c.util.dialog;

import android.view.View;
import android.widget.Toast;

import com.kt.o100c.R;
import com.kt.o100c.util.toast.ToastUtils;

class ShareMomentsClickListener implements View.OnClickListener {
	final ShareDialog dialog;
	final String url;
	final View view;

	ShareMomentsClickListener(ShareDialog _dialog, View _view, String _url) {
		dialog = _dialog;
		view = _view;
		url = _url;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

		// Checks for the WeChat package, because Moments is part of WeChat. The stored root view
		// supplies the context, since the dialog has already been dismissed.
		boolean isInstalled = dialog.isAppInstalled(view.getContext(), "com.tencent.mm");

		// When WeChat is missing, only the toast appears and the callback is not told.
		if (!isInstalled) {
			ToastUtils.makeText(view.getContext(), R.string.installApp, Toast.LENGTH_SHORT).show();

		} else {
			dialog.startShare(url, 2);

			if (dialog.callback != null) {
				dialog.callback.onResult(2);
			}
		}
	}
}
