/*
 * Receives the delete confirmation result and, on result 0, sends the delete request for the talk,
 * with the response and error handlers chained back to this object.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.util.dialog.DialogResultCallback;

class DeleteConfirmListener2 implements DialogResultCallback {

    final DeleteMenuListener parent;

    DeleteConfirmListener2(DeleteMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int which) {
        // Any other result value is ignored, so no request is sent.
        if (which == 0) {
            TalkApi.deleteTalk(this.parent.talk.getId(), new DeleteResponseListener(this),
                    new DeleteErrorListener2(this));
        }
    }

}
