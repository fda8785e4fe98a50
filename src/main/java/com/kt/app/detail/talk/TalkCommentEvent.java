/*
 * Carries the id of the talk whose comments the loader's first page fetches.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.detail.talk.list.TalkListParamsBase;

public class TalkCommentEvent extends TalkListParamsBase {
    String talkId;

    TalkCommentEvent(String talkId) {
        this.talkId = talkId;
    }
}
