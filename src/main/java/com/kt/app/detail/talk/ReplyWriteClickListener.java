/*
 * Opens the reply input for a logged-in user by hiding the tapped view and making the message
 * field focusable. Otherwise it starts the login web page with request code 1001.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;

class ReplyWriteClickListener implements View.OnClickListener {
    final TalkWriteReplyActivity activity;

    @Override
    public void onClick(View v) {
        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            v.setVisibility(View.GONE);
            activity.messageEdit.setFocusable(true);
        } else {
            DetailActivity.startWebForResult(activity,
                    1001,
                    "login",
                    WebPage.LOGIN.getFullUrl());
        }
    }

    ReplyWriteClickListener(TalkWriteReplyActivity activity) {
        this.activity = activity;
    }
}
