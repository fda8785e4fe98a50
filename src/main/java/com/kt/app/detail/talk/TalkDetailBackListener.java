/*
 * Dialog result callback that treats any result id as a back press on the owning
 * TalkDetailActivity, whichever button produced it.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.util.dialog.DialogResultCallback;

class TalkDetailBackListener implements DialogResultCallback {
    final TalkDetailActivity activity;

    TalkDetailBackListener(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int id) {
        activity.onBackPressed();
    }
}
