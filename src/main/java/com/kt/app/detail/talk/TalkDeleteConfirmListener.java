/*
 * Handles the answer to the delete confirmation. Only the first button (index 0) sends the delete
 * request for the chosen comment, with listeners that reach the activity back through this object.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.util.dialog.DialogResultCallback;

class TalkDeleteConfirmListener implements DialogResultCallback {
    final TalkDeleteMenuAction parent;

    TalkDeleteConfirmListener(TalkDeleteMenuAction parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int which) {
        if (which == 0) {
            TalkApi.deleteMyReply(parent.comment.getId(), new TalkDeleteSuccessListener(this), new TalkDeleteFailListener(this));
        }
    }
}
