/*
 * Option offered for another user's talk in the talk option dialog. Selecting it sends a
 * TalkApi.setTalkFavorite request for the bound talk id, and both callbacks reach the view holder
 * and the context through this object's fields.
 */
package com.kt.app.detail.talk;

import android.content.Context;

import com.kt.o100c.detail.talk.utils.OptionCallback;
import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.detail.talk.utils.TalkOptionDialog;
import com.kt.o100c.net.bean.TalkBean;

class DislikeAction implements OptionCallback {
    final TalkViewHolder viewHolder;
    final TalkBean talkBean;
    /**
     * Context of the info view that opened the dialog; DislikeSuccessCallback uses it for the
     * confirmation toast.
     */
    final Context context;

    DislikeAction(TalkViewHolder viewHolder, TalkBean talkBean, Context context) {
        this.viewHolder = viewHolder;
        this.talkBean = talkBean;
        this.context = context;
    }

    @Override
    public void onOptionSelected(TalkOptionDialog dialog) {
        TalkApi.setTalkFavorite(talkBean.getId(), true, new DislikeSuccessCallback(this), new DislikeErrorCallback(this));
    }
}
