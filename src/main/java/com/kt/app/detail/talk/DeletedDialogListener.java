/*
 * Callback for the talk-deleted dialog. Whatever result the dialog returns, it closes the detail
 * screen through onBackPressed.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.util.dialog.DialogResultCallback;

class DeletedDialogListener implements DialogResultCallback {
    final TalkDetailResponseListener parent;

    DeletedDialogListener(TalkDetailResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void onResult(int result) {
        parent.activity.onBackPressed();
    }
}
