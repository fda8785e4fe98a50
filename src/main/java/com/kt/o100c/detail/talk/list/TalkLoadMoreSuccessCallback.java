package com.kt.o100c.detail.talk.list;

import com.android.volley.Response;
import com.kt.o100c.detail.talk.utils.TalkOrderedMap;
import com.kt.o100c.net.bean.RequestTalkMainListBean;
import com.kt.o100c.net.bean.TalkBean;

import java.util.List;

/**
 * Appends a later page, skipping ids already kept as top talks.
 */
class TalkLoadMoreSuccessCallback implements Response.Listener<RequestTalkMainListBean> {
    final TalkListLoader loader;

    TalkLoadMoreSuccessCallback(TalkListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(RequestTalkMainListBean response) {
        RequestTalkMainListBean.BodyBean body = response.body;
        String contKey = null;
        String contStd = null;

        // On failure both keys stay null, which makes hasMore false and stops further paging.
        if (response.isSuccess()) {
            List<TalkBean> talks = body.talkList;
            TalkOrderedMap<String, TalkBean> items = loader.getItems();

            contKey = body.contKey;
            contStd = body.contStd;

            if (talks != null) {
                for (TalkBean talk : talks) {
                    if (!loader.topTalkIds.contains(talk.getId())) {
                        items.put(talk.getId(), talk);
                    }
                }
            }
        }

        // Listeners receive onReset, not onListChanged, even after a successful append.
        loader.resetContinuation(contKey, contStd);
    }
}
