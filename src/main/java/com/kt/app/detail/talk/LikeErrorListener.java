package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.AppUtils;

class LikeErrorListener implements x {

    final LikeClickListener parent;

    LikeErrorListener(LikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(ad dialogMessage) {
        // The error dialog shows only while the activity is still active.
        if (parent.activity.isActive())
            AppUtils.showPermitDialog(parent.activity, dialogMessage);
    }

}
