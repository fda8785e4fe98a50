/*
 * Closing the reply screen first hides the soft keyboard for the message field, then calls
 * finishWithResult with 0, the value of Activity.RESULT_CANCELED.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.o100c.util.KeyboardUtil;

class ReplyCloseClickListener implements View.OnClickListener {
    final TalkWriteReplyActivity activity;

    @Override
    public void onClick(View v) {
        KeyboardUtil.hideKeyboard(activity, activity.messageEdit);
        activity.finishWithResult(0);
    }

    ReplyCloseClickListener(TalkWriteReplyActivity activity) {
        this.activity = activity;
    }
}
