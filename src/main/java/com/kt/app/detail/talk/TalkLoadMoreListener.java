/*
 * Scroll listener that asks the comment loader for more items when its endless-scroll base calls
 * onLoadMore. The page number is ignored, since the loader tracks its own continuation keys.
 */
package com.kt.app.detail.talk;

import android.support.v7.widget.RecyclerView;

import com.kt.o100c.util.recycler.EndlessRecyclerOnScrollListener;

class TalkLoadMoreListener extends EndlessRecyclerOnScrollListener {
    final TalkDetailActivity activity;

    TalkLoadMoreListener(TalkDetailActivity activity, RecyclerView recyclerView) {
        super(recyclerView);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int current_page) {
        activity.commentAdapter.getDataSource().loadMoreIfNeeded();
    }
}
