/*
 * Turns the endless-scroll signal from the store list into a loadMore call made one second later
 * through the fragment's task runner. The page number is ignored; the paging cursor lives in the
 * fragment's contKey.
 */
package com.kt.o100c.main.store;

import android.support.v7.widget.RecyclerView;

import com.kt.o100c.util.recycler.EndlessRecyclerOnScrollListener;

class LoadMoreScrollListener extends EndlessRecyclerOnScrollListener {

    final StoreListFragment fragment;

    LoadMoreScrollListener(StoreListFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(final int pageNumber) {
        fragment.taskRunner.postDelayed(new LoadMoreTask(this), 1000L);
    }
}
