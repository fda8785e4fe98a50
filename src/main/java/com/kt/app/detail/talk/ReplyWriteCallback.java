package com.kt.app.detail.talk;

import android.view.View;

import com.a.a.ad;
import com.a.a.y;
import com.kt.o100c.net.bean.RequestTalkWriteReplyBean;
import com.kt.o100c.util.AppUtils;

/**
 * Handles the server reply to a posted reply.
 */
class ReplyWriteCallback implements y<RequestTalkWriteReplyBean> {
    final TalkWriteReplyActivity activity;

    @Override
    public void a(RequestTalkWriteReplyBean bean) {
        if (activity.isAlive()) {
            // -1 is RESULT_OK. On failure the screen stays open with a dialog.
            if (bean.isSuccess()) {
                activity.finishWithResult(-1);
            } else {
                ad dm = new ad();
                AppUtils.showPermitDialog(activity, dm);
            }
            // Runs after either outcome, so the send button is enabled again even when the
            // activity is finishing.
            activity.loadingView.setVisibility(View.GONE);
            activity.sendButton.setEnabled(true);
        }
    }

    ReplyWriteCallback(TalkWriteReplyActivity activity) {
        this.activity = activity;
    }
}
