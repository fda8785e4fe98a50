/*
 * Displease entry of the comment option dialog. For a logged-in user it shows a confirmation
 * dialog whose answer goes to TalkDispleaseConfirmListener. A logged-out user is sent to the login
 * web page for a result with request code 1001 instead.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.detail.talk.utils.OptionCallback;
import com.kt.o100c.detail.talk.utils.TalkOptionDialog;
import com.kt.o100c.net.bean.TalkCommentBean;
import com.kt.o100c.util.dialog.TalkConfirmDialogFragment;

class TalkDispleaseMenuAction implements OptionCallback {
    final TalkCommentItemClickListener parent;
    final TalkCommentBean comment;

    TalkDispleaseMenuAction(TalkCommentItemClickListener parent, TalkCommentBean comment) {
        this.parent = parent;
        this.comment = comment;
    }

    @Override
    public void onOptionSelected(TalkOptionDialog dialog) {
        // Login is checked when the option is picked, not when the dialog was built.
        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            TalkConfirmDialogFragment
                    .newInstance(R.string.message_talk_confirm_talk_deplease, new TalkDispleaseConfirmListener(this))
                    .show(parent.activity.getSupportFragmentManager(), TalkDetailActivity.TAG);
        } else {
            DetailActivity.startWebForResult(parent.activity, 1001, "login", WebPage.LOGIN.getFullUrl());
        }
    }
}
