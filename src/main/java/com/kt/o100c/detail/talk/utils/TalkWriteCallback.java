/*
 * On a successful talk-write response, parses talkAlertCnt, stores it via the application's
 * setState and broadcasts it as an AlarmCount update. It then always forwards the response to the
 * caller. A parse failure skips only the update.
 */
package com.kt.o100c.detail.talk.utils;

import com.android.volley.Response;
import com.kt.app.common.APPlication;
import com.kt.o100c.net.bean.RequestTalkWriteBean;

final class TalkWriteCallback implements Response.Listener<RequestTalkWriteBean> {
    final Response.Listener callback;

    TalkWriteCallback(Response.Listener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(RequestTalkWriteBean response) {
        if (response.isSuccess()) {
            try {
                int count = Integer.parseInt(response.body.talkAlertCnt);
                APPlication.getInstance().setState(count);

                TalkUpdateItem.AlarmCount item = new TalkUpdateItem.AlarmCount(count);
                item.broadcast(APPlication.getInstance().getApplicationContext());
            } catch (Exception e) {
            }
        }

        // Runs regardless of the outcome, after any broadcast.
        if (callback != null) {
            callback.onResponse(response);
        }
    }
}
