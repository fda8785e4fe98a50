/*
 * Loads the user's own talks for the list behind MyTalkFragment. The first page is requested with
 * empty continuation values, and its result replaces the items. Later pages pass contKey and
 * contStd and are appended, and errors on those pages are dropped by LoadMoreErrorCallback. Both
 * methods return true after issuing the request.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.detail.talk.list.TalkListListener;
import com.kt.o100c.detail.talk.list.TalkListParamsBase;
import com.kt.o100c.detail.talk.list.TalkListWithListener;
import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.net.bean.RequestTalkMyTalkListBean;
import com.kt.o100c.net.bean.TalkBean;

class MyTalkLoader extends TalkListWithListener<TalkBean> {

    public MyTalkLoader(TalkListListener<TalkBean> listener) {
        super(listener);
    }

    @Override
    protected boolean loadPage(TalkListParamsBase params) {
        com.android.volley.Response.Listener<RequestTalkMyTalkListBean> resolver = new LoadSuccessCallback(this);
        com.android.volley.Response.ErrorListener errorResolver = new LoadErrorCallback(this);
        TalkApi.fetchMyTalkList("", "", resolver, errorResolver);
        return true;
    }

    @Override
    protected boolean loadNextPage(String contKey, String contStd) {
        com.android.volley.Response.Listener<RequestTalkMyTalkListBean> resolver =
                new LoadMoreSuccessCallback(this);
        com.android.volley.Response.ErrorListener errorResolver = new LoadMoreErrorCallback(this);
        TalkApi.fetchMyTalkList(contKey, contStd, resolver, errorResolver);
        return true;
    }
}
