/*
 * Hides the signage tag view whenever the main product feed reports a scroll, whatever its
 * direction or distance.
 */
package com.kt.o100c.main.product;

import android.support.v7.widget.RecyclerView;

class ProductScrollListener extends RecyclerView.OnScrollListener {

    final ProductMainFragment fragment;

    public ProductScrollListener(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.tagController.setSignageShown(false);
    }

}
