/*
 * Handles the server's answer to posting a comment while the activity is still active. Success
 * calls finishWithResult with -1, the value of Activity.RESULT_OK, and failure shows the generic
 * error dialog.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestTalkWriteReplyBean;
import com.kt.o100c.util.AppUtils;

class ReplyWriteCallback implements Response.Listener<RequestTalkWriteReplyBean> {
    final TalkWriteReplyActivity activity;

    @Override
    public void onResponse(RequestTalkWriteReplyBean bean) {
        if (activity.isActive()) {
            if (bean.isSuccess()) {
                activity.finishWithResult(-1);
            } else {
                VolleyError dm = new VolleyError();
                AppUtils.showPermitDialog(activity, dm);
            }
            // These run in both outcomes, so the loading view is hidden and sending is re-enabled
            // even after finishWithResult.
            activity.loadingView.setVisibility(View.GONE);
            activity.sendButton.setEnabled(true);
        }
    }

    ReplyWriteCallback(TalkWriteReplyActivity activity) {
        this.activity = activity;
    }
}
