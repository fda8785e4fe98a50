/*
 * Merges a further page of the user's own talks into the loader's existing items. Each talk is
 * marked as the user's and added under its id, and the returned continuation values are stored for
 * the next request. A null, unsuccessful or body-less response is reported through notifyError
 * with no Volley error.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.detail.talk.utils.TalkOrderedMap;
import com.kt.o100c.net.bean.RequestTalkMyTalkListBean;
import com.kt.o100c.net.bean.RequestTalkMyTalkListBean.BodyBean;
import com.kt.o100c.net.bean.TalkBean;

import java.util.List;

class LoadMoreSuccessCallback implements com.android.volley.Response.Listener<RequestTalkMyTalkListBean> {

    final MyTalkLoader parent;

    LoadMoreSuccessCallback(MyTalkLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(RequestTalkMyTalkListBean t) {
        if (t != null && t.isSuccess() && t.body != null) {
            BodyBean body = t.body;
            List<TalkBean> talkList = body.talkList;
            TalkOrderedMap items = parent.getItems();
            if (talkList != null) {
                for (TalkBean item : talkList) {
                    item.setMine(true);
                    items.put(item.getId(), item);
                }
            }
            parent.setContinuation(body.contKey, body.contStd);
        } else {
            parent.notifyError(t, null);
        }
    }
}
