/*
 * Swipe-to-refresh handler that reissues the fragment's talk request; the spinner stops in the
 * fragment's list or error callback.
 */
package com.kt.app.detail.talk;

import android.support.v4.widget.SwipeRefreshLayout;

class HashtagRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final HashtagSearchFragment fragment;

    HashtagRefreshListener(HashtagSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestTalks();
    }
}
