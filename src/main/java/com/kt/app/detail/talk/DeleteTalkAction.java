/*
 * Option-dialog action offered for the user's own talk. It holds the menu listener, which gives
 * access to the activity, and the TalkBean to delete. When selected, it opens a confirmation
 * dialog whose DeleteConfirmListener sends the request.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.R;
import com.kt.o100c.detail.talk.utils.OptionCallback;
import com.kt.o100c.detail.talk.utils.TalkOptionDialog;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.dialog.TalkConfirmDialogFragment;

class DeleteTalkAction implements OptionCallback {

    /**
     * Read by the confirm, success and error listeners to reach the activity.
     */
    final TalkMenuListener menuListener;
    /**
     * Its id is the one sent in the delete request.
     */
    final TalkBean bean;

    DeleteTalkAction(final TalkMenuListener listener, final TalkBean talkBean) {
        menuListener = listener;
        this.bean = talkBean;
    }

    /**
     * Asks for confirmation before deleting. The dialog is tagged with TalkDetailActivity.TAG.
     */
    @Override
    public void onOptionSelected(TalkOptionDialog source) {
        TalkConfirmDialogFragment
                .newInstance(R.string.message_talk_confirm_delete_my_talk, new DeleteConfirmListener(this))
                .show(menuListener.activity.getSupportFragmentManager(), TalkDetailActivity.TAG);
    }
}
