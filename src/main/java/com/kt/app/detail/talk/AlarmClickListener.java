/*
 * Opens the talk alarm screen when a logged-in user taps the alarm menu button. Anyone else is
 * sent to the login web page, started for a result with request code 1001, the same code the other
 * login redirects in this package use.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;

/**
 * '알림' 메뉴 버튼 클릭 처리:
 */
class AlarmClickListener implements View.OnClickListener {
    final TalkStackActivity activity;

    AlarmClickListener(TalkStackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            TalkAlarmActivity.start(activity);
        } else {
            DetailActivity.startWebForResult(activity, 1001, "login", WebPage.LOGIN.getFullUrl());
        }
    }
}
