/*
 * Fluent query description for TalkListLoader.loadPage. It holds a sort type that defaults to
 * TalkApi.defaultSort, a favorites mode, tag inclusion and a keyword that starts empty. Each
 * setter returns the same instance for chaining.
 */
package com.kt.o100c.detail.talk.list;

import com.kt.o100c.detail.talk.utils.SortType;
import com.kt.o100c.detail.talk.utils.TalkApi;

public class TalkListParams extends TalkListParamsBase {
    SortType sortType = TalkApi.defaultSort;
    boolean favoritesMode;
    boolean withTags;
    String keyword = "";

    public TalkListParams withSortType(SortType sortType) {
        this.sortType = sortType;
        return this;
    }

    public TalkListParams withKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public TalkListParams withTags(boolean withTags) {
        this.withTags = withTags;
        return this;
    }

    public TalkListParams withFavoritesMode(boolean favoritesMode) {
        this.favoritesMode = favoritesMode;
        return this;
    }
}
