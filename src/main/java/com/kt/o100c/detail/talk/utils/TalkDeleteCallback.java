/*
 * Forwards a delete-talk response to the caller first. Only if the response reports success does
 * it then broadcast a Delete update for talkNo. The caller therefore runs before other listeners
 * learn of the deletion.
 */
package com.kt.o100c.detail.talk.utils;

import com.android.volley.Response;
import com.kt.app.common.APPlication;
import com.kt.o100c.net.bean.RequestBean;

final class TalkDeleteCallback implements Response.Listener<RequestBean> {
    final Response.Listener callback;
    final String talkNo;

    TalkDeleteCallback(Response.Listener callback, String talkNo) {
        this.callback = callback;
        this.talkNo = talkNo;
    }

    @Override
    public void onResponse(RequestBean response) {
        if (callback != null) {
            callback.onResponse(response);
        }
        if (response.isSuccess()) {
            new TalkUpdateItem.Delete(talkNo).broadcast(APPlication.getInstance().getApplicationContext());
        }
    }
}
