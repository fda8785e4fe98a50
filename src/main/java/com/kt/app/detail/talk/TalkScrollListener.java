/*
 * Asks the data source for more talks whenever the endless-scroll base class calls onLoadMore. The
 * page number passed in is ignored, and loadMoreIfNeeded decides whether to load.
 */
package com.kt.app.detail.talk;

import android.support.v7.widget.RecyclerView;

import com.kt.o100c.util.recycler.EndlessRecyclerOnScrollListener;

class TalkScrollListener extends EndlessRecyclerOnScrollListener {

    final MyTalkFragment fragment;

    TalkScrollListener(MyTalkFragment parent, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = parent;
    }

    @Override
    public void onLoadMore(int page) {
        fragment.adapter.getDataSource().loadMoreIfNeeded();
    }
}
