package com.kt.app.detail.talk;

import android.view.View;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;

class TalkWriteFailCallback implements x {
    final TalkWriteActivity activity;

    TalkWriteFailCallback(TalkWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ad dialogMessage) {
        if (!activity.isActive()) {
            return;
        }
        // Hide the loading view before the dialog so it does not stay up after a failure.
        AppLog.logError(TalkWriteActivity.TAG, "", dialogMessage);
        activity.loadingView.setVisibility(View.GONE);

        AppUtils.showPermitDialog(activity, dialogMessage);
    }
}
