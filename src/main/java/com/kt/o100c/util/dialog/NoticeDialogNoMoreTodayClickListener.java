/*
 * Handles the no-more-today text of NoticeDialog by marking it selected, closing the dialog and
 * recording the choice.
 */
package com.kt.o100c.util.dialog;

import android.view.View;

import com.kt.o100c.util.log.AppLog;

class NoticeDialogNoMoreTodayClickListener implements View.OnClickListener {
	final NoticeDialog dialog;

	NoticeDialogNoMoreTodayClickListener(NoticeDialog _dialog) {
		dialog = _dialog;
	}

	@Override
	public void onClick(View v) {
		AppLog.logInfo("NoticeDialog", "tvNomoreToday onClick()");

		// The view must be selected before recordNoMoreToday runs, because that method stores
		// today's date only for a selected view.
		dialog.noMoreTodayView.setSelected(true);

		dialog.dismiss();
		dialog.recordNoMoreToday();
	}

}
