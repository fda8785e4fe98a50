/*
 * Scroll listener for the product list that passes each scroll to the base class and adds nothing
 * of its own.
 */
package com.kt.o100c.main.product;

import android.support.v7.widget.RecyclerView;

class ProductListScrollListener extends RecyclerView.OnScrollListener {

    final ProductListFragment fragment;

    public ProductListScrollListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

}
