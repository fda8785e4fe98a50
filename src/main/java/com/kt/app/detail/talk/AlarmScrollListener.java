/*
 * Connects endless scrolling to the alarm list: when onLoadMore fires, the fragment's data source
 * decides whether another page is needed.
 */
package com.kt.app.detail.talk;

import android.support.v7.widget.RecyclerView;

import com.kt.o100c.util.recycler.EndlessRecyclerOnScrollListener;

class AlarmScrollListener extends EndlessRecyclerOnScrollListener {
    final TalkAlarmListFragment fragment;

    AlarmScrollListener(TalkAlarmListFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int position) {
        // Trigger the next Page load.
        fragment.adapter.getDataSource().loadMoreIfNeeded();
    }
}
