package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.AppUtils;

/**
 * Handles a failed talk-like request.
 */
class TalkLikeFailListener implements x {
    final TalkLikeClickListener parent;

    TalkLikeFailListener(TalkLikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(ad error) {
        if (parent.activity.isActive()) {
            AppUtils.showPermitDialog(parent.activity, error);
        }
    }
}
