package com.kt.o100c.detail.cover;

import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;

import java.util.HashMap;
import java.util.Map;

class CoverLikeClickListener implements View.OnClickListener {

    private final CoverDetailFragment owner;

    CoverLikeClickListener(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            // Asks for the opposite of the current heart state.
            owner.requestLikeSet(!owner.heartChecked);
        } else {
            // Cleared so CoverScrollListener skips the next scroll event and restores the previous
            // vertical position.
            owner.historyBack = false;
            Map<String, String> args = new HashMap<>();
            args.put("linkUrl", WebPage.LOGIN.getFullUrl());
            owner.moveDetail2("login", args);
        }
    }

}
