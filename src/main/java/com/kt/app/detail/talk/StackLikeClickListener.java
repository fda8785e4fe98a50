/*
 * Toggles the like state of the card on top of the deck for a logged-in user; anyone else is sent
 * to the login web page with request code 1001.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.net.bean.TalkBean;

/**
 * 메뉴 '공감' 아이콘 클릭 처리:
 */
class StackLikeClickListener implements View.OnClickListener {
    final TalkStackActivity activity;

    StackLikeClickListener(TalkStackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            final TalkBean talkBean = activity.adapter.getItem(activity.swipeDeck.getCurrentPosition());
            if (talkBean != null) {
                // Sends the inverted like flag together with the current count. The bean itself is
                // not changed here, and a position with no talk (null bean) sends nothing.
                TalkApi.setTalkLike(talkBean.getId(), !talkBean.isLike(), talkBean.getLikeCount(), new LikeSuccessCallback(this), new LikeErrorCallback(this));
            }
        } else {
            DetailActivity.startWebForResult(activity, 1001, "login", WebPage.LOGIN.getFullUrl());
        }
    }
}
