/*
 * Opens the share dialog for the card on top of the deck. The image is the talk's first image when
 * it has one, otherwise its background image.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.dialog.ShareDialog;

/**
 * 메뉴 '공유' 아이콘 클릭 처리:
 */
class StackShareClickListener implements View.OnClickListener {
    final TalkStackActivity activity;

    StackShareClickListener(TalkStackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final TalkBean talkBean = activity.adapter.getItem(activity.swipeDeck.getCurrentPosition());

        if (talkBean != null) {
            final String imageUrl = (talkBean.hasImage() ? talkBean.getFirstImageUrl() : talkBean.getBackgroundImageUrl());
            // The dialog receives the talk id, the author's nickname, the text and the chosen
            // image URL. Nothing opens when no talk is at the current position.
            final ShareDialog dialog = ShareDialog.newInstance(null, "006", talkBean.getId(), talkBean.getOwnerNickname(), talkBean.getContent(), imageUrl);
            dialog.show(activity.getSupportFragmentManager(), TalkStackActivity.TAG);
        }
    }
}
