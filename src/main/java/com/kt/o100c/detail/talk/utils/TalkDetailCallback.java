/*
 * Broadcasts the fetched talk's like state, like count and comment count as two updates, then
 * forwards the response to the caller. The broadcasts are skipped when the response, body or
 * talkDetail is null, but the caller is still called.
 */
package com.kt.o100c.detail.talk.utils;

import android.content.Context;

import com.android.volley.Response;
import com.kt.app.common.APPlication;
import com.kt.o100c.net.bean.RequestTalkDetailBean;
import com.kt.o100c.net.bean.TalkBean;

final class TalkDetailCallback implements Response.Listener<RequestTalkDetailBean> {
    final Response.Listener callback;

    TalkDetailCallback(Response.Listener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(RequestTalkDetailBean response) {
        if (response != null && response.body != null) {
            TalkBean detail = response.body.talkDetail;
            if (detail != null) {
                Context context = APPlication.getInstance().getApplicationContext();
                new TalkUpdateItem.TalkLike(detail.getId(), detail.isLike(), detail.getLikeCount()).broadcast(context);
                new TalkUpdateItem.CommentCount(detail.getId(), detail.getCommentCount()).broadcast(context);
            }
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }
}
