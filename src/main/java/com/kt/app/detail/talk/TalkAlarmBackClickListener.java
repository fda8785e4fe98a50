/*
 * Routes a tap on the alarm screen's back control to the activity's back handling, the same path
 * as the system back key.
 */
package com.kt.app.detail.talk;

import android.view.View;

class TalkAlarmBackClickListener implements View.OnClickListener {
    final TalkAlarmActivity activity;

    TalkAlarmBackClickListener(TalkAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
