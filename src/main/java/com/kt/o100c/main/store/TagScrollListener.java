/*
 * Hides the signage tag view on every scroll of the map area's own RecyclerView; the fragment adds
 * and removes this listener together with the map header view. The state-change override only
 * calls the superclass.
 */
package com.kt.o100c.main.store;

import android.support.v7.widget.RecyclerView;

class TagScrollListener extends RecyclerView.OnScrollListener {

    final StoreListFragment fragment;

    TagScrollListener(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        fragment.tagController.setSignageShown(false);
    }
}
