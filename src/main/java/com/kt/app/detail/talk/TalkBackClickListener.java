/*
 * Forwards a tap on the detail screen's back control to the activity's back handling, just as the
 * system back key would.
 */
package com.kt.app.detail.talk;

import android.view.View;

class TalkBackClickListener implements View.OnClickListener {
    final TalkDetailActivity activity;

    TalkBackClickListener(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
