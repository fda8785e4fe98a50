/*
 * Restarts the store list from its first page on swipe-to-refresh and stops the spinner at once,
 * without waiting for the response.
 */
package com.kt.o100c.main.store;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final StoreListFragment fragment;

    RefreshListener(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadNew();
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
