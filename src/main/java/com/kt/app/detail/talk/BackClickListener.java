/*
 * Click listener that turns any view into a back button: each click calls onBackPressed on the
 * TalkAlarmActivity passed to the constructor.
 */
package com.kt.app.detail.talk;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TalkAlarmActivity activity;
    BackClickListener(final TalkAlarmActivity alarmActivity) {
        activity = alarmActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
