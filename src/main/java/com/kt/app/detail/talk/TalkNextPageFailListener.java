package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.x;

/**
 * Reports a failed next-page request, with no response bean.
 */
class TalkNextPageFailListener implements x {
    final TalkCommentLoader parent;

    TalkNextPageFailListener(TalkCommentLoader parent) {
        this.parent = parent;
    }

    @Override
    public void a(ad error) {
        parent.notifyError(null, error);
    }
}
