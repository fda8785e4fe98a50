/*
 * Callback for the network error dialog shown after a failed detail response. Result 0 closes the
 * detail screen, and any other result leaves it open.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.util.dialog.DialogResultCallback;

class RetryDialogListener implements DialogResultCallback {
    final TalkDetailResponseListener parent;

    RetryDialogListener(TalkDetailResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void onResult(int result) {
        if (result == 0) {
            parent.activity.onBackPressed();
        }
    }
}
