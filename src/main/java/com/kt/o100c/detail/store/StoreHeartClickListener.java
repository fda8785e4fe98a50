package com.kt.o100c.detail.store;

import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;

import java.util.HashMap;
import java.util.Map;

class StoreHeartClickListener implements View.OnClickListener {

    final StoreDetailFragment owner;

    StoreHeartClickListener(StoreDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            // Asks for the opposite of the current heart state. If storeId is empty,
            // requestHeartCheck only logs.
            owner.requestHeartCheck(!owner.heartChecked, owner.storeId);
        } else {
            Map<String, String> args = new HashMap<>();
            args.put("linkUrl", WebPage.LOGIN.getFullUrl());
            owner.moveDetail2("login", args);
        }
    }

}
