package com.kt.app.detail.talk;

import android.view.View;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.AppUtils;

/**
 * Shows the dialog object it receives and restores the send controls after a failed reply request.
 */
class ReplyErrorCallback implements x {
    final TalkWriteReplyActivity activity;

    @Override
    public void a(ad dm) {
        if (activity.isAlive()) {
            // The received object is shown as is, not replaced with a new one.
            AppUtils.showPermitDialog(activity, dm);
            activity.loadingView.setVisibility(View.GONE);
            activity.sendButton.setEnabled(true);
        }
    }

    ReplyErrorCallback(TalkWriteReplyActivity activity) {
        this.activity = activity;
    }
}
