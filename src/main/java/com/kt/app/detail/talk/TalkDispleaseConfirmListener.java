/*
 * Handles the answer to the displease confirmation. On the first button (index 0) it calls
 * setCommentFavorite for the talk and the chosen comment with the flag true. The reply goes to the
 * displease success and fail listeners.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.util.dialog.DialogResultCallback;

class TalkDispleaseConfirmListener implements DialogResultCallback {
    final TalkDispleaseMenuAction parent;

    TalkDispleaseConfirmListener(TalkDispleaseMenuAction parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int which) {
        if (which == 0) {
            TalkApi.setCommentFavorite(parent.parent.activity.talk.getId(), parent.comment.getId(), true, new TalkDispleaseSuccessListener(this), new TalkDispleaseFailListener(this));
        }
    }
}
