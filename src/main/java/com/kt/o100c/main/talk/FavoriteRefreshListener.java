/*
 * Pull-to-refresh on the favorite tab asks the tab's talkListLoader for a page of favorites, with
 * tags included and sorted by favorite order.
 */
package com.kt.o100c.main.talk;

import android.support.v4.widget.SwipeRefreshLayout;

import com.kt.o100c.detail.talk.list.TalkListParams;
import com.kt.o100c.detail.talk.utils.SortType;

class FavoriteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final TalkTabFragment fragment;

    FavoriteRefreshListener(TalkTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A new TalkListParams is built on each pull, so no settings carry over from one refresh
        // to the next.
        fragment.talkListLoader.loadPageIfIdle(new TalkListParams()
                .withFavoritesMode(true)
                .withTags(true)
                .withSortType(SortType.Favorite));
    }
}
