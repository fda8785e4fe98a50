/*
 * Close button of NoticeDialog. It dismisses the dialog and calls recordNoMoreToday. For an
 * emergency notice it also finishes all sessions, moves the task to the back and kills the
 * process.
 */
package com.kt.o100c.util.dialog;

import android.app.Activity;
import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.o100c.util.log.AppLog;

class NoticeDialogBackClickListener implements View.OnClickListener {
	final NoticeDialog dialog;

	NoticeDialogBackClickListener(NoticeDialog _dialog) {
		dialog = _dialog;
	}

	@Override
	public void onClick(View v) {
		AppLog.logInfo("NoticeDialog", "btn_back onClick()");

		dialog.dismiss();
		dialog.recordNoMoreToday();

		// 긴급 공지인 경우 앱을 종료한다
		if (dialog.isEmergency) {
			AppLog.logInfo("NoticeDialog", "Finish APP");
			APPlication.getInstance().getSessionManager().finishAll();

			((Activity) dialog.context).moveTaskToBack(true);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

}
