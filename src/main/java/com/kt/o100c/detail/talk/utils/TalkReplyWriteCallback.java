/*
 * On a successful reply-write response, parses talkAlertCnt, stores it in the application via
 * setState and broadcasts it as an AlarmCount update. It then forwards the response to the caller.
 * A missing body or non-numeric count skips the update silently.
 */
package com.kt.o100c.detail.talk.utils;

import com.android.volley.Response;
import com.kt.app.common.APPlication;
import com.kt.o100c.net.bean.RequestTalkWriteReplyBean;

final class TalkReplyWriteCallback implements Response.Listener<RequestTalkWriteReplyBean> {
    final Response.Listener callback;

    TalkReplyWriteCallback(Response.Listener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(RequestTalkWriteReplyBean response) {
        if (response.isSuccess()) {
            try {
                int count = Integer.parseInt(response.body.talkAlertCnt);
                APPlication.getInstance().setState(count);

                TalkUpdateItem.AlarmCount item = new TalkUpdateItem.AlarmCount(count);
                item.broadcast(APPlication.getInstance().getApplicationContext());
            } catch (Exception e) {
            }
        }

        // Called for success and failure alike, after the alarm update.
        if (callback != null) {
            callback.onResponse(response);
        }
    }
}
