package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.AppUtils;

/**
 * Handles a failed delete request.
 */
class TalkDeleteFailListener implements x {
    final TalkDeleteConfirmListener parent;

    TalkDeleteFailListener(TalkDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(ad error) {
        if (parent.parent.parent.activity.isActive()) {
            AppUtils.showPermitDialog(parent.parent.parent.activity, error);
        }
    }
}
