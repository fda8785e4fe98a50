/*
 * Dialog callback for the delete confirmation. When the dialog reports result 0, it sends a delete
 * request for the held talk's id, with success and error listeners that point back to this object.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.util.dialog.DialogResultCallback;

class DeleteConfirmListener implements DialogResultCallback {
    final DeleteTalkAction parent;

    DeleteConfirmListener(DeleteTalkAction action) {
        parent = action;
    }

    @Override
    public void onResult(int result) {
        // Any result other than 0 ends here without sending a request.
        if (result != 0) {
            return;
        }

        com.kt.o100c.detail.talk.utils.TalkApi
                .deleteTalk(parent.bean.getId(), new DeleteSuccessListener(this), new DeleteErrorListener(this));
    }
}
