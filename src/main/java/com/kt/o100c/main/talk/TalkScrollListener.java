/*
 * Endless scrolling for TalkListFragment: each onLoadMore call asks the adapter's talk list for
 * more talks, and the currentPage argument is not used.
 */
package com.kt.o100c.main.talk;

import android.support.v7.widget.RecyclerView;

import com.kt.o100c.util.recycler.EndlessRecyclerOnScrollListener;

class TalkScrollListener extends EndlessRecyclerOnScrollListener {

    final TalkListFragment fragment;

    TalkScrollListener(TalkListFragment tabFragment, RecyclerView layoutView) {
        super(layoutView);
        this.fragment = tabFragment;
    }

    @Override
    public void onLoadMore(int currentPage) {
        fragment.adapter.getTalkList().loadMoreIfNeeded();
    }
}
