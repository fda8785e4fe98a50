/*
 * Swipe refresh for the product list: it empties the continuation key and the list, tells the
 * adapter, then loads the first page; unlike reload it does not show the progress view.
 */
package com.kt.o100c.main.product;

import android.support.v4.widget.SwipeRefreshLayout;

class ProductListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ProductListFragment fragment;

    ProductListRefreshListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.contKey = "";
        fragment.items.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.loadData();
    }
}
