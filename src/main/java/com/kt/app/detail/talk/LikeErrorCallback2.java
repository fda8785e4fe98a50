package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.AppUtils;

/**
 * Failure path of a like request.
 */
class LikeErrorCallback2 implements x {
    final TalkWriteReplyActivity activity;

    @Override
    public void a(ad dm) {
        // Cleared before the alive check, matching LikeSetCallback, so a later tap can send again.
        activity.sending = false;
        if (activity.isAlive()) {
            AppUtils.showPermitDialog(activity, dm);
        }
    }

    LikeErrorCallback2(TalkWriteReplyActivity activity) {
        this.activity = activity;
    }
}
