/*
 * Result callback for the network-error dialog of a WebDetailFragment. Key 0 sends the page back
 * through its delegator; any other key does nothing.
 */
package com.kt.o100c.detail.common;

import com.kt.o100c.util.dialog.DialogResultCallback;
import com.kt.o100c.util.log.AppLog;

class NetErrorListener implements DialogResultCallback {
    final WebDetailFragment fragment;

    NetErrorListener(WebDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int customKey) {
        AppLog.logInfo(fragment.TAG2, "showNetErr() onDateSelected permit = " + customKey);
        if (customKey == 0) {
            fragment.moveBack2();
        }
    }
}
