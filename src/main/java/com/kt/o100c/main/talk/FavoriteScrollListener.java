/*
 * Endless scrolling on the favorite tab: when EndlessRecyclerOnScrollListener calls onLoadMore,
 * the tab's talkListLoader is asked for more talks.
 */
package com.kt.o100c.main.talk;

import android.support.v7.widget.RecyclerView;

import com.kt.o100c.util.recycler.EndlessRecyclerOnScrollListener;

class FavoriteScrollListener extends EndlessRecyclerOnScrollListener {

    final TalkTabFragment fragment;

    FavoriteScrollListener(TalkTabFragment tabFragment, RecyclerView layoutView) {
        super(layoutView);
        this.fragment = tabFragment;
    }

    @Override
    public void onLoadMore(int currentPage) {
        // The currentPage argument is not used; only loadMoreIfNeeded is called.
        fragment.talkListLoader.loadMoreIfNeeded();
    }
}
