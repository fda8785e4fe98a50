/*
 * Opens the talk writing screen when the user is logged in, pre-filled with the current hash-tag
 * title, and otherwise opens the login web page for a result.
 */
package com.kt.app.main;

import android.content.Intent;
import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.app.detail.talk.TalkWriteActivity;

class TalkWriteClickListener implements View.OnClickListener {
    
    final HashTagActivity activity;
    
    TalkWriteClickListener(HashTagActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        final APPlication app = APPlication.getInstance();
        if (app.getAppInitializer().isLoggedIn()) {
            final Intent intent = new Intent(activity, TalkWriteActivity.class);
            // activity.title is the tag that HashTagSelectListener set most recently, so the post
            // starts with the tag currently shown.
            intent.putExtra("initial_hashtag", activity.title);
            activity.startActivity(intent);
        }
        else {
            // Request code 1001 matches the login path of LoginOrTalkAlarmClickListener.
            DetailActivity.startWebForResult(activity,
                    1001, "login", WebPage.LOGIN.getFullUrl());
        }
    }
}
