package com.kt.o100c.detail.store;

import android.view.View;

import com.kt.o100c.constants.WebPage;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the my-page main URL as a "menu" detail.
 */
class StoreMenuClickListener implements View.OnClickListener {

    final StoreDetailFragment owner;

    StoreMenuClickListener(StoreDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> args = new HashMap<>();
        args.put("linkUrl", WebPage.getMypageMain.getFullUrl());
        owner.moveDetail2("menu", args);
    }

}
