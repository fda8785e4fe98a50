package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.x;

/**
 * Reports a failed first-page request, with no response bean.
 */
class TalkFirstPageFailListener implements x {
    final TalkCommentLoader parent;

    TalkFirstPageFailListener(TalkCommentLoader parent) {
        this.parent = parent;
    }

    @Override
    public void a(ad error) {
        parent.notifyError(null, error);
    }
}
