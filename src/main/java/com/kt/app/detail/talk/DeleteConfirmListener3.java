/*
 * Reacts to the delete confirmation dialog for one of the user's talks by sending a delete request
 * whose callbacks keep this object as their parent.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.dialog.DialogResultCallback;

class DeleteConfirmListener3 implements DialogResultCallback {

    final MyTalkViewHolder holder;
    final TalkBean talk;

    DeleteConfirmListener3(MyTalkViewHolder holder, TalkBean talk) {
        this.holder = holder;
        this.talk = talk;
    }

    /**
     * Only a result of 0 starts the deletion, and any other value sends no request. Both callbacks
     * receive this object so they can reach the fragment through holder.adapter.fragment.
     */
    @Override
    public void onResult(int which) {
        if (which == 0) {
            String targetId = talk.getId();
            DeleteSuccessCallback callback = new DeleteSuccessCallback(this);
            DeleteErrorCallback errorCallback = new DeleteErrorCallback(this);
            TalkApi.deleteTalk(targetId, callback, errorCallback);
        }
    }
}
