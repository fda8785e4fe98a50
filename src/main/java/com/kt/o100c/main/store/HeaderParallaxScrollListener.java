/*
 * Moves the map header up as the store list scrolls, so the header leaves the screen together with
 * the list.
 */
package com.kt.o100c.main.store;

import android.support.v7.widget.RecyclerView;

class HeaderParallaxScrollListener extends RecyclerView.OnScrollListener {

    final StoreListFragment fragment;

    HeaderParallaxScrollListener(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The offset is clamped to 0..(map area height + tag strip height). With heights 300 and
        // 100, a scroll offset of 150 moves the header up 150 px, and an offset of 600 stops at
        // 400.
        int offset = Math.max(Math.min(recyclerView.computeVerticalScrollOffset(),
                (fragment.mapAreaContainer.getMeasuredHeight() + fragment.scrollTagView.getMeasuredHeight())), 0);
        fragment.mapAreaContainer.setTranslationY(offset * -1);
    }
}
