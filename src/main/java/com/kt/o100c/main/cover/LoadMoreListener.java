/*
 * Requests the next page of CoverListFragment when the endless-scroll base signals the end of the
 * list. A load starts only when contKey is non-empty and no load is in flight.
 */
package com.kt.o100c.main.cover;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.recycler.EndlessRecyclerOnScrollListener;

class LoadMoreListener extends EndlessRecyclerOnScrollListener {
    final CoverListFragment owner;

    LoadMoreListener(CoverListFragment owner, RecyclerView manager) {
        super(manager);
        this.owner = owner;
    }

    @Override
    public void onLoadMore(int currentPage) {
        AppLog.logInfo(owner.TAG, "loadMore");
        if (!TextUtils.isEmpty(owner.contKey) && !owner.loading) {
            owner.loadData();
        }
    }


}
