/*
 * Callback for the network-error dialog. It only logs the value it receives and does nothing else.
 */
package com.kt.app.common;

import com.kt.o100c.util.dialog.DialogResultCallback;
import com.kt.o100c.util.log.AppLog;

class NetErrDialogListener implements DialogResultCallback {

    final SettingsActivity activity;

    NetErrDialogListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onResult(int i) {
        AppLog.logInfo("SettingsActivity", "showNetErr() onDateSelected permit = " + i);
    }
}
