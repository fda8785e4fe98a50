/*
 * A pull-to-refresh gesture asks the alarm list's data source to reload from the first page with
 * fresh default parameters, if it is idle.
 */
package com.kt.app.detail.talk;

import android.support.v4.widget.SwipeRefreshLayout;

import com.kt.o100c.detail.talk.list.TalkListParams;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TalkAlarmListFragment fragment;

    RefreshListener(TalkAlarmListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.adapter.getDataSource().loadPageIfIdle(new TalkListParams());
    }
}
