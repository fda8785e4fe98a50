/*
 * Any click on the submit view delegates to the activity's sendReply.
 */
package com.kt.app.detail.talk;

import android.view.View;

class ReplySubmitClickListener implements View.OnClickListener {
    final TalkWriteReplyActivity activity;

    @Override
    public void onClick(View v) {
        activity.sendReply();
    }

    ReplySubmitClickListener(TalkWriteReplyActivity activity) {
        this.activity = activity;
    }
}
