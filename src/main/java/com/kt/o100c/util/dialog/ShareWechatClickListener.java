/*
 * Handles the WeChat option of ShareDialog. It dismisses the dialog, then either shows an
 * install-app toast or starts a share of type 1 and reports 1.
 */
package com.kt.o100c.util.dialog;

import android.view.View;
import android.widget.Toast;

import com.kt.o100c.R;
import com.kt.o100c.util.toast.ToastUtils;

class ShareWechatClickListener implements View.OnClickListener {
	final ShareDialog dialog;
	final String url;
	final View view;

	ShareWechatClickListener(ShareDialog _dialog, View _view, String _url) {
		dialog = _dialog;
		view = _view;
		url = _url;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

		// The stored root view supplies the context, because the dialog has already been dismissed
		// when the install check runs.
		boolean isInstalled = dialog.isAppInstalled(view.getContext(), "com.tencent.mm");

		// When WeChat is missing, only the toast appears and the callback hears nothing.
		if (!isInstalled) {
			ToastUtils.makeText(view.getContext(), R.string.installApp, Toast.LENGTH_SHORT).show();

		} else {
			dialog.startShare(url, 1);

			if (dialog.callback != null) {
				dialog.callback.onResult(1);
			}
		}
	}
}
