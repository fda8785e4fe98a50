/*
 * The write button opens TalkWriteActivity for a logged-in user; otherwise it opens the login web
 * page in DetailActivity for a result, with request code 1001.
 */
package com.kt.o100c.main.talk;

import android.content.Intent;
import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.app.detail.talk.TalkWriteActivity;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;

class WriteTalkClickListener implements View.OnClickListener {

    final TalkTabFragment fragment;

    WriteTalkClickListener(TalkTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // isLoggedIn is read on every click, so no login state is kept here.
        boolean loggedIn = APPlication.getInstance().getAppInitializer().isLoggedIn();
        Intent intent = null;
        if (loggedIn) {
            intent = new Intent(fragment.getActivity(), TalkWriteActivity.class);
            fragment.startActivity(intent);
        } else {
            DetailActivity.startWebForResult(fragment.getActivity(), 1001, "login", WebPage.LOGIN.getFullUrl());
        }
    }
}
