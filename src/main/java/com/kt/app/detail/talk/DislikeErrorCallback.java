package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.AppUtils;

class DislikeErrorCallback implements x {
    final DislikeAction action;

    DislikeErrorCallback(DislikeAction action) {
        this.action = action;
    }

    @Override
    public void a(ad dialogMessage) {
        // Show the error only while the activity is active.
        if (!action.viewHolder.activity.isActive()) {
            return;
        }
        AppUtils.showPermitDialog(action.viewHolder.activity, dialogMessage);
    }
}
