/*
 * Reply entry of the comment option dialog. For a logged-in user it opens the reply writing screen
 * for a result, passing the talk and the chosen comment as extras. A logged-out user is sent to
 * the login page with request code 1001.
 */
package com.kt.app.detail.talk;

import android.content.Intent;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.detail.talk.utils.OptionCallback;
import com.kt.o100c.detail.talk.utils.TalkOptionDialog;
import com.kt.o100c.net.bean.TalkCommentBean;

class TalkReplyMenuAction implements OptionCallback {
    final TalkCommentItemClickListener parent;
    final TalkCommentBean comment;

    TalkReplyMenuAction(TalkCommentItemClickListener parent, TalkCommentBean comment) {
        this.parent = parent;
        this.comment = comment;
    }

    @Override
    public void onOptionSelected(TalkOptionDialog dialog) {
        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            Intent intent = new Intent(parent.activity, TalkWriteReplyActivity.class);
            intent.putExtra("talk", parent.activity.talk);
            intent.putExtra("talk_comment", comment);
            // Request code 1 keeps this result apart from the login result, which uses 1001.
            parent.activity.startActivityForResult(intent, 1);
        } else {
            DetailActivity.startWebForResult(parent.activity, 1001, "login", WebPage.LOGIN.getFullUrl());
        }
    }
}
