/*
 * Swipe-to-refresh for CoverListFragment. It clears contKey and the items, notifies the adapter,
 * then calls loadData; unlike reload, it leaves the progress view hidden.
 */
package com.kt.o100c.main.cover;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CoverListFragment owner;

    RefreshListener(CoverListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.contKey = "";
        owner.items.clear();
        owner.adapter.notifyDataSetChanged();
        owner.loadData();
    }
}
