/*
 * Runs when NoticeDialog is cancelled. For an emergency notice it ends the app the same way the
 * close button does: it finishes sessions, moves the task back and kills the process. Unlike the
 * close button, it does not call recordNoMoreToday.
 */
package com.kt.o100c.util.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.kt.app.common.APPlication;
import com.kt.o100c.util.log.AppLog;

class NoticeDialogCancelListener implements DialogInterface.OnCancelListener {
	final NoticeDialog dialog;

	NoticeDialogCancelListener(NoticeDialog _dialog) {
		dialog = _dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog1) {
		AppLog.logInfo("NoticeDialog", "onCancel()");

		// 긴급 공지인 경우 앱을 종료한다
		if (dialog.isEmergency) {
			AppLog.logInfo("NoticeDialog", "Finish APP");
			APPlication.getInstance().getSessionManager().finishAll();

			((Activity) dialog.context).moveTaskToBack(true);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
