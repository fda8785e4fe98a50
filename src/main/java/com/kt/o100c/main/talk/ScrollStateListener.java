package com.kt.o100c.main.talk;

import com.kt.o100c.common.behavior.NestedScrollCallback;

class ScrollStateListener implements NestedScrollCallback {

    final TalkTabFragment fragment;

    ScrollStateListener(TalkTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(int state) {
        // Only the favorite tab reloads its content when the nested scroll state changes.
        if (fragment.isFavoriteTab()) {
            fragment.contentLoader.reload(false);
        }
    }
}
