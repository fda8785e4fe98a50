package com.kt.o100c.detail.talk.utils;

import com.a.a.y;
import com.kt.app.common.APPlication;
import com.kt.o100c.net.bean.RequestBean;

/**
 * The wrapped callback sees the response before the delete broadcast goes out. The broadcast is
 * only sent on success.
 */
final class TalkDeleteCallback implements y<RequestBean> {
    final y callback;
    final String talkNo;

    TalkDeleteCallback(y callback, String talkNo) {
        this.callback = callback;
        this.talkNo = talkNo;
    }

    @Override
    public void a(RequestBean response) {
        if (callback != null) {
            callback.a(response);
        }
        if (response.isSuccess()) {
            new TalkUpdateItem.Delete(talkNo).broadcast(APPlication.getInstance().getApplicationContext());
        }
    }
}
