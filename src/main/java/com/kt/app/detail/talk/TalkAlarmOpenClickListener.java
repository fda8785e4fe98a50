/*
 * Opens the talk alarm screen from the detail screen when the user is logged in. Otherwise it
 * starts the login web page for a result.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;

class TalkAlarmOpenClickListener implements View.OnClickListener {
    final TalkDetailActivity activity;

    TalkAlarmOpenClickListener(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Login state is read at click time, so a user who has just logged in opens the alarm
        // screen on the next tap.
        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            TalkAlarmActivity.start(activity);
        } else {
            // Request code 1001 and the tag "login" go with the login page, so its result comes
            // back to this activity under that code.
            DetailActivity.startWebForResult(activity, 1001, "login", WebPage.LOGIN.getFullUrl());
        }
    }
}
