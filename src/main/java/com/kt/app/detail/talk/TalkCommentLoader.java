/*
 * Paged loader for one talk's comments, built on the shared list base. loadPage starts a fresh
 * fetch and remembers the talk id. loadNextPage reuses that id with the continuation keys, so a
 * first page must be requested before any next page. The page listeners write replies into the
 * base's item map.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.detail.talk.list.TalkListBase;
import com.kt.o100c.detail.talk.list.TalkListListener;
import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.net.bean.TalkCommentBean;

class TalkCommentLoader extends TalkListBase<String, TalkCommentBean, TalkCommentEvent> {
    private String talkId;

    public TalkCommentLoader(TalkListListener<TalkCommentBean> listener) {
        super(listener);
        // Seeds the map with the client placeholder so that row shows before any fetch. A
        // successful first page clears it away.
        getItems().put(TalkDetailActivity.clientComment.getId(), TalkDetailActivity.clientComment);
    }

    @Override
    protected boolean loadPage(TalkCommentEvent params) {
        talkId = params.talkId;
        TalkApi.fetchCommentList(talkId, "", "", new TalkFirstPageSuccessListener(this), new TalkFirstPageFailListener(this));

        return true;
    }

    @Override
    protected boolean loadNextPage(String nextKey, String referenceKey) {
        // talkId stays null here if loadPage has not run yet.
        TalkApi.fetchCommentList(talkId, nextKey, referenceKey, new TalkNextPageSuccessListener(this), new TalkNextPageFailListener(this));

        return true;
    }
}
