package com.kt.o100c.main.talk;

import com.kt.o100c.common.behavior.NestedScrollCallback;

class ScrollStateListener implements NestedScrollCallback {

    final TalkTabFragment fragment;

    ScrollStateListener(TalkTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(int state) {
        // Only the favorite tab folds its signage tags when a nested scroll moves.
        if (fragment.isFavoriteTab()) {
            fragment.contentLoader.setSignageShown(false);
        }
    }
}
