/*
 * Handles the reply to writing a comment. While the activity is active, the send view is
 * re-enabled for any reply. On success the input is cleared and, if a talk is loaded, the first
 * comment page is reloaded.
 */
package com.kt.app.detail.talk;

import com.android.volley.Response;
import com.kt.o100c.R;
import com.kt.o100c.net.bean.RequestTalkWriteReplyBean;

class TalkWriteReplySuccessListener implements Response.Listener<RequestTalkWriteReplyBean> {
    final TalkDetailActivity activity;

    TalkWriteReplySuccessListener(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestTalkWriteReplyBean requestTalkWriteReplyBean) {
        if (activity.isActive()) {
            activity.findViewById(R.id.textView_send).setEnabled(true);
            if (requestTalkWriteReplyBean.isSuccess()) {
                // Clearing the input fires the length watcher, which disables sendButton because
                // the trimmed text is now empty.
                activity.messageInput.setText("");
                if (activity.talk != null) {
                    activity.commentAdapter.getDataSource().loadPageIfIdle(new TalkCommentEvent(activity.talk.getId()));
                }
            }
        }
    }
}
