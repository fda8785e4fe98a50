/*
 * Turns a pull-to-refresh gesture into a reload of the first page with fresh parameters.
 * MyTalkFragment stops the spinner when the list changes or an error arrives.
 */
package com.kt.app.detail.talk;

import android.support.v4.widget.SwipeRefreshLayout;

import com.kt.o100c.detail.talk.list.TalkListParamsBase;

class TalkRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MyTalkFragment fragment;

    TalkRefreshListener(MyTalkFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onRefresh() {
        fragment.adapter.getDataSource().loadPageIfIdle(new TalkListParamsBase());
    }
}
