package com.kt.o100c.detail.talk.utils;

import com.a.a.y;
import com.kt.app.common.APPlication;
import com.kt.o100c.net.bean.RequestTalkWriteReplyBean;

/**
 * After a reply is written, stores the server's alert count and broadcasts it. The wrapped
 * callback always runs afterwards.
 */
final class TalkReplyWriteCallback implements y<RequestTalkWriteReplyBean> {
    final y callback;

    TalkReplyWriteCallback(y callback) {
        this.callback = callback;
    }

    @Override
    public void a(RequestTalkWriteReplyBean response) {
        if (response.isSuccess()) {
            try {
                // A missing or non-numeric count skips both updates without failing the callback.
                int count = Integer.parseInt(response.body.talkAlertCnt);
                APPlication.getInstance().setState(count);

                TalkUpdateItem.AlarmCount item = new TalkUpdateItem.AlarmCount(count);
                item.broadcast(APPlication.getInstance().getApplicationContext());
            } catch (Exception e) {
            }
        }

        if (callback != null) {
            callback.a(response);
        }
    }
}
