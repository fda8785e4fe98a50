/*
 * Callback for the detail screen's location dialog. Result 0 leaves the screen through
 * onBackPressed, and any other result is only logged.
 */
package com.kt.app.map;

import com.kt.o100c.util.dialog.DialogResultCallback;
import com.kt.o100c.util.log.AppLog;

class DetailLocationDialogListener implements DialogResultCallback {
    final MapAreaDetailActivity activity;

    DetailLocationDialogListener(MapAreaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int permit) {
        AppLog.logInfo("MapAreaDetailActivity", "showLocDlg() onDateSelected permit = " + permit);

        if (permit == 0) {

            activity.onBackPressed();
        }
    }
}
