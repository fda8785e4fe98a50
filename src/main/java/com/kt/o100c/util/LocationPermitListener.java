package com.kt.o100c.util;

import com.kt.o100c.util.dialog.DialogResultCallback;
import com.kt.o100c.util.log.AppLog;

/**
 * Dialog callback used by AppUtils; only logs the result.
 */
final class LocationPermitListener implements DialogResultCallback {

    @Override
    public void onResult(int code) {
        AppLog.logInfo("Utils", "showLocDlg() onDateSelected permit = " + code);
    }
}
