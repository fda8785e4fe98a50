/*
 * Routes a tap on the alarm button. Logged-in users go to the alarm list, and others get the login
 * web page, started for a result under request code 1001.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;

class LoginAlarmClickListener implements android.view.View.OnClickListener {

    final TalkHorizontalListActivity activity;

    LoginAlarmClickListener(TalkHorizontalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Login state is read on each click, so logging in between taps changes the destination.
        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            // 이미 로그인한 상태이면 알림 항목을 표시한다.
            TalkAlarmActivity.start(activity);
        } else {
            // 로그인하지 않은 상태이면 로그인 화면을 표시한다.
            DetailActivity.startWebForResult(activity, 1001, "login", WebPage.LOGIN.getFullUrl());
        }
    }
}
