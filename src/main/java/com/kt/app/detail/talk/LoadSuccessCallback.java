/*
 * Replaces the loader's items with the first page of the user's own talks. The existing items are
 * cleared only once a usable response arrives, so a failed refresh leaves the old list in place.
 * Each talk is marked as the user's, and the continuation values are stored for loading the next
 * page.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.detail.talk.utils.TalkOrderedMap;
import com.kt.o100c.net.bean.RequestTalkMyTalkListBean;
import com.kt.o100c.net.bean.RequestTalkMyTalkListBean.BodyBean;
import com.kt.o100c.net.bean.TalkBean;

import java.util.List;

class LoadSuccessCallback implements com.android.volley.Response.Listener<RequestTalkMyTalkListBean> {

    final MyTalkLoader parent;

    LoadSuccessCallback(MyTalkLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(RequestTalkMyTalkListBean t) {
        if (t != null && t.isSuccess() && t.body != null) {
            BodyBean body = t.body;
            List<TalkBean> talkList = body.talkList;
            TalkOrderedMap items = parent.getItems();
            items.clear();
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
