package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.AppUtils;

class DeleteErrorCallback2 implements x {
    final DeleteTalkCallback deleteCallback;

    public DeleteErrorCallback2(DeleteTalkCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void a(ad dialogMessage) {
        // The request can outlive the activity; show the error only while it is active.
        if (!deleteCallback.viewHolder.activity.isActive()) {
            return;
        }
        AppUtils.showPermitDialog(deleteCallback.viewHolder.activity, dialogMessage);
    }
}
