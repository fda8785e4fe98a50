/*
 * Delete option offered in the talk option dialog for the user's own talk. Selecting it sends a
 * delete request for the bound talk id, and DeleteSuccessCallback2 and DeleteErrorCallback2 reach
 * the view holder's activity through this object.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.detail.talk.utils.OptionCallback;
import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.detail.talk.utils.TalkOptionDialog;
import com.kt.o100c.net.bean.TalkBean;

class DeleteTalkCallback implements OptionCallback {
    final TalkViewHolder viewHolder;
    final TalkBean talkBean;

    DeleteTalkCallback(TalkViewHolder viewHolder, TalkBean talkBean) {
        this.viewHolder = viewHolder;
        this.talkBean = talkBean;
    }

    @Override
    public void onOptionSelected(TalkOptionDialog dialog) {
        TalkApi.deleteTalk(talkBean.getId(), new DeleteSuccessCallback2(this), new DeleteErrorCallback2(this));
    }
}
