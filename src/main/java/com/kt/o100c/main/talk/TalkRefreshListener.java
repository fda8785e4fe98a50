/*
 * Pull-to-refresh for TalkListFragment: asks the adapter's talk list for a page sorted by hashTag,
 * like TalkLoadListener but without showing progressView, because the swipe layout shows its own
 * indicator.
 */
package com.kt.o100c.main.talk;

import android.support.v4.widget.SwipeRefreshLayout;

import com.kt.o100c.detail.talk.list.TalkListParams;
import com.kt.o100c.detail.talk.utils.SortType;

class TalkRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final TalkListFragment fragment;

    TalkRefreshListener(TalkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.adapter.getTalkList().loadPageIfIdle(new TalkListParams()
                .withSortType(SortType.fromCode(fragment.hashTag)));
    }
}
