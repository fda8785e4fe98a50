/*
 * Bridges endless scrolling to the search fragment. When the scroll listener asks for more, the
 * fragment adapter's data source decides whether to load another page. The page number passed in
 * is ignored.
 */
package com.kt.app.detail.talk;

import android.support.v7.widget.RecyclerView;

import com.kt.o100c.detail.talk.list.TalkListBase;
import com.kt.o100c.util.recycler.EndlessRecyclerOnScrollListener;

class HashtagLoadMoreListener extends EndlessRecyclerOnScrollListener {

    final HashtagSearchFragment fragment;

    HashtagLoadMoreListener(HashtagSearchFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int currentPage) {
        TalkListBase dataSource = fragment.adapter.getDataSource();
        dataSource.loadMoreIfNeeded();
    }
}
