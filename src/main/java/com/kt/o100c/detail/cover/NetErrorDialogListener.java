/*
 * Receives the network error dialog's result. It logs the chosen button, and when which is 0 it
 * calls hideBottomSheet on the fragment, reached through the error listener and its request.
 */
package com.kt.o100c.detail.cover;

import com.kt.o100c.util.dialog.DialogResultCallback;
import com.kt.o100c.util.log.AppLog;

class NetErrorDialogListener implements DialogResultCallback {
    final CoverDetailErrorListener parent;

    NetErrorDialogListener(CoverDetailErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int which) {
        AppLog.logInfo(parent.request.owner.tag, "showNetErr() onDateSelected permit = " + which);
        if (which == 0) {
            parent.request.owner.hideBottomSheet();
        }
    }
}
