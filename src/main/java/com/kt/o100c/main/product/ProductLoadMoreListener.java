/*
 * Asks the list fragment for the next page when the endless scroll base class calls onLoadMore.
 */
package com.kt.o100c.main.product;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.recycler.EndlessRecyclerOnScrollListener;

class ProductLoadMoreListener extends EndlessRecyclerOnScrollListener {

    final ProductListFragment fragment;

    ProductLoadMoreListener(ProductListFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int currentPage) {
        AppLog.logInfo(fragment.TAG, "loadMore");
        // Skips while a request is in flight or while contKey is empty, as it is after reload or
        // refresh; currentPage is not used.
        if (!TextUtils.isEmpty(fragment.contKey) && !fragment.loading) {
            fragment.loadData();
        }
    }
}
