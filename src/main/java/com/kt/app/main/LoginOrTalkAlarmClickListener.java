/*
 * Sends the user to the talk alarm screen when logged in, and otherwise opens the login web page
 * for a result.
 */
package com.kt.app.main;

import android.view.View;

import com.kt.app.common.BaseActivity;
import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.app.detail.talk.TalkAlarmActivity;

//OnClickListener that processes clicking on the login or talk alarm
class LoginOrTalkAlarmClickListener implements View.OnClickListener {
    
    final BaseActivity activity;
    
    LoginOrTalkAlarmClickListener(BaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        if ((APPlication.getInstance()).getAppInitializer().isLoggedIn()) {
            TalkAlarmActivity.start(activity);
        }
        else {
            // Request code 1001 is the same one TalkWriteClickListener uses for its login path, so
            // both login returns arrive with one code.
            DetailActivity.startWebForResult(activity, 1001,
                    "login", WebPage.LOGIN.getFullUrl());
        }
    }
}
