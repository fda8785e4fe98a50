/*
 * Opens the talk write screen for a logged-in user. Anyone else is sent to the login web page with
 * request code 1001, like the alarm and like buttons on the same screen.
 */
package com.kt.app.detail.talk;

import android.content.Intent;
import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;

/**
 * '글쓰기' 메뉴 버튼 클릭 처리:
 */
class WriteClickListener implements View.OnClickListener {
    final TalkStackActivity activity;

    WriteClickListener(TalkStackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            Intent intent = new Intent(activity, TalkWriteActivity.class);
            activity.startActivity(intent);
        } else {
            DetailActivity.startWebForResult(activity, 1001, "login", WebPage.LOGIN.getFullUrl());
        }
    }
}
