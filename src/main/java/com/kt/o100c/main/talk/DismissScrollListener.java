package com.kt.o100c.main.talk;

import android.support.v7.widget.RecyclerView;

class DismissScrollListener extends RecyclerView.OnScrollListener {

    final TalkTabFragment fragment;

    DismissScrollListener(TalkTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Every onScrolled call folds the signage tags, including calls with zero deltas, so this
        // runs often while scrolling.
        fragment.contentLoader.setSignageShown(false);
    }
}
