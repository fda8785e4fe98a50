/*
 * Swipe refresh on the main product page waits one second (1000 ms) before the delayed task clears
 * and reloads the feed.
 */
package com.kt.o100c.main.product;

import android.support.v4.widget.SwipeRefreshLayout;

class ProductRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ProductMainFragment fragment;

    ProductRefreshListener(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.taskRunner.postDelayed(new DelayedReloadCallback(this), 1000L);
    }
}
