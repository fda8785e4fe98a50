/*
 * TalkListBase for TalkBean items keyed by id and fetched through TalkApi. loadPage records the
 * query from TalkListParams and requests the first page. loadNextPage reuses the stored sort type,
 * location and keyword together with the continuation pair. The success callback reads the
 * recorded flags and fills topTalkIds.
 */
package com.kt.o100c.detail.talk.list;

import com.kt.app.common.LocationTracker;
import com.kt.app.map.common.CPoint;
import com.kt.o100c.detail.talk.utils.SortType;
import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.net.bean.TalkBean;

import java.util.HashSet;

public class TalkListLoader extends TalkListBase<String, TalkBean, TalkListParams> {
    private static final String TAG = TalkListLoader.class.getSimpleName();

    SortType sortType;
    boolean favoritesMode;
    boolean withTags;
    private String keyword;
    private CPoint location;

    final HashSet<String> topTalkIds = new HashSet<>();

    /**
     * Clears items and top ids locally and sets an empty continuation, so hasMore is false until a
     * new first page answers.
     */
    public void refresh() {
        getItems().clear();
        topTalkIds.clear();
        setContinuation("", "");
    }

    @Override
    protected boolean loadPage(TalkListParams params) {
        sortType = params.sortType;
        favoritesMode = params.favoritesMode;
        withTags = params.withTags;
        keyword = params.keyword;
        // A location is looked up only for distance sorting, and later pages reuse the same point.
        location = sortType == SortType.Distance ? LocationTracker.getValidPoint() : null;

        TalkApi.fetchTalkList(
                sortType, favoritesMode, withTags, location, keyword, "", "",
                new TalkListSuccessCallback(this),
                new TalkListErrorCallback(this)
        );
        return true;
    }

    @Override
    protected boolean loadNextPage(String contKey, String contStd) {
        // Later pages always send favoritesMode and withTags as false, whatever the first page
        // used.
        TalkApi.fetchTalkList(
                sortType, false, false, location, keyword, contKey, contStd,
                new TalkLoadMoreSuccessCallback(this),
                new TalkLoadMoreErrorCallback(this)
        );
        return true;
    }
}
