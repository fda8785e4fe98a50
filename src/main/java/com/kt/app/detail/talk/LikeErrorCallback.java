package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.AppUtils;

class LikeErrorCallback implements x {
    final LikeClickListener2 likeClickListener;

    public LikeErrorCallback(LikeClickListener2 likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void a(ad dialogMessage) {
        // The request can outlive the activity, so show the dialog only while it is active.
        if (!likeClickListener.activity.isActive()) {
            return;
        }
        AppUtils.showPermitDialog(likeClickListener.activity, dialogMessage);
    }
}
