/*
 * Wraps a comment-list response listener. On a successful response it parses the reply count and
 * broadcasts it as a CommentCount update for talkNo. It then forwards the response to the caller's
 * listener.
 */
package com.kt.o100c.detail.talk.utils;

import com.android.volley.Response;
import com.kt.app.common.APPlication;
import com.kt.o100c.net.bean.RequestTalkCommentListBean;

final class CommentListCallback implements Response.Listener<RequestTalkCommentListBean> {
    final String talkNo;
    final Response.Listener callback;

    CommentListCallback(String talkNo, Response.Listener callback) {
        this.talkNo = talkNo;
        this.callback = callback;
    }

    @Override
    public void onResponse(RequestTalkCommentListBean response) {
        if (response.isSuccess()) {
            try {
                // A missing body or a non-numeric rplCnt throws here and is swallowed, so no count
                // broadcast is sent, but the caller is still notified below.
                int count = Integer.parseInt(response.body.rplCnt);
                TalkUpdateItem.CommentCount item = new TalkUpdateItem.CommentCount(talkNo, count);
                item.broadcast(APPlication.getInstance().getApplicationContext());
            } catch (Exception e) {
            }
        }

        // Runs for both success and failure responses, after any broadcast.
        if (callback != null) {
            callback.onResponse(response);
        }
    }
}
