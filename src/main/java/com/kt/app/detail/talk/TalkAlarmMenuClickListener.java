/*
 * On any click, opens the "menu" web screen through DetailActivity.startWeb with no URL, from the
 * alarm activity.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.o100c.detail.common.DetailActivity;

class TalkAlarmMenuClickListener implements android.view.View.OnClickListener {

    final TalkAlarmActivity activity;

    TalkAlarmMenuClickListener(TalkAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DetailActivity.startWeb(activity, "menu", null);
    }
}
