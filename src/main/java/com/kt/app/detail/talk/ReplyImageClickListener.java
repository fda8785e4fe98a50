/*
 * A tap passes the activity's current comment to toggleLike, so the comment is read at click time.
 */
package com.kt.app.detail.talk;

import android.view.View;

class ReplyImageClickListener implements View.OnClickListener {
    final TalkWriteReplyActivity activity;

    @Override
    public void onClick(View v) {
        activity.toggleLike(activity.comment);
    }

    ReplyImageClickListener(TalkWriteReplyActivity activity) {
        this.activity = activity;
    }
}
